package com.normenia.OnlineClassVideos.EditScreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class Screenshot {

    /**
     * Draws the root view of v (the whole window) into a bitmap of the root's size. The root must
     * be laid out, since a zero width or height makes createBitmap throw.
     */
    public static Bitmap takescreenshotOfRootView(View v) {
        View root = v.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
