/*
 * Models for signing in. The request adds username and password, both "0" until set, through
 * setters that return the same request for chaining. The response maps the "root" key to a holder
 * with a result string, a display name and a list of user items carrying username, display name,
 * gender, user id and phone.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class SignIn {
    public static class Request extends BaseRequest {
        private String username = "0";
        private String password = "0";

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
        public SignInResult getContent() {
            return content;
        }

        /**
         * Filled from "root"; null if that key is absent from the response.
         */
        @SerializedName("root")
        private SignInResult content;

        public class SignInResult {

            public String getResult() {
                return result;
            }

            public String getDisplayname() {
                return displayname;
            }

            /**
             * Returns the deserialized list directly, null when item is missing and empty when the
             * array is empty.
             */
            public List<Item> getItem() {
                return item;
            }

            private String result;
            private String displayname;
            private List<Item> item;

            /**
             * One entry per element of the item array, with every value kept as a string.
             */
            public class Item {
                private String username;
                private String displayname;
                private String gender;
                private String userid;
                private String phone;

                public String getUsername() {
                    return username;
                }

                public String getUserid() {
                    return userid;
                }

                public String getPhone() {
                    return phone;
                }

                public String getGender() {
                    return gender;
                }

                /**
                 * This is the item's displayname and may differ from the result-level displayname.
                 */
                public String getDisplayname() {
                    return displayname;
                }
            }
        }
    }
}
