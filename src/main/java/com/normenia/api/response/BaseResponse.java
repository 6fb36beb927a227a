package com.normenia.api.response;

/** The envelope every answer of the school's API has: success, message, parameters. */
public class BaseResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
