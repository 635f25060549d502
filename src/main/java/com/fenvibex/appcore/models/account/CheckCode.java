/*
 * Models for checking a code. The request carries phone, code, username and type, each "0" until
 * set, through setters that return the same request for chaining. The response maps the "root" key
 * to a holder whose type is named CheckPhoneResult but holds only a result string.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class CheckCode {
    public static class Request extends BaseRequest {
        private String phone = "0";
        private String code = "0";
        private String username = "0";
        private String type = "0";

        public Request setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Request setCode(String code) {
            this.code = code;
            return this;
        }

        public Request setUsername(String username) {
            this.username = username;
            return this;
        }

        /**
         * The type is sent as a free string with no check against a fixed set of values.
         */
        public Request setType(String type) {
            this.type = type;
            return this;
        }
    }

    public class Response {
        public CheckPhoneResult getContent() {
            return content;
        }

        /**
         * Filled from the "root" key; null when the response lacks it.
         */
        @SerializedName("root")
        private CheckPhoneResult content;

        public class CheckPhoneResult {
            private String result;

            public String getResult() {
                return result;
            }
        }
    }
}
