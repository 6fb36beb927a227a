/*
 * Tests the staff profile fragment that the launcher opens over its form, against the local API
 * server started on port 8089 for each test. The member shown depends on the sign-in: a staff user
 * with an empty staff id sees his own profile, while a student sees the member whose id is typed
 * in the form. open signs in and taps the profile button. tapProfile waits until the name view
 * shows the expected name, because the fragment fills in only after the server answers. Other
 * tests cover the image tap, the dial shortcut, hidden sections for login type 1, recreation,
 * leaving before the answer, and refusals.
 */
package com.normenia.staff.staff_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.davinder.futuristicschools.R;
import com.normenia.ServerTestSupport;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.global.SignInActivity;
import com.normenia.student.students_new.DetailProfileActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import schoolapi.SchoolApiServer;

@RunWith(RobolectricTestRunner.class)
public class StaffProfileFragmentTest {
    SchoolApiServer server;
    /**
     * Replaced whenever a test signs in again, so the helpers read the latest launcher.
     */
    SignInActivity launcher;

    @Before
    public void setUp() throws IOException {
        server = SchoolApiServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in, taps Staff Profile (with staffId in the form) and waits for the named staff member. */
    private void open(String userId, String loginType, String staffId, String expectedName) {
        launcher = ServerTestSupport.signIn(userId, loginType, "", "", staffId);
        tapProfile(expectedName);
    }

    private void tapProfile(String expectedName) {
        launcher.findViewById(R.id.staff_profile_btn).performClick();
        // The name view must exist and also hold the expected name, so a profile still showing the
        // previous member does not end the wait.
        ServerTestSupport.idleUntil(() -> launcher.findViewById(R.id.teachersName_TV) != null && text(R.id.teachersName_TV).equals(expectedName));
    }

    private String text(int id) {
        return ((TextView) launcher.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return launcher.findViewById(id).getVisibility();
    }

    @Test
    public void staffSignInShowsHisOwnDetailsFromTheServer() {
        open("T1", "3", "", "Meera Iyer");
        // Class and section come back joined with a dash.
        assertEquals("X - A", text(R.id.class_sec));
        assertEquals("Phone: 9876500091", text(R.id.phoneHeader_tv));
        assertEquals("1985-03-22", text(R.id.dobTeachers_TV));
        assertEquals("01 Jun 2012", text(R.id.dojTeachers_TV));
        assertEquals("Mathematics Teacher", text(R.id.designation_TV));
    }

    @Test
    public void studentSeesThePostedStaffMemberAndCanCallHim() {
        open("S1", "4", "T2", "Rohan Verma");
        // No sticky teacher event is left on the default EventBus after the profile opens.
        assertNull(EventBus.getDefault().getStickyEvent(ListAllTeachersResponse.ParametersBean.class));
        assertEquals("IX - B", text(R.id.class_sec));
        assertEquals("Phone: 9876500012", text(R.id.phoneHeader_tv));
        assertEquals("14 May 1990", text(R.id.dobTeachers_TV));
        assertEquals("Anil Verma", text(R.id.fatherName_tv));
        assertEquals(View.VISIBLE, visibility(R.id.lay_badges));
        // Tapping the champion layout starts a dial intent with the member's number rather than
        // placing a call.
        launcher.findViewById(R.id.lay_champion).performClick();
        Intent dial = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500012", dial.getDataString());
    }

    @Test
    public void tappingTheImageSaysThereIsNoneOrOpensIt() {
        open("S1", "4", "T2", "Rohan Verma");
        launcher.findViewById(R.id.teachers_IMG).performClick();
        // T2 has no image, so the tap only shows a toast.
        assertEquals("No Images Available", ShadowToast.getTextOfLatestToast());
        // Back closes the profile so the form's staff id can be changed and the button tapped
        // again.
        launcher.getOnBackPressedDispatcher().onBackPressed();
        ((EditText) launcher.findViewById(R.id.staff_id_edt)).setText("T1");
        tapProfile("Meera Iyer");
        launcher.findViewById(R.id.teachers_IMG).performClick();
        Intent image = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DetailProfileActivity.class.getName(), image.getComponent().getClassName());
        // The extra carries the image file name, not a full URL.
        assertEquals("staff_T1.png", image.getStringExtra("image"));
        DetailProfileActivity detail = Robolectric.buildActivity(DetailProfileActivity.class, image).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        // The detail screen's only content view is an ImageView, which gets its drawable once the
        // image is fetched.
        ServerTestSupport.idleUntil(() -> shown.getDrawable() != null);
    }

    @Test
    public void aRecreatedProfileAndAnAnswerAfterLeavingCrashNothing() throws InterruptedException {
        open("S1", "4", "T2", "Rohan Verma");
        // Recreating while the profile is shown must not crash; idling with a condition that is
        // already true drains the looper once.
        launcher.recreate();
        ServerTestSupport.idleUntil(() -> true);

        // Here the user leaves right after the tap, before the answer is handled, and the sleep
        // lets the answer arrive after the fragment is gone; the profile must not come back.
        launcher = ServerTestSupport.signIn("T1", "3");
        launcher.findViewById(R.id.staff_profile_btn).performClick();
        launcher.getSupportFragmentManager().executePendingTransactions();
        launcher.getOnBackPressedDispatcher().onBackPressed();
        Thread.sleep(500);
        ServerTestSupport.idleUntil(() -> true);
        assertNull(launcher.findViewById(R.id.teachersName_TV));
    }

    @Test
    public void loginTypeOneHidesTheBadgeStarAndBottomSections() {
        // Login type 1 hides these sections even though the same member is shown.
        open("S1", "1", "T2", "Rohan Verma");
        for (int id : new int[]{R.id.lay_badges, R.id.star_LL, R.id.bottomClassPhone_LL, R.id.lay_champion}) {
            assertEquals(View.GONE, visibility(id));
        }
    }

    @Test
    public void refusalsToastTheServersMessage() {
        // T9 is unknown to the server, whose refusal message is toasted, and no profile is shown.
        launcher = ServerTestSupport.signIn("S1", "4", "", "", "T9");
        launcher.findViewById(R.id.staff_profile_btn).performClick();
        ServerTestSupport.idleUntil(() -> "Staff not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(launcher.findViewById(R.id.teachersName_TV));
        // Signing in as S2 with the staff login type and no staff id is refused with the same
        // message.
        launcher = ServerTestSupport.signIn("S2", "3");
        launcher.findViewById(R.id.staff_profile_btn).performClick();
        ServerTestSupport.idleUntil(() -> "Staff not found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
