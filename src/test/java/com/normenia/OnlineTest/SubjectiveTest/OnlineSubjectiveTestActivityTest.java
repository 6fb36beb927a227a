/*
 * Tests paging on the subjective test screen, which the launcher's button opens and which holds
 * two questions in these tests. The activity's card buttons and pager are read directly as fields.
 * After each click, frame lets the pager's scroll finish before the page index and the buttons'
 * visibility are checked.
 */
package com.normenia.OnlineTest.SubjectiveTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import com.davinder.futuristicschools.R;
import com.normenia.global.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnlineSubjectiveTestActivityTest {

    // Lets the pager's smooth scroll run out, then draws a frame, which ends the scroll.
    static void frame(Activity a) {
        // Advancing the paused clock by a second lets the scroll animation run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = a.getWindow().getDecorView();
        // Drawing the decor view into an off-screen bitmap of its own size gives the pager the
        // frame it needs to settle on the new page.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    OnlineSubjectiveTestActivity open() {
        SignInActivity launcher = Robolectric.buildActivity(SignInActivity.class).setup().get();
        launcher.findViewById(R.id.subjective_test_btn).performClick();
        return Robolectric.buildActivity(OnlineSubjectiveTestActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void nextAndPreviousMoveThePager() {
        OnlineSubjectiveTestActivity a = open();
        // The first page has no previous button and offers skip.
        assertEquals(View.INVISIBLE, a.card_previous.getVisibility());
        assertEquals(View.VISIBLE, a.card_skip.getVisibility());
        a.card_next.performClick();
        frame(a);
        assertEquals(1, a.pager.getCurrentItem());
        // On the last page submit takes the place of next.
        assertEquals(View.VISIBLE, a.card_submit.getVisibility());
        assertEquals(View.INVISIBLE, a.card_next.getVisibility());
        a.card_previous.performClick();
        frame(a);
        assertEquals(0, a.pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.card_next.getVisibility());
    }

    @Test
    public void skipOnTheFirstPageRemovesIt() {
        OnlineSubjectiveTestActivity a = open();
        a.card_skip.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame(a);
        // Only question 2 is left, so it is both the first and the last page: submit shows and
        // skip goes away.
        assertEquals(1, a.pager.getAdapter().getCount());
        assertEquals("Question 2", ((TextView) a.pager.findViewById(R.id.page_tv)).getText().toString());
        assertEquals(View.VISIBLE, a.card_submit.getVisibility());
        assertEquals(View.GONE, a.card_skip.getVisibility());
    }
}
