/*
 * Robolectric tests that drive ChatActivity end to end against a SchoolApiServer started on port
 * 8089 for each test, whose seeded S1 to T1 conversation holds three messages and whose group G1
 * holds two. Static helpers open a conversation and wait for it to load, bind rows through the
 * adapter, post messages straight to the server, let Dexter's permission activity run, press
 * dialog buttons and answer activity-for-result requests. The tests cover sending, deleting,
 * reloading on a chat broadcast, audio and file messages, server error statuses, the polling
 * ChatService and which title taps open another screen.
 */
package com.normenia.OnlineClassVideos;

import static com.normenia.ServerTestSupport.idleUntil;
import static com.normenia.ServerTestSupport.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.normenia.ServerTestSupport;
import com.normenia.api.response.UserChatlistResponse;
import com.normenia.online_chat.EditGroupActivty;
import com.normenia.service.ChatService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import schoolapi.SchoolApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Base URL under which the test server serves stored files; file messages are checked by
     * putting their file_url after it.
     */
    static final String FILES = "http://127.0.0.1:8089/files/";
    /**
     * Static so that the static helpers can reach the application set in setUp.
     */
    static Application app;
    SchoolApiServer server;
    HttpServer failing;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test starts from the same seeded data; tearDown stops it so the
        // next test can bind port 8089 again.
        server = SchoolApiServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        // Dexter keeps a static instance, and clearing it lets initialize bind Dexter to this
        // test's application rather than to one from an earlier test.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        Dexter.initialize(app);
    }

    @After
    public void tearDown() {
        server.stop();
        // Only tests that switched the server to error statuses set failing; every other test
        // leaves it null.
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** Signs in and opens the conversation with the extras ChatListAdapter gives; waits for its messages. */
    static ChatActivity open(String user, String loginType, String to, String groupId) {
        signIn(user, loginType);
        // is_group follows groupId: open("S1", "4", "T1", "") sends "0", and open("S1", "4", "",
        // "G1") sends "1".
        Intent intent = new Intent(app, ChatActivity.class).putExtra("to_login_id", to)
                .putExtra("from_login_id", user).putExtra("name", to).putExtra("imageUrl", "")
                .putExtra("groupId", groupId).putExtra("is_group", groupId.isEmpty() ? "0" : "1")
                .putExtra("group_name", "Class X-A");
        // setup drives the activity through create, start and resume, which starts its first load.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Returns only once the adapter holds rows, so no test asserts on an empty list that is
        // still loading.
        idleUntil(() -> count(chat) > 0);
        return chat;
    }

    static int count(ChatActivity chat) {
        RecyclerView.Adapter<?> adapter = chat.recyChatMsgList.getAdapter();
        // Before the first response there is no adapter, and that counts as 0.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The message view of a row, newest first. */
    static TextView row(ChatActivity chat, int position) {
        RecyclerView rv = chat.recyChatMsgList;
        // Creating and binding a holder directly reads any position, whether or not the
        // RecyclerView has laid that row out.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.msg_tv);
    }

    /** T1 sends S1 a message, straight to the server. */
    static void postFromT1(String fields) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/chat/send").openConnection();
        c.setDoOutput(true);
        // fields is spliced into the JSON body, so "\"type\":\"TEXT\",\"message\":\"Well done\""
        // makes a text message from T1 to S1.
        c.getOutputStream().write(("{\"login_id\":\"T1\",\"to_login_id\":\"S1\",\"is_group\":\"0\"," + fields + "}").getBytes());
        // Reading the response makes the POST go out and blocks until the server has answered.
        c.getInputStream().close();
    }

    /** Grants the permissions and runs the activity Dexter started. */
    static void grant(String... permissions) {
        // The permissions are granted before DexterActivity runs, so its check finds them already
        // granted.
        shadowOf(app).grantPermissions(permissions);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Skips any other started activities, such as ones started earlier in the test, until it
        // reaches Dexter's own activity.
        while (!intent.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        Robolectric.buildActivity(DexterActivity.class, intent).setup();
        idleUntil(() -> true);
    }

    /**
     * Presses a button of the newest dialog, given as DialogInterface.BUTTON_POSITIVE or
     * BUTTON_NEGATIVE, then idles so the work the click posts can run.
     */
    static void tap(int dialogButton) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(dialogButton).performClick();
        idleUntil(() -> true);
    }

    static void reply(ChatActivity chat, Uri uri) {
        // Takes the pending for-result request and answers it with RESULT_OK; a null uri sends no
        // data intent, which is how the camera case is answered after its picture is written to
        // EXTRA_OUTPUT.
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, uri == null ? null : new Intent().setData(uri));
    }

    static File redImage(String path) throws IOException {
        // A 4 by 3 all-red bitmap, small enough to check by size and pixel after upload; PNG
        // ignores the quality argument of 100.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new File(path);
    }

    /** Waits for the sent message; checks its type and extension and returns its stored bytes. */
    static byte[] sent(ChatActivity chat, String type, String extension) throws IOException {
        // Four rows means the three seeded messages plus this upload.
        idleUntil(() -> count(chat) == 4);
        // Index 0 holds the newest message.
        UserChatlistResponse.ParametersBean message = chat.chatData.get(0);
        assertEquals(type, message.getType());
        assertTrue(message.getFile_url().endsWith(extension));
        // Downloads what the server stored, so the caller compares the bytes that were actually
        // uploaded.
        try (InputStream in = new URL(FILES + message.getFile_url()).openStream()) {
            return in.readAllBytes();
        }
    }

    static void assertRedImage(byte[] stored) {
        Bitmap got = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(4, got.getWidth());
        assertEquals(3, got.getHeight());
        int pixel = got.getPixel(1, 1); // JPEG: red within a step or two
        // A tolerance of 2 allows for lossy encoding: red must be near 255, and green plus blue
        // near 0.
        assertEquals(255, Color.red(pixel), 2);
        assertEquals(0, Color.green(pixel) + Color.blue(pixel), 2);
    }

    /**
     * A blank text must start no request, while a real text becomes row 0, shows a toast and
     * clears the field.
     */
    @Test
    public void aConversationShowsItsMessagesAndSendsATextButNotAnEmptyField() {
        ChatActivity chat = open("S1", "4", "T1", "");
        assertEquals(3, count(chat));
        assertEquals("T1", chat.title.getText().toString());
        assertEquals("Yes ma'am, I will.", row(chat, 1).getText().toString());

        chat.msgTxt.setText("  ");
        chat.send.performClick();
        // The loader stays GONE because whitespace-only text starts no request.
        assertEquals(View.GONE, chat.Loader.getVisibility());

        idleUntil(() -> true);
        chat.msgTxt.setText("Done, ma'am");
        chat.send.performClick();
        idleUntil(() -> count(chat) == 4);
        assertEquals("Done, ma'am", row(chat, 0).getText().toString());
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        assertEquals("", chat.msgTxt.getText().toString());
    }

    @Test
    public void anErrorStatusFromTheServerLeavesTheConversationAsItWas() throws Exception {
        ChatActivity chat = open("S1", "4", "T1", "");
        failing = ServerTestSupport.failing(server);
        // With the server failing, a broadcast size above the three rows on screen makes the
        // activity try a reload.
        app.sendBroadcast(new Intent("chat").putExtra("size", "4").putExtra("seen", "0"));
        chat.msgTxt.setText("Done, ma'am");
        chat.send.performClick();
        // Waits until the send button is enabled again before trying a delete.
        idleUntil(() -> chat.send.isEnabled());
        // Row 1 is S1's own message, so a long click offers the delete dialog.
        row(chat, 1).performLongClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The failed reload, send and delete all leave the three original messages.
        assertEquals(3, count(chat));
    }

    @Test
    public void aGroupConversationLoadsTheGroupsMessages() {
        // A group conversation has no recipient and the group id G1, and its title comes from
        // group_name.
        ChatActivity chat = open("S1", "4", "", "G1");
        assertEquals("Class X-A", chat.title.getText().toString());
        assertEquals(2, count(chat));
        assertEquals("Noted, thank you.", row(chat, 0).getText().toString());
    }

    @Test
    public void deletingAnOwnMessageRemovesIt() {
        ChatActivity chat = open("S1", "4", "T1", "");
        row(chat, 1).performLongClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        // Once one of the three messages is gone, row 1 shows the older message that moved up.
        idleUntil(() -> count(chat) == 2);
        assertEquals("Please bring your geometry box tomorrow.", row(chat, 1).getText().toString());
    }

    @Test
    public void aChatBroadcastOfALargerConversationReloadsIt() throws IOException {
        ChatActivity chat = open("S1", "4", "T1", "");
        postFromT1("\"type\":\"TEXT\",\"message\":\"Well done\"");
        // A size of 4 exceeds the three rows on screen, which makes the activity fetch the list
        // again.
        app.sendBroadcast(new Intent("chat").putExtra("size", "4").putExtra("seen", "0"));
        idleUntil(() -> count(chat) == 4);
        assertEquals("Well done", row(chat, 0).getText().toString());
    }

    @Test
    public void anAudioMessageOpensThePlayer() throws IOException {
        postFromT1("\"type\":\"AUDIO\",\"file\":\"AAAA\",\"file_extension\":\"3gp\"");
        // ShadowMediaPlayer needs info for a data source before it can prepare it, so this
        // registers 1000 ms of audio with no preparation delay at the URL of the upload.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + "chat_6.3gp"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ChatActivity chat = open("S1", "4", "T1", "");
        // Row 0 is the newest message, which is the voice message posted before opening.
        row(chat, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.seekBar).isShown());
        // The tap stored the full URL in the static audioPath.
        assertEquals(FILES + "chat_6.3gp", ChatActivity.audioPath);
    }

    @Test
    public void aStaffTitleTapOpensTheGroupsEditScreen() {
        // T1 signs in with login type "3" here and opens group G1.
        ChatActivity chat = open("T1", "3", "", "G1");
        chat.title.performClick();
        // The tap started EditGroupActivty with T1 as UserID, and building it from the same intent
        // shows the group id it was given.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals("T1", intent.getStringExtra("UserID"));
        // The content view holds the single TextView that EditGroupActivty sets.
        ViewGroup content = Robolectric.buildActivity(EditGroupActivty.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals("Group G1", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void aPickedImageIsConfirmedAndStoredAsAFileMessage() throws IOException {
        ChatActivity chat = open("S1", "4", "T1", "");
        chat.galleryView.performClick();
        // galleryView asks for storage permissions through Dexter before anything is picked.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first dialog after the grant is answered with its negative button, and the
        // for-result request that follows is answered with the PNG.
        tap(DialogInterface.BUTTON_NEGATIVE);
        reply(chat, Uri.fromFile(redImage(chat.getCacheDir() + "/photo.png")));
        // Confirms the send; the stored copy must still decode as the 4 by 3 red image.
        tap(DialogInterface.BUTTON_POSITIVE);
        assertRedImage(sent(chat, "FILE", ".png"));
    }

    @Test
    public void aPickedDocumentIsSentWithItsExtensionButNotOneOverTheLimit() throws IOException {
        ChatActivity chat = open("S1", "4", "T1", "");
        File big = new File(chat.getCacheDir(), "big.pdf");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 7340036 bytes is 7 MiB plus 4 bytes, over the 5 MB limit that the toast names.
            f.setLength(7340036);
        }
        chat.documentView.performClick();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        reply(chat, Uri.fromFile(big));
        assertEquals("Please select the file less than 5 mb", ShadowToast.getTextOfLatestToast());
        // An oversized file is refused before any confirmation dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());

        File pdf = new File(chat.getCacheDir(), "notes.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        chat.documentView.performClick();
        // The permissions are already granted, but the second click still starts a DexterActivity,
        // which must run.
        grant();
        reply(chat, Uri.fromFile(pdf));
        tap(DialogInterface.BUTTON_POSITIVE);
        // The PDF is stored byte for byte under a .pdf name.
        assertArrayEquals("%PDF-1.4".getBytes(), sent(chat, "FILE", ".pdf"));
    }

    @Test
    public void aRecordedVoiceMessageIsSentAsAudio() throws IOException {
        ChatActivity chat = open("S1", "4", "T1", "");
        chat.sendVoice.performClick();
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog recorder = ShadowDialog.getLatestDialog();
        recorder.findViewById(R.id.StartRecordAndAtopTv).performClick();
        // Kept before the stop so the recorder's state can still be checked after it.
        MediaRecorder mediaRecorder = chat.mediaRecorder;
        Files.write(new File(chat.AudioSavePathInDevice).toPath(), "voice".getBytes()); // the shadowed recorder writes nothing
        recorder.findViewById(R.id.stopTv).performClick();
        // Stopping releases the recorder and sends the recording as an AUDIO message.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mediaRecorder).getState());
        assertArrayEquals("voice".getBytes(), sent(chat, "AUDIO", ".3gp"));
    }

    @Test
    public void onlyOwnMessagesAreDeletableAFileOpensItsUrlAndAStudentsTitleOpensNothing() {
        ChatActivity chat = open("S1", "4", "T1", "");
        // Row 1 is S1's own message, so its container's gravity includes END.
        assertEquals(Gravity.END, ((LinearLayout) row(chat, 1).getParent()).getGravity() & Gravity.END);
        TextView file = row(chat, 0);
        // Row 0 is T1's file rather than S1's, so no long-click listener handles it and
        // performLongClick returns false.
        assertFalse(file.performLongClick());
        file.performClick();
        // A file tap opens ACTION_VIEW on the files base URL followed by the message's file path.
        assertEquals(FILES + "worksheet_3.png", shadowOf(chat).getNextStartedActivity().getDataString());
        // For a student, the title gets no click listener at all.
        assertFalse(chat.title.hasOnClickListeners());
    }

    @Test
    public void theServicePollsUntilItIsStoppedAndBackStopsIt() throws InterruptedException {
        ChatActivity chat = open("S1", "4", "T1", "");
        // The service is built from the start intent that ChatActivity sent, and startCommand
        // posts its first poll at once.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        idleUntil(() -> broadcasts.size() == 1);
        // The first poll reports the three seeded messages.
        assertEquals("3", broadcasts.get(0).getStringExtra("size"));
        // Moving the clock forward 3 seconds runs the reposted poll, which sends a second
        // broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> broadcasts.size() == 2);
        // After destroy, 10 more seconds of looper time and 200 ms of real time for any late
        // network reply must bring no third broadcast.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(200);
        idleUntil(() -> true);
        assertEquals(2, broadcasts.size());

        // Tapping the back image stops ChatService.
        chat.back_IMG.performClick();
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aCameraPictureAndAContentDocumentAreSentAsFiles() throws IOException {
        ChatActivity chat = open("S1", "4", "T1", "");
        chat.findViewById(R.id.PickFromCameraLL).performClick();
        // The camera path asks only for the CAMERA permission.
        grant(Manifest.permission.CAMERA);
        tap(DialogInterface.BUTTON_POSITIVE);
        // peek leaves the request pending, so reply can answer it after the image has been written
        // to the EXTRA_OUTPUT path.
        Intent capture = shadowOf(chat).peekNextStartedActivityForResult().intent;
        redImage(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // No data intent is sent, yet the picture is still sent, read from the file at
        // EXTRA_OUTPUT.
        reply(chat, null);
        tap(DialogInterface.BUTTON_POSITIVE);
        // The camera picture is stored as a .jpg that still decodes as the red image.
        assertRedImage(sent(chat, "FILE", ".jpg"));

        Uri uri = Uri.parse("content://docs/report.txt");
        // A content URI is read through the ContentResolver, so the shadow is given the bytes to
        // return for it.
        shadowOf(chat.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("report".getBytes()));
        chat.documentView.performClick();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        reply(chat, uri);
        tap(DialogInterface.BUTTON_POSITIVE);
        // Five rows: the three seeded messages, the camera picture and this document.
        idleUntil(() -> count(chat) == 5);
        assertTrue(chat.chatData.get(0).getFile_url().endsWith(".txt"));
        // The request names the file "report" without its .txt extension; the file_name field is
        // read by reflection.
        assertEquals("report", ReflectionHelpers.getField(chat.request, "file_name"));
    }
}
