/*
 * Body of chat/delete, naming the message to remove and the caller's login id, with the caller's
 * password.
 */
package com.normenia.api.request;

public class DeleteChatRequest {
    private String password;
    private String login_id;
    private String message_id;

    public DeleteChatRequest(String password, String login_id, String message_id) {
        this.password = password;
        this.login_id = login_id;
        this.message_id = message_id;
    }
}
