/*
 * Tests the points-to-remember card stack, which the launcher opens for a signed-in student and
 * chapter and which loads its cards from the local API server on port 8089. Each card shows HTML
 * in a WebView, and top reads the top card's heading from the last data loaded into it. The right
 * and left buttons move through three cards. Two tests compare the first card's image background
 * when its file is removed from the server with the background when the image loads. Picasso's
 * shared instance is reset before each test so no image comes from an earlier test's cache.
 */
package com.normenia.Swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.davinder.futuristicschools.R;
import com.normenia.ServerTestSupport;
import com.normenia.global.SignInActivity;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import link.fls.swipestack.SwipeStack;
import schoolapi.SchoolApiServer;

@RunWith(RobolectricTestRunner.class)
public class SwipeCardActivityTest {
    SchoolApiServer server;
    SwipeCardActivity activity;
    SwipeStack stack;

    @Before
    public void setUp() throws IOException {
        server = SchoolApiServer.start(8089);
        // Picasso's singleton (and its memory cache) outlives a test.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        // The extra fields are the chapter id and the chapter name, which the screen shows in its
        // header.
        SignInActivity launcher = ServerTestSupport.signIn("S1", "4", "C1", "Light - Reflection and Refraction");
        launcher.findViewById(R.id.points_to_remember_btn).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SwipeCardActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SwipeCardActivity.class, intent).setup().get();
        stack = activity.findViewById(R.id.swipe_card_view);
        // Cards are added only once the server's answer is handled on the main looper.
        ServerTestSupport.idleUntil(() -> stack.getChildCount() > 0);
    }

    private String top() {
        // The top card is the stack's last child.
        WebView card = stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.webview);
        // Keeps only the text inside the h3 tags; if no h3 matches, the data comes back unchanged.
        return shadowOf(card).getLastLoadData().data.replaceAll("<h3>(.*)</h3>.*", "$1");
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
    }

    /** Picasso's dispatcher hands results over in batches after 200 ms of the paused clock. */
    private static boolean picassoBatch() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Returns true so it can lead an && inside idleUntil, advancing the clock on every poll.
        return true;
    }

    @Test
    public void cardsFromTheServerRightSwipesLeftRestoresAnEmptiedStackStartsAgain() {
        open();
        assertEquals("Light - Reflection and Refraction", ((TextView) activity.findViewById(R.id.chapterName_tv)).getText().toString());
        assertEquals("Laws of reflection", top());
        // Right moves to the next card, and left brings the previous one back.
        tap(R.id.img_right);
        assertEquals("Mirror formula", top());
        tap(R.id.imd_left);
        assertEquals("Laws of reflection", top());
        tap(R.id.img_right);
        tap(R.id.img_right);
        assertEquals("Refractive index", top());
        // After two more rights only the last of the three cards is left.
        assertEquals(1, stack.getChildCount());
        tap(R.id.img_right);
        // Swiping away the last card reloads the full stack of three from the start.
        assertEquals("Laws of reflection", top());
        assertEquals(3, stack.getChildCount());
    }

    @Test
    public void aCardWhoseImageFailsTurnsGrey() {
        Map<String, byte[]> files = ReflectionHelpers.getField(server, "files");
        files.remove("ptr_C1.png"); // the server now answers 404 to the first card's image
        open();
        ImageView image = stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.item_image);
        // The clock is advanced on each poll so Picasso's error result reaches the view.
        ServerTestSupport.idleUntil(() -> picassoBatch() && image.getBackground() != null);
        assertEquals(activity.getResources().getColor(R.color.lite_grey), ((ColorDrawable) image.getBackground()).getColor());
    }

    @Test
    public void aCardWhoseImageLoadsStaysUngrey() {
        open();
        ImageView image = stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.item_image);
        // Waits for either outcome, loaded drawable or background, then asserts that no background
        // was set.
        ServerTestSupport.idleUntil(() -> picassoBatch() && (image.getDrawable() != null || image.getBackground() != null));
        assertNull(image.getBackground());
    }
}
