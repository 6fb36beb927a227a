/*
 * Shows a screen whose only content is a TextView reading "Group " followed by the groupId extra,
 * or "Group null" when that extra is absent.
 */
package com.normenia.online_chat;

import android.os.Bundle;
import android.widget.TextView;

import com.normenia.global.BaseActivity;

public class EditGroupActivty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView group_tv = new TextView(this);
        group_tv.setText("Group " + getIntent().getStringExtra("groupId"));
        setContentView(group_tv);
    }
}
