/*
 * Declares the school's API for Retrofit: each method POSTs its request object, turned into JSON
 * by Gson from its field names, to a path under the base URL, and returns a Call of the matching
 * response class for the caller to enqueue. MyFunctions.getApi builds the implementation, and
 * every response class used here extends BaseResponse, so callers check isSuccess and getMessage
 * before reading parameters.
 */
package com.normenia.api;

import com.normenia.api.request.AddEntryRequest;
import com.normenia.api.request.AttendeesRequest;
import com.normenia.api.request.ChatUserListRequest;
import com.normenia.api.request.DeleteChatRequest;
import com.normenia.api.request.GetTestRequest;
import com.normenia.api.request.ListTeacherDetailsRequest;
import com.normenia.api.request.SearchChatUserRequest;
import com.normenia.api.request.SendMessageRequest;
import com.normenia.api.request.UpdateSeenRequest;
import com.normenia.api.request.UserChatlistRequest;
import com.normenia.api.response.AddEntryResponse;
import com.normenia.api.response.AttendeesResponse;
import com.normenia.api.response.ChatUserListResponse;
import com.normenia.api.response.DeleteChatResponse;
import com.normenia.api.response.GetAllTestResponse;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.api.response.SearchChatUserResponse;
import com.normenia.api.response.SendMessageResponse;
import com.normenia.api.response.UpdateSeenResponse;
import com.normenia.api.response.UserChatlistResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The school's API, relative to R.string.base_url. */
public interface ApiInterface {

    /**
     * Lists the people and groups the caller can chat with; its request also carries search,
     * standard_id and section_id.
     */
    @POST("chat/users")
    Call<ChatUserListResponse> getChatUsers(@Body ChatUserListRequest request);

    /**
     * Returns the same row type as the users call, for the given search text.
     */
    @POST("chat/users/search")
    Call<SearchChatUserResponse> getChatUsersBySearch(@Body SearchChatUserRequest request);

    /**
     * Returns message rows for the conversation the request names by to_login_id, group_id and
     * is_group, with last_id also sent.
     */
    @POST("chat/list")
    Call<UserChatlistResponse> getChatList(@Body UserChatlistRequest request);

    /**
     * The answer lists the stored messages in the same row form as chat/list.
     */
    @POST("chat/send")
    Call<SendMessageResponse> SendMessage(@Body SendMessageRequest request);

    @POST("chat/seen")
    Call<UpdateSeenResponse> UpdateSeen(@Body UpdateSeenRequest request);

    @POST("chat/delete")
    Call<DeleteChatResponse> DeleteChat(@Body DeleteChatRequest request);

    /**
     * Returns one GetAllTestResponse row per test, for the user, login type and type in the
     * request.
     */
    @POST("tests")
    Call<GetAllTestResponse> GET_ALL_TEST_RESPONSE_CALL(@Body GetTestRequest request);

    @POST("tests/attendees")
    Call<AttendeesResponse> getAttendeesList(@Body AttendeesRequest request);

    @POST("tests/entry")
    Call<AddEntryResponse> GET_Entry(@Body AddEntryRequest request);

    /**
     * SignInActivity calls this and shows the first returned row in the staff profile.
     */
    @POST("staff/details")
    Call<ListAllTeachersResponse> getTeacherDetailss(@Body ListTeacherDetailsRequest request);
}
