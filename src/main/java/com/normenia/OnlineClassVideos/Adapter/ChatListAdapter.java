/*
 * Shows chat contacts in a RecyclerView, one row per response bean, with only the name filled in.
 * Tapping a row opens ChatActivity. It passes the bean's ids, name, group flag and full image
 * URLs, plus the signed-in user's login id from shared preferences.
 */
package com.normenia.OnlineClassVideos.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;
import com.normenia.OnlineClassVideos.ChatActivity;
import com.normenia.api.response.ChatUserListResponse;
import com.normenia.global.MyFunctions;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    Activity activity;
    List<ChatUserListResponse.ParametersBean> list;

    /**
     * Keeps the caller's list by reference, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public ChatListAdapter(Activity activity, List<ChatUserListResponse.ParametersBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChatUserListResponse.ParametersBean bean = list.get(position);
        holder.name_tv.setText(bean.getName());
        // A new listener is set on every bind and captures this row's bean, so a recycled holder
        // never opens the previous row's chat.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageBaseUrl = activity.getString(R.string.image_base_url);
                // Image paths are prefixed with the image_base_url string resource. is_group is
                // sent as "1" only when the bean holds exactly "1"; any other value, null
                // included, becomes "0". The sender's login id is read when the row is tapped, not
                // when it is bound.
                activity.startActivity(new Intent(activity, ChatActivity.class)
                        .putExtra("to_login_id", bean.getLogin_id())
                        .putExtra("from_login_id", MyFunctions.getSharedPrefs(activity, "login_id", ""))
                        .putExtra("name", bean.getName())
                        .putExtra("imageUrl", imageBaseUrl + bean.getImage_url())
                        .putExtra("groupId", bean.getGroup_id())
                        .putExtra("is_group", "1".equals(bean.getIs_group()) ? "1" : "0")
                        .putExtra("group_image", imageBaseUrl + bean.getGroup_image())
                        .putExtra("group_name", bean.getGroup_name()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }
}
