/*
 * Request and response shapes for a call that returns a list of device entries. The request holds
 * PhoneNumber, defaulting to "0", and uiid and UDID, defaulting to empty strings, all set through
 * chaining setters. The response maps a JSON "result" array to a list of ResultItem, each with
 * contract, description, boxName, macAdress, an int standby from the "Standby" key and a boolean
 * passWordDial, alongside errCode and errMessage.
 */
package com.fenvibex.appcore.models.pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListDevice {
    public static class Request {
        private String PhoneNumber = "0";
        private String uiid = "";
        private String UDID = "";

        public Request setPhoneNumber(String PhoneNumber){
            this.PhoneNumber = PhoneNumber;
            return this;
        }


        public Request setUiid(String uiid){
            this.uiid = uiid;
            return this;
        }

        public Request setUDID(String UDID) {
            this.UDID = UDID;
            return this;
        }
    }

    public static class Response {
        /**
         * Starts as an empty ArrayList, so when the "result" key is missing the list stays empty;
         * an explicit JSON null, or setResult(null), replaces it with null.
         */
        @SerializedName("result")
        private List<ResultItem> result = new ArrayList<>();
        @SerializedName("errCode")
        private String errCode;
        @SerializedName("errMessage")
        private String errMessage;

        public List<ResultItem> getResult() {
            return result;
        }

        public void setResult(List<ResultItem> result) {
            this.result = result;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public String getErrCode() {
            return errCode;
        }

        public void setErrMessage(String errMessage) {
            this.errMessage = errMessage;
        }

        public String getErrMessage() {
            return errMessage;
        }

        /**
         * Prints the list through List.toString, which calls ResultItem.toString for each entry,
         * e.g. result = '[ResultItem{passWordDial = 'false',...}]'.
         */
        @Override
        public String toString() {
            return
                    "Response{" +
                            "result = '" + result + '\'' +
                            ",errCode = '" + errCode + '\'' +
                            ",errMessage = '" + errMessage + '\'' +
                            "}";
        }
    }

    /**
     * A static nested class, so it can be created without a ListDevice instance; unlike
     * AddDevice.Result, it keeps only the six fields declared here.
     */
    public static class ResultItem {
        @SerializedName("contract")
        private String contract;
        @SerializedName("description")
        private String description;
        @SerializedName("boxName")
        private String boxName;
        @SerializedName("macAdress")
        private String macAdress;
        /**
         * The capitalised JSON key "Standby" maps to the lower-case standby; as an int, a missing
         * key leaves it at 0.
         */
        @SerializedName("Standby")
        private int standby;
        @SerializedName("passWordDial")
        private boolean passWordDial;

        public void setPassWordDial(boolean passWordDial){
            this.passWordDial = passWordDial;
        }

        public boolean isPassWordDial(){
            return passWordDial;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getContract() {
            return contract;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public String getBoxName() {
            return boxName;
        }

        public void setMacAdress(String macAdress) {
            this.macAdress = macAdress;
        }

        public String getMacAdress() {
            return macAdress;
        }

        public void setStandby(int standby) {
            this.standby = standby;
        }

        public int getStandby() {
            return standby;
        }

        /**
         * Starts with passWordDial although that field is declared last, so the printed order
         * differs from the declaration order; the boolean prints quoted, e.g. passWordDial =
         * 'true'.
         */
        @Override
        public String toString() {
            return
                    "ResultItem{" +
                            "passWordDial = '" + passWordDial + '\'' +
                            ",contract = '" + contract + '\'' +
                            ",description = '" + description + '\'' +
                            ",boxName = '" + boxName + '\'' +
                            ",macAdress = '" + macAdress + '\'' +
                            ",standby = '" + standby + '\'' +
                            "}";
        }
    }
}
