/*
 * Models for listing users by phone. The request adds a single phone field, "0" until set, with a
 * chaining setter. The response maps the "root" key to a holder with result and timegetcode
 * strings.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class GetListUser {
    public static class Request extends BaseRequest {
        private String phone = "0";

        public Request setPhone(String phone) {
            this.phone = phone;
            return this;
        }
    }

    public class Response {
        public GetListUserResult getContent() {
            return content;
        }

        /**
         * Filled from "root"; null when that key is missing.
         */
        @SerializedName("root")
        private GetListUserResult content;

        public class GetListUserResult {

            public String getResult() {
                return result;
            }

            public String getTimegetcode() {
                return timegetcode;
            }

            private String result;
            private String timegetcode;


        }
    }
}
