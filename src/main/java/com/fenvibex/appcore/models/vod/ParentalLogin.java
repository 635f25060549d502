/*
 * Sends one password value through BaseRequest's putValue and reads back only the root.result
 * string, e.g. {"root":{"result":"1"}} gives getContent().getResult() equal to "1".
 */
package com.fenvibex.appcore.models.vod;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class ParentalLogin {
    public static class Request extends BaseRequest {
        private String password = "";

        public Request(String password) {
            this.password = password;
        }

        @Override
        public String getBaseString() {
            putValue(this.password);
            return super.getBaseString();
        }
    }

    public static class Response {
        public class ParentalContent {
            @SerializedName("result")
            private String result;

            public String getResult() {
                return result;
            }
        }

        @SerializedName("root")
        private ParentalContent content;

        public ParentalContent getContent() {
            return content;
        }
    }
}
