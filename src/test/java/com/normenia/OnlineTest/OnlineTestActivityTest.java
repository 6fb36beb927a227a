/*
 * Drives the online test screen end to end. Each test signs in through the launcher with a user id
 * and login type, taps Online Test, builds the started activity and waits for the loading view to
 * hide. A local API server runs on port 8089 for every test, so the screen's requests get real
 * answers. One test swaps that server for one that fails every call and keeps it in a field so
 * teardown can stop it. The tests cover the staff and student scheduled lists, the conducted list
 * and its attendee dialog, error statuses, bar colours and a refused user.
 */
package com.normenia.OnlineTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;
import com.normenia.ServerTestSupport;
import com.normenia.global.MyFunctions;
import com.normenia.global.SignInActivity;
import com.normenia.student.students_new.QuizActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolapi.SchoolApiServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineTestActivityTest {
    SchoolApiServer server;
    /**
     * Set only by the test that forces server errors and null otherwise, which is why teardown
     * checks it.
     */
    HttpServer failing;

    @Before
    public void startServer() throws Exception {
        server = SchoolApiServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** Signs in, taps "Online Test" on the launcher and waits for the scheduled tab. */
    private static OnlineTestActivity open(String userId, String loginType) {
        SignInActivity launcher = ServerTestSupport.signIn(userId, loginType);
        launcher.findViewById(R.id.online_test_btn).performClick();
        // Under Robolectric the click only records the intent, so the activity is built from it by
        // hand.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return loaded(Robolectric.buildActivity(OnlineTestActivity.class, intent).setup().get());
    }

    private static OnlineTestActivity loaded(OnlineTestActivity a) {
        // The loading view going to GONE marks the end of a list request; idleUntil runs the
        // paused main looper until then, or fails after five seconds.
        ServerTestSupport.idleUntil(() -> a.findViewById(R.id.loading).getVisibility() == View.GONE);
        return a;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void staffSeesHisScheduledTestsTheMessageForNoConductedOnesAndTheFab() {
        // In these tests login type 3 signs in as staff and 4 as a student.
        OnlineTestActivity a = open("T1", "3");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Staff user T1 gets two scheduled tests from the server, shown in the order the server
        // sends them.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Algebra Quiz", text(list.getChildAt(0).findViewById(R.id.test_name_TV)));
        assertEquals("Geometry Test", text(list.getChildAt(1).findViewById(R.id.test_name_TV)));

        // Switching to the conducted tab starts a new request, so the loading view has to be
        // waited on again before the empty message is checked.
        a.findViewById(R.id.CONDUCTEDLL).performClick();
        loaded(a);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No conducted tests", text(a.findViewById(R.id.NoDATAtV)));

        // The floating button opens the add screen; building that screen from the intent checks
        // that it starts without crashing.
        a.findViewById(R.id.fab).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddOnlineTestActivity.class.getName(), add.getComponent().getClassName());
        Robolectric.buildActivity(AddOnlineTestActivity.class, add).setup();
    }

    @Test
    public void aStudentStartsAScheduledTestOnceAndIsRefusedTheSecondTime() {
        OnlineTestActivity a = open("S1", "4");
        // Students get no add button.
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping a scheduled test asks the server first, and the quiz starts only once the answer
        // arrives, hence the wait for a started activity.
        list.getChildAt(0).performClick();
        ServerTestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent quiz = shadowOf(a).getNextStartedActivity();
        assertEquals("1", quiz.getStringExtra("test_id"));
        assertEquals("online_test", quiz.getStringExtra("type"));
        assertEquals("1", quiz.getStringExtra("is_shuffle"));
        // The quiz screen is built from the same intent to check the test name and the duration
        // with its unit.
        QuizActivity q = Robolectric.buildActivity(QuizActivity.class, quiz).setup().get();
        assertEquals("Algebra Quiz", text(q.findViewById(R.id.chapter_name_TV)));
        assertEquals("30 min", text(q.findViewById(R.id.time_allowed_TV)));

        // A second tap on the same test is refused by the server with a toast and starts nothing.
        list.getChildAt(0).performClick();
        ServerTestSupport.idleUntil(() -> "You have already attempted this test".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aConductedTestShowsItsAttendeesInTheDialog() {
        OnlineTestActivity a = open("T2", "3");
        a.findViewById(R.id.CONDUCTEDLL).performClick();
        RecyclerView list = loaded(a).findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick(); // Motion Test, standard 10 section 1

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recyclerView);
        ServerTestSupport.idleUntil(() -> grid.getChildCount() == 2);
        assertEquals("Aarav Sharma", text(grid.getChildAt(0)));
        assertEquals("Diya Patel", text(grid.getChildAt(1)));
        // Only the second cell's background is checked, against the sky blue colour resource.
        assertEquals(a.getColor(R.color.sky_blue), ((ColorDrawable) grid.getChildAt(1).getBackground()).getColor());

        // Tapping an attendee closes the dialog.
        grid.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anErrorStatusIsToldForTheAttendeesTheEntryAndTheList() throws Exception {
        // Both screens are opened while the server still answers, so their lists are loaded before
        // the failing server takes the port.
        OnlineTestActivity staff = open("T2", "3");
        staff.findViewById(R.id.CONDUCTEDLL).performClick();
        RecyclerView conducted = loaded(staff).findViewById(R.id.recyclerView);
        OnlineTestActivity student = open("S1", "4");
        failing = ServerTestSupport.failing(server);
        // Toast counts are measured from this baseline because the screens opened above may
        // already have shown toasts.
        int shown = ShadowToast.shownToastCount();

        // The attendee request, the test entry request and the conducted list request must each
        // add exactly one toast carrying the error status.
        conducted.getChildAt(0).performClick();
        ServerTestSupport.idleUntil(() -> ShadowToast.shownToastCount() == shown + 1);
        ((RecyclerView) student.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ServerTestSupport.idleUntil(() -> ShadowToast.shownToastCount() == shown + 2);
        assertNull(shadowOf(student).getNextStartedActivity());
        student.findViewById(R.id.CONDUCTEDLL).performClick();
        ServerTestSupport.idleUntil(() -> ShadowToast.shownToastCount() == shown + 3);
        // On the list the status text also takes the place of the empty-list message.
        assertEquals("Internal Server Error", text(student.findViewById(R.id.NoDATAtV)));
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void barColoursComeFromThePreferencesOrTheDefaultsWhenUnset() {
        // S3 has no stored colours, so the toolbar and status bar show the default colours checked
        // here.
        OnlineTestActivity plain = open("S3", "4");
        assertEquals(Color.parseColor("#05B16F"), ((ColorDrawable) plain.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(Color.parseColor("#047f50"), plain.getWindow().getStatusBarColor());

        // The stored colours are read when a screen is created, so a fresh screen is opened to see
        // them.
        MyFunctions.setSharedPrefs(plain, "actionbar_color", "#3F51B5");
        MyFunctions.setSharedPrefs(plain, "statusbar_color", "#303F9F");
        OnlineTestActivity coloured = open("S3", "4");
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) coloured.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(Color.parseColor("#303F9F"), coloured.getWindow().getStatusBarColor());
    }

    @Test
    public void anUnknownUserSeesTheServersRefusalInsteadOfAList() {
        // X9 is not known to the server, and the server's refusal message is shown instead of the
        // list.
        OnlineTestActivity a = open("X9", "4");
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("Unknown user", text(a.findViewById(R.id.NoDATAtV)));
    }
}
