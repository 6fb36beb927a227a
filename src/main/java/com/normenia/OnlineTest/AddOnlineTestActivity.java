package com.normenia.OnlineTest;

import android.os.Bundle;
import android.widget.TextView;

import com.normenia.global.BaseActivity;

/** The staff's screen for a new online test, opened from OnlineTestActivity's fab (it is handed nothing). */
public class AddOnlineTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title_TV = new TextView(this);
        title_TV.setText("Add Online Test");
        setContentView(title_TV);
    }
}
