/*
 * Tests the launcher. Signing in stores the ids that other screens read from shared preferences.
 * On a small screen, a fragment opened from the form takes the whole screen and hands it back on
 * back. Only the second test needs the network, so it starts the API server itself and stops it in
 * finally.
 */
package com.normenia.global;

import static com.normenia.ServerTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;
import com.normenia.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import schoolapi.SchoolApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void signInStoresThePreferencesTheScreensRead() {
        SignInActivity activity = ServerTestSupport.signIn("S1", "4", "C1");

        // Each id and the login type is stored under two keys.
        assertEquals("S1", MyFunctions.getSharedPrefs(activity, "login_id", ""));
        assertEquals("S1", MyFunctions.getSharedPrefs(activity, "from_user_id", ""));
        assertEquals("4", MyFunctions.getSharedPrefs(activity, "loginType", ""));
        assertEquals("4", MyFunctions.getSharedPrefs(activity, "from_user_type_id", ""));
        assertEquals("C1", MyFunctions.getSharedPrefs(activity, "smart_chapter_id", ""));
    }

    /**
     * Checks that a view has been laid out with a height and that at least part of it lies inside
     * the window.
     */
    private static void assertOnScreen(View view) {
        assertTrue(view.getHeight() > 0);
        assertTrue(view.getGlobalVisibleRect(new Rect()));
    }

    /**
     * Runs on a 320 by 470 dp screen, so the on-screen checks below depend on what fits in that
     * height.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void anEntrysFragmentTakesTheWholeScreenUntilBack() throws IOException {
        SchoolApiServer server = SchoolApiServer.start(8089);
        try {
            // The empty strings leave the chapter fields blank, and T2 goes into the staff id
            // field.
            SignInActivity launcher = ServerTestSupport.signIn("S1", "4", "", "", "T2");
            View form = launcher.findViewById(R.id.form_SV);
            launcher.findViewById(R.id.talk_to_teacher_btn).performClick();
            idleUntil(() -> launcher.findViewById(R.id.Btn_txt_go) != null);
            // The talk-to-teacher fragment first shows a go button, and the chat list loads only
            // after it is tapped.
            launcher.findViewById(R.id.Btn_txt_go).performClick();
            RecyclerView rv = launcher.findViewById(R.id.ChatRv);
            idleUntil(() -> rv.getChildCount() > 0);
            assertEquals(View.GONE, form.getVisibility());
            assertOnScreen(rv.getChildAt(0));

            // Back removes the fragment, and the form becomes visible again.
            launcher.getOnBackPressedDispatcher().onBackPressed();
            idleUntil(() -> form.getVisibility() == View.VISIBLE);
            View staffProfile = launcher.findViewById(R.id.staff_profile_btn);
            // The staff profile button can sit below the fold on this screen, so the form is
            // scrolled to the button's bottom edge first.
            form.scrollTo(0, staffProfile.getBottom());
            assertOnScreen(staffProfile);

            staffProfile.performClick();
            idleUntil(() -> launcher.findViewById(R.id.teachersName_TV) != null);
            assertEquals(View.GONE, form.getVisibility());
            assertOnScreen(launcher.findViewById(R.id.teachersName_TV));
            launcher.getOnBackPressedDispatcher().onBackPressed();
            idleUntil(() -> form.getVisibility() == View.VISIBLE);
        } finally {
            server.stop();
        }
    }
}
