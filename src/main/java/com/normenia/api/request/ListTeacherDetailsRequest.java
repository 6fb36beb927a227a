package com.normenia.api.request;

import android.content.Context;

import com.normenia.global.MyFunctions;

/**
 * Sent for the signed-in user: login_id is read from the preferences, password is derived from it
 * as the other callers do.
 */
public class ListTeacherDetailsRequest {
    private String password;
    private String login_id;
    private String staff_id;

    public ListTeacherDetailsRequest(Context context, String staffId) {
        this.login_id = MyFunctions.getSharedPrefs(context, "login_id", "");
        this.password = MyFunctions.md5("YOUR_API_SALT" + login_id);
        this.staff_id = staffId;
    }
}
