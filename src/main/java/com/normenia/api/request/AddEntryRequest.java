/*
 * Body of tests/entry: Gson writes the three private fields under their own names, so a renamed
 * field changes the JSON key the server sees.
 */
package com.normenia.api.request;

public class AddEntryRequest {
    private String password;
    private String user_id;
    private String test_id;

    public AddEntryRequest(String password, String user_id, String test_id) {
        this.password = password;
        this.user_id = user_id;
        this.test_id = test_id;
    }
}
