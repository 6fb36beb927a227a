package com.normenia.api.response;

import java.util.List;

/** parameters: the messages stored (one per file for FILE and AUDIO). */
public class SendMessageResponse extends BaseResponse {
    private List<UserChatlistResponse.ParametersBean> parameters;

    public List<UserChatlistResponse.ParametersBean> getParameters() {
        return parameters;
    }
}
