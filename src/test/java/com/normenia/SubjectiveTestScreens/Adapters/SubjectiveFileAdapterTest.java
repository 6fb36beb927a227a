/*
 * Checks that tapping a row's remove button takes that entry out of the adapter's file list and
 * that the remaining row still previews its own file. The adapter is given five parallel lists
 * indexed alike: names, per-file values, extensions, base names and paths. A removal must keep all
 * five aligned, and the preview intent of the row that moves up to position 0 shows that it did.
 */
package com.normenia.SubjectiveTestScreens.Adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubjectiveFileAdapterTest {

    /**
     * Returns a mutable list, because the adapter removes entries from the lists it is given and a
     * plain Arrays.asList list is fixed-size.
     */
    static ArrayList<String> list(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    @Test
    public void removingAFileKeepsRowsAndPreviewsInStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<String> fileList = list("notes.pdf", "photo.png", "essay.txt");
        recyclerView.setAdapter(new SubjectiveFileAdapter(activity, fileList, list("b1", "b2", "b3"),
                list("pdf", "png", "txt"), list("notes", "photo", "essay"),
                list("/files/notes.pdf", "/files/photo.png", "/files/essay.txt")));
        activity.setContentView(recyclerView);
        // Runs the pending layout so the view holders exist before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.RemoveAttachmentImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The adapter edits the caller's list in place.
        assertEquals(list("photo.png", "essay.txt"), fileList);
        assertEquals(2, recyclerView.getChildCount());
        RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("photo.png", ((TextView) next.itemView.findViewById(R.id.FileTv)).getText().toString());
        next.itemView.findViewById(R.id.PreViewFileTv).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        // The preview goes through the app's file provider, so the URI is a content URI built from
        // the stored path of the second file.
        assertEquals(Uri.parse("content://com.davinder.futuristicschools.fileprovider/root/files/photo.png"), preview.getData());
        // Only the read permission bit is checked; other flags may also be set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, preview.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The MIME type follows from the second file's png extension.
        assertEquals("image/png", preview.getType());
    }
}
