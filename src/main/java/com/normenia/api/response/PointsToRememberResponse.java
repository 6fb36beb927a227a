package com.normenia.api.response;

import java.util.List;

/** parameters holds one entry, the chapter; its contents are the cards. */
public class PointsToRememberResponse extends BaseResponse {
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    public static class ParametersBean {
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public static class ContentsBean {
            /** An HTML fragment. */
            private String content;
            /** A full image URL, or empty when the card has no image. */
            private String image;

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
