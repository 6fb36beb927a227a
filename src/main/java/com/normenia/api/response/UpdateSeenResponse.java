package com.normenia.api.response;

import java.util.List;

/** parameters: the ids of the messages marked seen. */
public class UpdateSeenResponse extends BaseResponse {
    private List<String> parameters;

    public List<String> getParameters() {
        return parameters;
    }
}
