/*
 * Models for checking a phone number. The request adds a single phone field, "0" until set, with a
 * chaining setter. The response maps the "root" key to a holder with result and total strings.
 */
package com.fenvibex.appcore.models.account;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class CheckPhone {
    public static class Request extends BaseRequest {
        private String phone = "0";

        public Request setPhone(String phone) {
            this.phone = phone;
            return this;
        }
    }

    public class Response {
        public CheckPhoneResult getContent() {
            return content;
        }

        @SerializedName("root")
        private CheckPhoneResult content;

        public class CheckPhoneResult {

            public String getResult() {
                return result;
            }

            private String result;
            /**
             * total is kept as a string, not parsed as a number, and is null if absent.
             */
            private String total;

            public String getTotal() {
                return total;
            }

        }
    }
}
