/*
 * Body of chat/users/search; login_type comes after search here, unlike in ChatUserListRequest, so
 * arguments must follow this constructor's order.
 */
package com.normenia.api.request;

public class SearchChatUserRequest {
    private String password;
    private String login_id;
    private String search;
    private String login_type;

    public SearchChatUserRequest(String password, String login_id, String search, String login_type) {
        this.password = password;
        this.login_id = login_id;
        this.search = search;
        this.login_type = login_type;
    }
}
