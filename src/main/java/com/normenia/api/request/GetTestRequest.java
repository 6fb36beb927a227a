/*
 * Body of the tests call; its four strings are serialized under the field names as they stand.
 */
package com.normenia.api.request;

public class GetTestRequest {
    private String password;
    private String login_type;
    private String type;
    private String user_id;

    public GetTestRequest(String password, String login_type, String type, String user_id) {
        this.password = password;
        this.login_type = login_type;
        this.type = type;
        this.user_id = user_id;
    }
}
