package com.normenia.api.response;

import java.util.List;

/** Same rows as ChatUserListResponse, so one adapter shows both. */
public class SearchChatUserResponse extends BaseResponse {
    private List<ChatUserListResponse.ParametersBean> parameters;

    public List<ChatUserListResponse.ParametersBean> getParameters() {
        return parameters;
    }
}
