/*
 * Models for requesting a code when a password is forgotten. The request adds phone and username,
 * both "0" until set, through chaining setters. The response maps the "root" key to a holder with
 * result and timegetcode strings.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class GetCodeForgetPass {

    public static class Request extends BaseRequest {
        private String phone = "0";
        private String username = "0";

        public Request setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Request setUsername(String username) {
            this.username = username;
            return this;
        }
    }

    public class Response {
        public GetCodeResult getContent() {
            return content;
        }

        @SerializedName("root")
        private GetCodeResult content;

        public class GetCodeResult {

            public String getResult() {
                return result;
            }

            /**
             * Returned unparsed as a string, and null if the response omits it.
             */
            public String getTimegetcode() {
                return timegetcode;
            }

            private String result;
            private String timegetcode;


        }
    }
}
