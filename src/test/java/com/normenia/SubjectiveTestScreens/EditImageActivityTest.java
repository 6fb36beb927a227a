/*
 * Walks the answer-image editor from picking a picture to handing it on. The launcher's button
 * asks for an image, and the test answers with a small PNG written to the cache. The editor it
 * starts then loads that PNG through Picasso. A stroke drawn with touch events is checked by
 * reading one pixel, then undone and redone. The download button must start the edit screen with
 * the same URI and the same ids. Native graphics mode is used so drawing produces real pixels.
 */
package com.normenia.SubjectiveTestScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.davinder.futuristicschools.R;
import com.normenia.OnlineClassVideos.EditActivity;
import com.normenia.global.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    /**
     * Renders the view into a bitmap of its own size and reads the pixel at (50, 50), which lies
     * on the stroke the test draws along y 50.
     */
    static int pixel(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(50, 50);
    }

    static void touch(View v, int action, float x) {
        // Every event has down and event times of 0 and y 50; only the action and the x position
        // change between calls.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
    }

    @Test
    public void drawUndoRedoThenDownloadOpensEditActivity() throws Exception {
        SignInActivity launcher = Robolectric.buildActivity(SignInActivity.class).setup().get();
        File png = new File(launcher.getCacheDir(), "answer.png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        launcher.findViewById(R.id.edit_image_btn).performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // No picker is shown under Robolectric, so the result is delivered directly with the
        // file's URI.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The ids an assignment screen hands on with the picture.
        Intent open = shadowOf(launcher).getNextStartedActivity().putExtra("assignment_id", "A1")
                .putExtra("student_id", "S1").putExtra("attach_id", "F1").putExtra("ans_id", "N1").putExtra("delete_type", "1");
        EditImageActivity a = Robolectric.buildActivity(EditImageActivity.class, open).setup().get();
        // Polls for up to five seconds because the picture loads off the main thread.
        long deadline = System.currentTimeMillis() + 5000;
        while (a.image.getDrawable() == null && System.currentTimeMillis() < deadline) {
            // Picasso's dispatcher batches results for 200 ms of the (paused) clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNotNull(a.image.getDrawable());

        // The stroke runs from x 10 to x 100 and crosses the sampled pixel at x 50, which then
        // reads red.
        touch(a.DrawingImage, MotionEvent.ACTION_DOWN, 10);
        touch(a.DrawingImage, MotionEvent.ACTION_UP, 100);
        assertEquals(Color.RED, pixel(a.DrawingImage));
        a.imgUndo.performClick();
        // After undo nothing is drawn at that point, so the pixel reads 0.
        assertEquals(0, pixel(a.DrawingImage));
        a.imgRedo.performClick();
        assertEquals(Color.RED, pixel(a.DrawingImage));

        a.img_download.performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The picked file's URI is passed on as a string.
        assertEquals(Uri.fromFile(png).toString(), edit.getStringExtra("uri"));
        for (String k : new String[]{"assignment_id", "student_id", "attach_id", "ans_id", "delete_type"})
            assertEquals(open.getStringExtra(k), edit.getStringExtra(k));
        assertEquals("image", edit.getStringExtra("bitmap"));
        // Building the edit screen from these extras checks that it starts without crashing.
        Robolectric.buildActivity(EditActivity.class, edit).setup();
    }
}
