/*
 * Answer of chat/users, read by Gson into a list of rows; getters return the strings as sent, so
 * flags and ids are compared as text, e.g. "1".equals(getIs_group()). SearchChatUserResponse
 * reuses this ParametersBean, so a change here changes both answers.
 */
package com.normenia.api.response;

import java.util.List;

public class ChatUserListResponse extends BaseResponse {
    /**
     * Null when the answer has no parameters key; Gson does not create an empty list.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    /** A person (is_group "0") or a group the caller belongs to (is_group "1", login_id empty).
     * image_url and group_image are relative to image_base_url. */
    public static class ParametersBean {
        private String login_id;
        private String name;
        private String image_url;
        private String is_group;
        private String group_id;
        private String group_name;
        private String group_image;

        public String getLogin_id() {
            return login_id;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getIs_group() {
            return is_group;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_image() {
            return group_image;
        }
    }
}
