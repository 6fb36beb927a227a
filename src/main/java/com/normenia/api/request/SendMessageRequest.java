/*
 * Body of chat/send, one message to a person or a group. The constructor takes twelve strings
 * positionally, flags such as is_stud_send and is_group included, so a swapped pair still compiles
 * and only shows up as a wrong request; a null field is left out of the JSON by Gson's default
 * settings.
 */
package com.normenia.api.request;

public class SendMessageRequest {
    private String password;
    private String login_id;
    private String from_login_id;
    private String to_login_id;
    private String message;
    private String file;
    private String file_extension;
    private String is_stud_send;
    private String type;
    private String file_name;
    private String is_group;
    private String group_id;

    public SendMessageRequest(String password, String login_id, String from_login_id, String to_login_id, String message, String file, String file_extension, String is_stud_send, String type, String file_name, String is_group, String group_id) {
        this.password = password;
        this.login_id = login_id;
        this.from_login_id = from_login_id;
        this.to_login_id = to_login_id;
        this.message = message;
        this.file = file;
        this.file_extension = file_extension;
        this.is_stud_send = is_stud_send;
        this.type = type;
        this.file_name = file_name;
        this.is_group = is_group;
        this.group_id = group_id;
    }
}
