package com.normenia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.davinder.futuristicschools.R;
import com.normenia.global.SignInActivity;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import schoolapi.SchoolApiServer;

/** Test support: signs in through the launcher, and waits on the paused main looper for the API stand-in's answers. */
public class ServerTestSupport {

    /** Signs in through the launcher; the optional fields are the chapter id, chapter name and staff id. */
    public static SignInActivity signIn(String userId, String loginType, String... chapterIdNameAndStaffId) {
        SignInActivity launcher = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) launcher.findViewById(R.id.login_id_edt)).setText(userId);
        ((EditText) launcher.findViewById(R.id.login_type_edt)).setText(loginType);
        int[] optional = {R.id.chapter_id_edt, R.id.chapter_name_edt, R.id.staff_id_edt};
        for (int i = 0; i < chapterIdNameAndStaffId.length; i++) {
            ((EditText) launcher.findViewById(optional[i])).setText(chapterIdNameAndStaffId[i]);
        }
        launcher.findViewById(R.id.sign_in_btn).performClick();
        return launcher;
    }

    /** Stops the stand-in and answers every call on its port with 500 Internal Server Error; stop the returned server after. */
    public static HttpServer failing(SchoolApiServer server) throws IOException {
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        return failing;
    }

    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for the server's answer");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
