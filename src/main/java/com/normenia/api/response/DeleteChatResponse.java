package com.normenia.api.response;

import java.util.List;

/** parameters: the id of the deleted message. */
public class DeleteChatResponse extends BaseResponse {
    private List<String> parameters;

    public List<String> getParameters() {
        return parameters;
    }
}
