/*
 * Models for requesting a code. The request adds phone, username and password, each "0" until set,
 * with setters that return the same request for chaining. The response maps the "root" key to a
 * holder with result and timegetcode strings.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class GetCode {
    public static class Request extends BaseRequest {
        private String phone = "0";
        private String username = "0";
        private String password = "0";

        public Request setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Request setUsername(String username) {
            this.username = username;
            return this;
        }

        public Request setPassword(String password) {
            this.password = password;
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
             * timegetcode is returned as the raw string from the response, with no parsing or unit
             * conversion here, and is null if the key is absent.
             */
            public String getTimegetcode() {
                return timegetcode;
            }

            private String result;
            private String timegetcode;


        }
    }
}
