/*
 * Displays two extras from the starting intent in the text views of the activity_quiz layout.
 */
package com.normenia.student.students_new;

import android.os.Bundle;
import android.widget.TextView;

import com.davinder.futuristicschools.R;
import com.normenia.global.BaseActivity;

/** Opens on the test OnlineTestActivity hands it and shows its name and time allowed. */
public class QuizActivity extends BaseActivity {

    TextView chapter_name_TV, time_allowed_TV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        chapter_name_TV = findViewById(R.id.chapter_name_TV);
        time_allowed_TV = findViewById(R.id.time_allowed_TV);

        chapter_name_TV.setText(getIntent().getStringExtra("chapter_name"));
        // The time extra is shown as given with " min" appended, so "30" shows "30 min" and a
        // missing extra shows "null min".
        time_allowed_TV.setText(getIntent().getStringExtra("time_allowed") + " min");
    }
}
