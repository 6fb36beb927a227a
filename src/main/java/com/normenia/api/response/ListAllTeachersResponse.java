/*
 * Answer of staff/details; each row is one staff member's profile. Gson binds fields by name, and
 * four fields use SerializedName so their camelCase names still read the server's snake_case keys.
 */
package com.normenia.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAllTeachersResponse extends BaseResponse {
    /**
     * SignInActivity posts the first element as a sticky EventBus event before opening
     * StaffProfileFragment.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    /** One staff member; image_path is relative to image_base_url (empty when there is none). */
    public static class ParametersBean {
        private String first_name;
        private String standard_description;
        private String section_description;
        private String phone_number;
        private String date_of_birth;
        private String designation;
        private String marital_status;
        /**
         * The annotation, not the field name, decides the JSON key; renaming the field is
         * harmless, changing the string is not.
         */
        @SerializedName("date_of_joining")
        private String dateOfJoining;
        @SerializedName("email_id")
        private String emailId;
        @SerializedName("permanent_address")
        private String permanentAddress;
        @SerializedName("father_name")
        private String fatherName;
        private String image_path;
        private String incharge_class;
        private String emergency_mobile_number;

        /**
         * Plain fields like this one are matched by their exact name, so they keep the server's
         * spelling.
         */
        public String getFirst_name() {
            return first_name;
        }

        public String getStandard_description() {
            return standard_description;
        }

        public String getSection_description() {
            return section_description;
        }

        public String getPhone_number() {
            return phone_number;
        }

        /**
         * If sent as yyyy-MM-dd, MyFunctions.datedobFormatterConvert turns it into a form such as
         * "03 Feb 2001"; any other text passes through unchanged.
         */
        public String getDate_of_birth() {
            return date_of_birth;
        }

        public String getDesignation() {
            return designation;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public String getDateOfJoining() {
            return dateOfJoining;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getPermanentAddress() {
            return permanentAddress;
        }

        public String getFatherName() {
            return fatherName;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getIncharge_class() {
            return incharge_class;
        }

        public String getEmergency_mobile_number() {
            return emergency_mobile_number;
        }
    }
}
