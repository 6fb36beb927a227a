package com.normenia.global;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.davinder.futuristicschools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void signInStoresThePreferencesTheScreensRead() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_id_edt)).setText("S1");
        ((EditText) activity.findViewById(R.id.login_type_edt)).setText("4");
        ((EditText) activity.findViewById(R.id.chapter_id_edt)).setText("C1");
        activity.findViewById(R.id.sign_in_btn).performClick();

        assertEquals("S1", MyFunctions.getSharedPrefs(activity, "login_id", ""));
        assertEquals("S1", MyFunctions.getSharedPrefs(activity, "from_user_id", ""));
        assertEquals("4", MyFunctions.getSharedPrefs(activity, "loginType", ""));
        assertEquals("4", MyFunctions.getSharedPrefs(activity, "from_user_type_id", ""));
        assertEquals("C1", MyFunctions.getSharedPrefs(activity, "smart_chapter_id", ""));
    }
}
