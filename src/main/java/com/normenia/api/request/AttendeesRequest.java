/*
 * Body of tests/attendees; the fields have no getters and exist only to be serialized by name, and
 * the constructor takes all five as strings in a fixed order.
 */
package com.normenia.api.request;

public class AttendeesRequest {
    private String password;
    private String user_id;
    private String login_type;
    private String section_id;
    private String standard_id;

    public AttendeesRequest(String password, String user_id, String login_type, String section_id, String standard_id) {
        this.password = password;
        this.user_id = user_id;
        this.login_type = login_type;
        this.section_id = section_id;
        this.standard_id = standard_id;
    }
}
