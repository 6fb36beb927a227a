/*
 * Robolectric tests of the contact search opened from SignInActivity's talk_to_teacher_btn, run
 * against a SchoolApiServer on port 8089. searchAndTap types a search, waits for exactly one
 * result row and returns the intent that the row's tap starts, so the tests check the extras
 * ChatActivity will receive for a staff member or a group. Other tests check the server's no-match
 * message, the reason shown for an error status, and that a search answered after leaving the
 * screen causes no failure.
 */
package com.normenia.OnlineClassVideos.Fragment;

import static com.normenia.ServerTestSupport.idleUntil;
import static com.normenia.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;
import com.normenia.OnlineClassVideos.ChatActivity;
import com.normenia.ServerTestSupport;
import com.normenia.global.SignInActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolapi.SchoolApiServer;

@RunWith(RobolectricTestRunner.class)
public class TalkToTeacherFragmentTest {
    SchoolApiServer server;
    HttpServer failing;
    SignInActivity launcher;

    @Before
    public void setUp() throws Exception {
        server = SchoolApiServer.start(8089);
        // Signs in as S1 with login type "4" and keeps the activity that hosts the search screen.
        launcher = signIn("S1", "4");
        launcher.findViewById(R.id.talk_to_teacher_btn).performClick();
        // The go button is found only once the search screen is shown.
        idleUntil(() -> launcher.findViewById(R.id.Btn_txt_go) != null);
    }

    @After
    public void tearDown() {
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** Searches, waits for the rows and taps the first; returns the intent it starts. */
    Intent searchAndTap(String search) {
        ((EditText) launcher.findViewById(R.id.AdmissionNo_Edt)).setText(search);
        launcher.findViewById(R.id.Btn_txt_go).performClick();
        RecyclerView rv = launcher.findViewById(R.id.ChatRv);
        // Rows come from an asynchronous search, so the helper waits for at least one child before
        // counting.
        idleUntil(() -> rv.getChildCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void searchShowsTheMatchingContactAndATapOpensTheConversation() {
        Intent intent = searchAndTap("meera");

        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("T1", intent.getStringExtra("to_login_id"));
        assertEquals("S1", intent.getStringExtra("from_login_id"));
        assertEquals("Meera Iyer", intent.getStringExtra("name"));
        // The image URL is the files base URL followed by the staff member's stored image name.
        assertEquals("http://127.0.0.1:8089/files/staff_T1.png", intent.getStringExtra("imageUrl"));
        assertEquals("0", intent.getStringExtra("is_group"));
    }

    @Test
    public void aGroupRowOpensTheGroupAndNoMatchShowsTheServersMessage() {
        Intent intent = searchAndTap("class x");
        assertEquals("1", intent.getStringExtra("is_group"));
        assertEquals("G1", intent.getStringExtra("groupId"));
        assertEquals("Class X-A", intent.getStringExtra("group_name"));
        assertEquals("http://127.0.0.1:8089/files/group_G1.png", intent.getStringExtra("group_image"));

        ((EditText) launcher.findViewById(R.id.AdmissionNo_Edt)).setText("nobody");
        launcher.findViewById(R.id.Btn_txt_go).performClick();
        idleUntil(() -> "No users found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anErrorStatusShowsItsReasonAndAnAnswerAfterLeavingIsDropped() throws Exception {
        ((EditText) launcher.findViewById(R.id.AdmissionNo_Edt)).setText("nobody");
        launcher.findViewById(R.id.Btn_txt_go).performClick();
        // Leaves before the search answers; the sleep and idle let the reply arrive and be
        // handled, and the test fails if that handling throws.
        launcher.getOnBackPressedDispatcher().onBackPressed();
        Thread.sleep(500);
        idleUntil(() -> true);

        // From here the server answers with an error status, and its reason text must appear as a
        // toast.
        failing = ServerTestSupport.failing(server);
        launcher.findViewById(R.id.talk_to_teacher_btn).performClick();
        idleUntil(() -> launcher.findViewById(R.id.Btn_txt_go) != null);
        launcher.findViewById(R.id.Btn_txt_go).performClick();
        idleUntil(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
