/*
 * Body of chat/list; last_id travels as a string like every other field, and null values are
 * dropped from the JSON by Gson's defaults.
 */
package com.normenia.api.request;

public class UserChatlistRequest {
    private String password;
    private String login_id;
    private String to_login_id;
    private String last_id;
    private String is_group;
    private String group_id;

    public UserChatlistRequest(String password, String login_id, String to_login_id, String last_id, String is_group, String group_id) {
        this.password = password;
        this.login_id = login_id;
        this.to_login_id = to_login_id;
        this.last_id = last_id;
        this.is_group = is_group;
        this.group_id = group_id;
    }
}
