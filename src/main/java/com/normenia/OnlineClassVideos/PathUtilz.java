/*
 * Turns a file or content URI into a File. A file URI maps straight to its path. A content URI is
 * queried for a stored path and a display name; when no path comes back, the content is copied
 * into the app's cache directory under that name.
 */
package com.normenia.OnlineClassVideos;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PathUtilz {

    /** The file behind a file: or content: URI; a content URI without a path is copied into the cache dir. */
    public static File getPathFromUri(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = null;
        // The last path segment is the fallback name when the provider gives no display name.
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // getColumnIndex returns -1 for a column the provider lacks, so each column is
                // read only when present.
                if (data >= 0) {
                    path = cursor.getString(data);
                }
                if (displayName >= 0) {
                    name = cursor.getString(displayName);
                }
            }
            cursor.close();
        }
        if (path != null) {
            return new File(path);
        }
        // A file with the same name already in the cache dir is overwritten. The copy runs in 8 KB
        // chunks until read returns -1.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
