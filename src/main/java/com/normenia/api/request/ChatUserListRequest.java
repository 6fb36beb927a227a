/*
 * Body of chat/users: credentials, the caller's type, a search text and the standard and section
 * to list; every value is a string, so the compiler can't catch two arguments passed in swapped
 * order.
 */
package com.normenia.api.request;

public class ChatUserListRequest {
    private String password;
    private String login_id;
    private String login_type;
    private String search;
    private String standard_id;
    private String section_id;

    public ChatUserListRequest(String password, String login_id, String login_type, String search, String standard_id, String section_id) {
        this.password = password;
        this.login_id = login_id;
        this.login_type = login_type;
        this.search = search;
        this.standard_id = standard_id;
        this.section_id = section_id;
    }
}
