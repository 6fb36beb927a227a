/*
 * Builds its content view in code as a single ImageView and has Glide load the image into it.
 */
package com.normenia.student.students_new;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.davinder.futuristicschools.R;
import com.normenia.global.BaseActivity;

/** Shows a profile image full screen: image_base_url followed by the "image" extra. */
public class DetailProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // The view is set as content before Glide loads, so it fills in once the load completes; a
        // missing extra puts "null" at the end of the URL.
        Glide.with(this).load(getString(R.string.image_base_url) + getIntent().getStringExtra("image")).into(imageView);
    }
}
