/*
 * Binds each message of a conversation to a row_chat_msg row. A message counts as the user's own
 * when its from_login_id equals UserID: own rows align to the end with an apply_btn background and
 * white text, and other rows align to the start in lite_grey with black text. The message type
 * picks the row's text and tap action, and only own messages get a long-press delete dialog. Audio
 * playback and deletion are handed back by casting context to ChatActivity, so those taps need the
 * adapter built with that activity as its context.
 */
package com.normenia.online_chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;
import com.normenia.OnlineClassVideos.ChatActivity;
import com.normenia.api.response.UserChatlistResponse;

import java.util.List;

public class NewChatMsgAdapter extends RecyclerView.Adapter<NewChatMsgAdapter.ViewHolder> {
    Context context;
    List<UserChatlistResponse.ParametersBean> list;
    /**
     * Compared with each message's from_login_id to decide which side a row sits on and whether it
     * can be deleted.
     */
    String UserID;

    public NewChatMsgAdapter(Context context, List<UserChatlistResponse.ParametersBean> list, String UserID) {
        this.context = context;
        this.list = list;
        this.UserID = UserID;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_chat_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserChatlistResponse.ParametersBean bean = list.get(position);
        // Built for every row but read only by the FILE and AUDIO taps: the image_base_url string
        // resource followed by the message's file path.
        final String fileUrl = context.getString(R.string.image_base_url) + bean.getFile_url();
        boolean own = bean.getFrom_login_id().equals(UserID);
        holder.msg_LL.setGravity(own ? Gravity.END : Gravity.START);
        holder.msg_tv.setBackgroundColor(ContextCompat.getColor(context, own ? R.color.apply_btn : R.color.lite_grey));
        holder.msg_tv.setTextColor(ContextCompat.getColor(context, own ? R.color.white : android.R.color.black));
        // Type strings are compared exactly, so any other type, TEXT included, falls through to
        // showing the message body.
        if (bean.getType().equals("FILE")) {
            holder.msg_tv.setText("File: " + bean.getFile_url());
            holder.msg_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on the full URL lets whichever app handles that URL open the
                    // file.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)));
                }
            });
        } else if (bean.getType().equals("AUDIO")) {
            holder.msg_tv.setText("Voice message");
            holder.msg_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChatActivity) context).GetAudioPath(fileUrl);
                }
            });
        } else {
            holder.msg_tv.setText(bean.getMessage());
            // Holders are recycled, so a click listener left by a FILE or AUDIO message bound to
            // this holder earlier must be cleared here; the long-click listener is cleared below
            // for the same reason.
            holder.msg_tv.setOnClickListener(null);
        }
        if (own) {
            holder.msg_tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(context)
                            .setMessage("Delete this message?")
                            .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((ChatActivity) context).deleteMessage(bean.getMessage_id());
                                }
                            })
                            .setNegativeButton("no", null)
                            .show();
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
        } else {
            holder.msg_tv.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's container and text view once per holder, so each bind reuses them instead
     * of searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout msg_LL;
        TextView msg_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            msg_LL = itemView.findViewById(R.id.msg_LL);
            msg_tv = itemView.findViewById(R.id.msg_tv);
        }
    }
}
