/*
 * Runs a repeating poll on the main looper. Each start command stores the conversation ids from
 * its intent, replaces any running loop and posts a new one that calls getChatList and then
 * reposts itself. getChatList sends the list request through Retrofit and, on a successful body,
 * broadcasts the message count and seen flag for a listener such as the open conversation to
 * compare. onDestroy removes the loop, so no new poll starts once the service is destroyed.
 */
package com.normenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.normenia.api.request.UserChatlistRequest;
import com.normenia.api.response.UserChatlistResponse;
import com.normenia.global.MyFunctions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Asks for the conversation every few seconds and broadcasts "chat" with its size and the newest message's is_seen. */
public class ChatService extends Service {
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable;
    /**
     * Set from the latest start command's extras and read by each poll, so a new start switches
     * the conversation being polled.
     */
    String UserID, to_login_id, groupId, is_group;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UserID = intent.getStringExtra("UserID");
        to_login_id = intent.getStringExtra("to_login_id");
        groupId = intent.getStringExtra("groupId");
        is_group = intent.getStringExtra("is_group");
        // Removes the loop from an earlier start before replacing it, so repeated starts keep a
        // single 3000 ms cycle instead of stacking loops.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                getChatList();
                // The repost gives one poll every 3000 ms, and the post below runs the first poll
                // immediately.
                handler.postDelayed(this, 3000);
            }
        };
        handler.post(runnable);
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // without a new start intent.
        return START_NOT_STICKY;
    }

    public void getChatList() {
        // The request signature is MyFunctions.md5 of a fixed prefix followed by the user id.
        String sharedMD5 = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);
        UserChatlistRequest request;
        // An is_group of "1" sends the group id with an empty recipient; any other value sends
        // to_login_id with an empty group id.
        if (is_group.equals("1")) {
            request = new UserChatlistRequest(sharedMD5, UserID, "", "", "1", groupId);
        } else {
            request = new UserChatlistRequest(sharedMD5, UserID, to_login_id, "", "0", "");
        }
        MyFunctions.getApi(this).getChatList(request).enqueue(new Callback<UserChatlistResponse>() {
            @Override
            public void onResponse(Call<UserChatlistResponse> call, Response<UserChatlistResponse> response) {
                UserChatlistResponse chatResponce = response.body();
                if (chatResponce.isSuccess()) {
                    List<UserChatlistResponse.ParametersBean> list = chatResponce.getParameters();
                    // Both extras are strings: size is the list length, and seen is the first
                    // element's is_seen, or "0" when the list is empty.
                    sendBroadcast(new Intent("chat")
                            .putExtra("size", String.valueOf(list.size()))
                            .putExtra("seen", list.isEmpty() ? "0" : list.get(0).getIs_seen()));
                }
            }

            @Override
            public void onFailure(Call<UserChatlistResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
