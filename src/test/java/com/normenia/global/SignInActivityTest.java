package com.normenia.global;

import static org.junit.Assert.assertEquals;

import com.normenia.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void signInStoresThePreferencesTheScreensRead() {
        SignInActivity activity = ServerTestSupport.signIn("S1", "4", "C1");

        assertEquals("S1", MyFunctions.getSharedPrefs(activity, "login_id", ""));
        assertEquals("S1", MyFunctions.getSharedPrefs(activity, "from_user_id", ""));
        assertEquals("4", MyFunctions.getSharedPrefs(activity, "loginType", ""));
        assertEquals("4", MyFunctions.getSharedPrefs(activity, "from_user_type_id", ""));
        assertEquals("C1", MyFunctions.getSharedPrefs(activity, "smart_chapter_id", ""));
    }
}
