/*
 * Models for setting a new password after a forgotten one. The request adds username, phone and
 * password fields on top of the BaseRequest fields, each "0" until set, and its setters return the
 * request so they can be chained. The response maps the "root" key to a holder with one result
 * string.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class ChangeForgotPassword {
    public static class Request extends BaseRequest {
        private String username = "0";
        private String phone = "0";
        private String password = "0";

        public Request setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Request setUsername(String username) {
            this.username = username;
            return this;
        }

        /**
         * The value goes into the password field; this request has no separate field for the new
         * password.
         */
        public Request setPasswordNew(String passwordnew) {
            this.password = passwordnew;
            return this;
        }
    }

    public class Response {
        public ChangePasswordResult getContent() {
            return content;
        }

        /**
         * The "root" key is mapped here instead of "content"; the holder is null if the key is
         * absent.
         */
        @SerializedName("root")
        private ChangePasswordResult content;

        public class ChangePasswordResult {
            private String result;

            public String getResult() {
                return result;
            }
        }
    }
}
