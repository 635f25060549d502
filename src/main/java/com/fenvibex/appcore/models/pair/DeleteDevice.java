/*
 * Pairs a request holding a phone number and a MAC address, both "0" until set, with a response
 * whose errCode and errMessage Gson reads by those JSON names.
 */
package com.fenvibex.appcore.models.pair;

import com.google.gson.annotations.SerializedName;

public class DeleteDevice {
    public static class Request {
        private String PhoneNumber = "0";
        private String macAdress = "0";

        /**
         * Setters return this so they chain, as in new
         * Request().setPhoneNumber(p).setMacAdress(m).
         */
        public Request setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
            return this;
        }

        public Request setMacAdress(String macAdress) {
            this.macAdress = macAdress;
            return this;
        }
    }

    public static class Response {
        @SerializedName("errCode")
        private String errCode;
        @SerializedName("errMessage")
        private String errMessage;

        public String getErrCode() {
            return errCode;
        }

        public String getErrMessage() {
            return errMessage;
        }
    }
}
