/*
 * Models for changing a user's display name. The request adds username and displayname fields to
 * the BaseRequest fields; each starts as "0" and has a chaining setter. The response maps the
 * "root" key to a holder with one result string.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class ChangeUserName {

    public static class Request extends BaseRequest {
        private String username = "0";
        private String displayname = "0";

        public Request setDisplayName(String displayname) {
            this.displayname = displayname;
            return this;
        }

        public Request setUsername(String username) {
            this.username = username;
            return this;
        }

    }

    public class Response {
        public ChangeUserNameResult getContent() {
            return content;
        }

        /**
         * The field is filled from the "root" key and stays null if that key is missing.
         */
        @SerializedName("root")
        private ChangeUserNameResult content;

        public class ChangeUserNameResult {
            private String result;

            public String getResult() {
                return result;
            }
        }
    }
}
