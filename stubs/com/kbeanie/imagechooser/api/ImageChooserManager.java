/* A stand-in for the image chooser library's ImageChooserManager (com.kbeanie.imagechooser), which no registry
 * serves. choose() starts the gallery pick or the camera capture for its request code; submit() puts the chosen
 * picture into the folder "bichooser" on external storage (with thumbnails when asked) and hands it to the
 * listener. */
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {
    private final Activity activity;
    private final int type;
    private final boolean thumbnails;
    private ImageChooserListener listener;
    private String capturePath;

    public ImageChooserManager(Activity activity, int type, boolean thumbnails) {
        this.activity = activity;
        this.type = type;
        this.thumbnails = thumbnails;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** The capture file to submit after the activity was recreated. */
    public void reinitialize(String path) {
        capturePath = path;
    }

    public void clearOldFiles() {
        File[] old = folder().listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
    }

    /** Starts the pick or capture; returns the capture file's path (null for a pick). */
    public String choose() {
        Intent intent;
        if (type == ChooserType.REQUEST_CAPTURE_PICTURE) {
            capturePath = new File(folder(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        } else {
            intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        }
        activity.startActivityForResult(intent, type);
        return capturePath;
    }

    public void submit(int requestCode, Intent data) {
        try {
            String path = capturePath;
            String extension = "jpg";
            if (requestCode == ChooserType.REQUEST_PICK_PICTURE) {
                Uri uri = data.getData();
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                if (extension == null) {
                    extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                }
                path = new File(folder(), System.currentTimeMillis() + "." + extension).getAbsolutePath();
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    write(in, path);
                }
            }
            String thumbnail = path;
            String thumbnailSmall = path;
            if (thumbnails) {
                thumbnail = thumbnail(path, 2);
                thumbnailSmall = thumbnail(path, 4);
            }
            listener.onImageChosen(new ChosenImage(path, thumbnail, thumbnailSmall, extension));
        } catch (IOException | RuntimeException e) {
            listener.onError(String.valueOf(e));
        }
    }

    private File folder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "bichooser");
        folder.mkdirs();
        return folder;
    }

    private String thumbnail(String path, int divisor) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = divisor;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + path);
        }
        String thumbnail = path.substring(0, path.lastIndexOf('.')) + "_thumb" + divisor + ".jpg";
        try (OutputStream out = new FileOutputStream(thumbnail)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return thumbnail;
    }

    private static void write(InputStream in, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
