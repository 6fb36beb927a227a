/*
 * Answer of the tests call: each row describes one test, with every field a string exactly as the
 * server sends it, duration and is_shuffle included, so any arithmetic or flag check has to parse
 * the text first.
 */
package com.normenia.api.response;

import java.util.List;

public class GetAllTestResponse extends BaseResponse {
    /**
     * Null, not empty, when parameters is missing from the JSON.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    /** date is "dd, MMM yy hh:mm a", the form OnlineTestActivity.convertable reads. */
    public static class ParametersBean {
        private String test_id;
        private String test_name;
        private String subject;
        private String standard_id;
        private String section_id;
        private String duration;
        private String is_shuffle;
        private String date;

        public String getTest_id() {
            return test_id;
        }

        public String getTest_name() {
            return test_name;
        }

        public String getSubject() {
            return subject;
        }

        public String getStandard_id() {
            return standard_id;
        }

        public String getSection_id() {
            return section_id;
        }

        public String getDuration() {
            return duration;
        }

        public String getIs_shuffle() {
            return is_shuffle;
        }

        public String getDate() {
            return date;
        }
    }
}
