/*
 * Static helpers shared by the screens: one preferences file for settings and the signed-in user,
 * an MD5 hex digest, Retrofit builders for the two APIs over a single shared OkHttpClient, Base64
 * encoders for images and files, a null-tolerant toast and a date reformatter. The only state kept
 * is the client, created on first use.
 */
package com.normenia.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.davinder.futuristicschools.R;
import com.normenia.api.ApiInterface;
import com.normenia.api.SmartClassInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFunctions {

    /** The one preferences file the app keeps its settings and the signed-in user in. */
    public static final String PREFS_NAME = "futuristic_schools";

    /**
     * Created once and reused by every Retrofit built here, so both APIs share its connection
     * pool.
     */
    private static OkHttpClient client;

    /**
     * Gives defaultValue when the key was never written; setSharedPrefs only ever stores strings.
     */
    public static String getSharedPrefs(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setSharedPrefs(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is readable at once by
        // getSharedPrefs in this process.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte into 0 to 255 and %02x pads to two digits, so
                // 0x0a gives "0a" and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }

    public static ApiInterface getApi(Context context) {
        // Each call builds a new Retrofit and proxy over the shared client; base_url must end in
        // "/" or Retrofit's builder throws.
        return retrofit(context, context.getString(R.string.base_url)).create(ApiInterface.class);
    }

    public static SmartClassInterface getSmartClassApi(Context context) {
        return retrofit(context, context.getString(R.string.smart_class_base_url)).create(SmartClassInterface.class);
    }

    /** Callbacks run on the main thread, as screens touch their views in them. */
    private static Retrofit retrofit(Context context, String baseUrl) {
        // Locked so two threads calling at once can't each create a client.
        synchronized (MyFunctions.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        // Callbacks run on the main thread's executor, and Gson converts both request bodies and
        // answers.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** Base64 (no line breaks) of the image compressed as JPEG. */
    public static String convertImageToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100; any transparency is lost since JPEG has no alpha.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP leaves out the line breaks the default flags insert every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Base64 (no line breaks) of the file's bytes; "" when it can't be read. */
    public static String getStringFile(File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream on success and on failure.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Bytes read before the error are dropped, so callers get "" rather than a partial
            // file.
            return "";
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static void toastShort(Context context, String message) {
        // A null context skips the toast instead of throwing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** "1990-05-14" -> "14 May 1990"; anything else comes back unchanged. */
    public static String datedobFormatterConvert(String date) {
        if (date == null) {
            return null;
        }
        // New formatters per call because SimpleDateFormat is not thread-safe; Locale.ENGLISH
        // keeps month names English on any device.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Strict parsing: "2001-02-30" fails and comes back unchanged instead of rolling into
        // March.
        server.setLenient(false);
        try {
            // parse reads from the start and ignores trailing text, so " 2001-02-03 10:00" is
            // trimmed and formats as "03 Feb 2001".
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(server.parse(date.trim()));
        } catch (ParseException e) {
            return date;
        }
    }
}
