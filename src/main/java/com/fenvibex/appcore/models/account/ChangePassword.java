/*
 * Models for changing a password. The request carries username, the current password and the new
 * password, each "0" until its setter runs. The setters return the same request so they can be
 * chained. The response maps the "root" key to a holder with a single result string.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class ChangePassword {

    public static class Request extends BaseRequest {
        private String username = "0";
        private String password = "0";
        private String passwordnew = "0";

        public Request setPassword(String password) {
            this.password = password;
            return this;
        }

        public Request setUsername(String username) {
            this.username = username;
            return this;
        }

        /**
         * This sets passwordnew and leaves password, the current password, unchanged.
         */
        public Request setPasswordNew(String passwordnew) {
            this.passwordnew = passwordnew;
            return this;
        }
    }

    public class Response {
        public ChangePasswordResult getContent() {
            return content;
        }

        /**
         * Gson fills this from the "root" key and leaves it null when that key is missing.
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
