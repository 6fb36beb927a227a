/*
 * Body of chat/seen; group_id comes before is_group in this constructor, the reverse of
 * UserChatlistRequest, so arguments must follow each constructor's own order.
 */
package com.normenia.api.request;

public class UpdateSeenRequest {
    private String password;
    private String login_id;
    private String to_login_id;
    private String group_id;
    private String is_group;

    public UpdateSeenRequest(String password, String login_id, String to_login_id, String group_id, String is_group) {
        this.password = password;
        this.login_id = login_id;
        this.to_login_id = to_login_id;
        this.group_id = group_id;
        this.is_group = is_group;
    }
}
