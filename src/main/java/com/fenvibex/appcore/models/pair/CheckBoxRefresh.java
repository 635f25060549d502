/*
 * Request and response shapes for a check keyed by a macAdress string. The request holds
 * macAdress, "0" until set by a chaining setter, with a getter to read it back. The response maps
 * result, errCode, errMessage and the capitalised "Standby" key, which lands in an int field also
 * named Standby.
 */
package com.fenvibex.appcore.models.pair;

import com.google.gson.annotations.SerializedName;

public class CheckBoxRefresh  {

    public static class Request{
        private String macAdress = "0";
        public Request setMacAdress(String macAdress) {
            this.macAdress = macAdress;
            return this;
        }
        public String getMacAdress() {
            return macAdress;
        }
    }

    public class Response {
        @SerializedName("result")
        private String result;
        @SerializedName("errCode")
        private String errCode;
        /**
         * An int, so when "Standby" is absent from the reply, getStandby returns 0.
         */
        @SerializedName("Standby")
        private int Standby;
        @SerializedName("errMessage")
        private String errMessage;

        public void setResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public String getErrCode() {
            return errCode;
        }

        public void setStandby(int Standby) {
            this.Standby = Standby;
        }

        public int getStandby() {
            return Standby;
        }

        public void setErrMessage(String errMessage) {
            this.errMessage = errMessage;
        }

        public String getErrMessage() {
            return errMessage;
        }

        /**
         * Labels the value as standby in lower case although the field and JSON key are Standby,
         * e.g. Response{result = 'ok',errCode = '0',standby = '1',errMessage = 'null'}.
         */
        @Override
        public String toString() {
            return
                    "Response{" +
                            "result = '" + result + '\'' +
                            ",errCode = '" + errCode + '\'' +
                            ",standby = '" + Standby + '\'' +
                            ",errMessage = '" + errMessage + '\'' +
                            "}";
        }
    }
}
