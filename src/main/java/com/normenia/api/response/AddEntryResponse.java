package com.normenia.api.response;

import java.util.List;

/** parameters: the id of the recorded entry. */
public class AddEntryResponse extends BaseResponse {
    private List<String> parameters;

    public List<String> getParameters() {
        return parameters;
    }
}
