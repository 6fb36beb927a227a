/*
 * Fills one screen in onCreate from the starting intent. It shows a text line built from six
 * string extras and an image that Picasso loads from the "uri" extra.
 */
package com.normenia.OnlineClassVideos;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.davinder.futuristicschools.R;
import com.normenia.global.BaseActivity;
import com.squareup.picasso.Picasso;

/**
 * Opens on the extras EditImageActivity hands it and shows the "uri" image with its ids.
 */
public class EditActivity extends BaseActivity {
    ImageView edit_img;
    TextView edit_ids_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        edit_img = findViewById(R.id.edit_img);
        edit_ids_tv = findViewById(R.id.edit_ids_tv);
        // Any missing extra shows up as the word null, because getStringExtra returns null and
        // string concatenation prints it.
        edit_ids_tv.setText("Assignment " + getIntent().getStringExtra("assignment_id") + ", student " + getIntent().getStringExtra("student_id")
                + ", attachment " + getIntent().getStringExtra("attach_id") + ", answer " + getIntent().getStringExtra("ans_id")
                + ", " + getIntent().getStringExtra("bitmap") + ", delete type " + getIntent().getStringExtra("delete_type"));
        // The "uri" extra is required, since Uri.parse throws on null. Picasso loads in the
        // background and sets the image when it is ready.
        Picasso.with(this).load(Uri.parse(getIntent().getStringExtra("uri"))).into(edit_img);
    }
}
