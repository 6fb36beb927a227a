/*
 * Answer of tests/attendees: Gson fills parameters with one student id and name per row; a key
 * missing from the JSON leaves its field null, and parameters itself is null if the list is
 * absent.
 */
package com.normenia.api.response;

import java.util.List;

public class AttendeesResponse extends BaseResponse {
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    public static class ParametersBean {
        private String student_id;
        private String student_name;

        public String getStudent_id() {
            return student_id;
        }

        public String getStudent_name() {
            return student_name;
        }
    }
}
