/*
 * Answer of chat/list and, through SendMessageResponse, of chat/send; Gson fills one row per
 * message with every field held as text.
 */
package com.normenia.api.response;

import java.util.List;

public class UserChatlistResponse extends BaseResponse {
    /**
     * Null when the answer carries no parameters.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    /** type is TEXT, FILE or AUDIO; file_url is relative to image_base_url; is_seen "0"/"1";
     * date_time "yyyy-MM-dd HH:mm:ss". to_login_id is empty in a group. */
    public static class ParametersBean {
        private String message_id;
        private String from_login_id;
        private String to_login_id;
        private String message;
        private String type;
        private String file_url;
        private String is_seen;
        private String date_time;

        public String getMessage_id() {
            return message_id;
        }

        public String getFrom_login_id() {
            return from_login_id;
        }

        public String getTo_login_id() {
            return to_login_id;
        }

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }

        public String getFile_url() {
            return file_url;
        }

        /**
         * A string, so test it with "1".equals(...) rather than as a boolean.
         */
        public String getIs_seen() {
            return is_seen;
        }

        public String getDate_time() {
            return date_time;
        }
    }
}
