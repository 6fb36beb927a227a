/*
 * Shows the chat users the signed-in user can reach. The list is fetched from the API when the go
 * button is tapped, using the trimmed text of the admission-number field as the search term.
 * onCreateView reads the login type and user id from shared preferences and the standard and
 * section ids from the fragment arguments. GetChatList sends all of these in one request and fills
 * the RecyclerView with a ChatListAdapter. GetChatListBySearch sends a smaller request and only
 * shows the server message when no parameters come back.
 */
package com.normenia.OnlineClassVideos.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineClassVideos.Adapter.ChatListAdapter;
import com.normenia.api.request.ChatUserListRequest;
import com.normenia.api.request.SearchChatUserRequest;
import com.normenia.api.response.ChatUserListResponse;
import com.normenia.api.response.SearchChatUserResponse;
import com.normenia.global.MyFunctions;
import com.davinder.futuristicschools.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalkToTeacherFragment extends Fragment {
    @BindView(R.id.Btn_txt_go)
    TextView Btn_txt_go;
    @BindView(R.id.ChatRv)
    RecyclerView ChatRv;
    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.AdmissionNo_Edt)
    EditText AdmissionNo_Edt;
    /**
     * Read from shared preferences in onCreateView and sent with every request from this fragment.
     */
    String UserID;
    String loginType;
    /**
     * Filled from the fragment arguments; they stay null when no arguments were supplied.
     */
    String sectionID,standardID;
    /**
     * Holds the last query taken from the admission-number field when go was tapped.
     */
    String search="";

    public TalkToTeacherFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_talk_to_teacher, container, false);
        ButterKnife.bind(this, root);

        // loginType falls back to "4" and UserID to an empty string when the preferences hold no
        // value.
        loginType= MyFunctions.getSharedPrefs(getActivity(), "loginType", "4");
        UserID= MyFunctions.getSharedPrefs(getActivity(), "login_id", "");
        ChatRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // getArguments() can return null; the resulting exception is caught, so the fragment still
        // opens and the ids are sent as null.
        try {
            standardID = getArguments().getString("standardID");
            sectionID = getArguments().getString("sectionID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Btn_txt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming turns "  123 " into "123"; a blank field sends an empty search rather
                // than skipping the call.
                search = AdmissionNo_Edt.getText().toString().trim();
                GetChatList(search);


            }
        });
        return root;
    }

    public void GetChatList(String search){
        loader.setVisibility(View.VISIBLE);

        // The request password is the MD5 of a fixed prefix followed by UserID, rebuilt on every
        // call, so it changes only when the user id changes.
        String raw = "YOUR_API_SALT" + UserID;
        String password = MyFunctions.md5(raw);

        ChatUserListRequest req=new ChatUserListRequest(password,UserID,loginType,search,standardID,sectionID);
        Call<ChatUserListResponse> responseCall= MyFunctions.getApi(getActivity()).getChatUsers(req);
        responseCall.enqueue(new Callback<ChatUserListResponse>() {
            @Override
            public void onResponse(Call<ChatUserListResponse> call, Response<ChatUserListResponse> response) {
                // The response can arrive after the fragment's view is destroyed; returning here
                // avoids touching the loader and list views that belonged to that view.
                if(getView()==null){
                    return;
                }

                loader.setVisibility(View.GONE);
                ChatUserListResponse resp=response.body();
                if(resp!=null&&resp.isSuccess()){

                    // Each non-empty result gets a fresh adapter, replacing whatever list was
                    // shown before.
                    if(resp.getParameters()!=null&& !resp.getParameters().isEmpty()){
                        ChatListAdapter chatListAdapter=new ChatListAdapter(getActivity(),resp.getParameters());
                        ChatRv.setAdapter(chatListAdapter);
                    }
                    else {
                        // Clearing the adapter stops results from an earlier search staying
                        // visible beside the server's "nothing found" message.
                        ChatRv.setAdapter(null);
                        Toast.makeText(getActivity(), resp.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    // A null body, for example on an error status, falls back to the HTTP status
                    // message for the toast.
                    Toast.makeText(getActivity(), resp!=null?resp.getMessage():response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChatUserListResponse> call, Throwable t) {
                if(getView()==null){
                    return;
                }
                loader.setVisibility(View.GONE);
                MyFunctions.toastShort(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Uses only the id, search and login type, without standard or section, and never sets an
     * adapter from its result.
     */
    public void GetChatListBySearch(String search){
        loader.setVisibility(View.VISIBLE);

        String raw = "YOUR_API_SALT" + UserID;
        String password = MyFunctions.md5(raw);

        SearchChatUserRequest req=new SearchChatUserRequest(password,UserID,search,loginType);
        Call<SearchChatUserResponse> responseCall= MyFunctions.getApi(getActivity()).getChatUsersBySearch(req);
        responseCall.enqueue(new Callback<SearchChatUserResponse>() {
            @Override
            public void onResponse(Call<SearchChatUserResponse> call, Response<SearchChatUserResponse> response) {
                if(getView()==null){
                    return;
                }

                loader.setVisibility(View.GONE);
                SearchChatUserResponse resp=response.body();
                if(resp!=null&&resp.isSuccess()){

                    // This is the only branch that gives feedback; a successful response with
                    // parameters changes nothing on screen apart from hiding the loader.
                    if(resp.getParameters()==null){
                        Toast.makeText(getActivity(), resp.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<SearchChatUserResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }

}
