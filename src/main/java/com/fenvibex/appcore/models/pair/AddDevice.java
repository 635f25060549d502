/*
 * Request and response shapes for registering a device. The request is filled through setters that
 * each return this, so all seven values can be set in one chain; only passWordDial has a default,
 * an empty string, and a getter, while the rest start null. The response carries errCode and
 * errMessage beside a Result object whose fields link JSON keys such as "url_channel", "Standby"
 * and "url_karatv" to camelCase Java names through @SerializedName. Response and Result each have
 * a toString that lists every field, so a whole reply can be printed at once.
 */
package com.fenvibex.appcore.models.pair;

import com.google.gson.annotations.SerializedName;

public class AddDevice {
    /**
     * A static nested class, so it can be built without an AddDevice instance, unlike Response and
     * Result below.
     */
    public static class Request {
        private String PhoneNumber;
        private String Key;
        private String UDID;
        private String name;
        private String description;
        private String macAdress;
        /**
         * Starts as an empty string rather than null, so getPassWordDial returns a non-null value
         * when the setter was never called, though setPassWordDial(null) would still store null.
         */
        private String passWordDial = "";

        /**
         * Each setter writes one field and returns this, so the order of a chain does not matter,
         * e.g. new Request().setKey(k).setUDID(u).
         */
        public Request setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
            return this;
        }
        public Request setKey(String Key) {
            this.Key = Key;
            return this;
        }
        public Request setUDID(String UDID) {
            this.UDID = UDID;
            return this;
        }
        public Request setName(String name) {
            this.name = name;
            return this;
        }
        public Request setDescription(String description) {
            this.description = description;
            return this;
        }
        public Request setMacAdress(String macAdress) {
            this.macAdress = macAdress;
            return this;
        }
        public Request setPassWordDial(String passWordDial) {
            this.passWordDial = passWordDial;
            return this;
        }
        /**
         * The only getter on Request, so passWordDial is the only value other code can read back
         * directly.
         */
        public String getPassWordDial() {
            return passWordDial;
        }
    }

    /**
     * A non-static inner class, so creating one by hand needs an enclosing AddDevice instance, as
     * in addDevice.new Response().
     */
    public class Response {
        /**
         * Maps the JSON "result" object onto Result; when the key is absent, Gson leaves this
         * null, so check for null before reading Result fields.
         */
        @SerializedName("result")
        private Result result;
        @SerializedName("errCode")
        private String errCode;
        @SerializedName("errMessage")
        private String errMessage;

        public void setResult(Result result) {
            this.result = result;
        }

        public Result getResult() {
            return result;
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
         * Embeds result through Result.toString, so a printed Response shows every Result field; a
         * null result prints as 'null'.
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
     * Mixes types: standby, volume and customerId are ints and passWordDial is a boolean, while
     * the rest are strings, so a missing key leaves an int at 0 and the boolean at false rather
     * than null.
     */
    public class Result {
        @SerializedName("allowDisplay")
        private String allowDisplay;
        @SerializedName("contract")
        private String contract;
        @SerializedName("profile")
        private String profile;
        @SerializedName("url_channel")
        private String urlChannel;
        @SerializedName("description")
        private String description;
        @SerializedName("mute")
        private String mute;
        /**
         * The JSON key is the capitalised "Standby" while the field is lower case; the annotation
         * is what links them, so a wrong key in it would leave standby at 0.
         */
        @SerializedName("Standby")
        private int standby;
        @SerializedName("url_karatv")
        private String urlKaratv;
        @SerializedName("special")
        private String special;
        @SerializedName("volume")
        private int volume;
        @SerializedName("url_remote")
        private String urlRemote;
        /**
         * Here passWordDial is a boolean, while AddDevice.Request holds a string of the same name;
         * nothing in this class converts one into the other.
         */
        @SerializedName("passWordDial")
        private boolean passWordDial;
        @SerializedName("appId")
        private String appId;
        /**
         * An int, so a missing customerId reads as 0 and cannot be told apart from a real 0.
         */
        @SerializedName("customerId")
        private int customerId;
        @SerializedName("watchingId")
        private String watchingId;
        @SerializedName("boxName")
        private String boxName;
        @SerializedName("fwVersion")
        private String fwVersion;
        @SerializedName("macAdress")
        private String macAdress;
        @SerializedName("url_box")
        private String urlBox;
        @SerializedName("parental")
        private String parental;

        public void setAllowDisplay(String allowDisplay) {
            this.allowDisplay = allowDisplay;
        }

        public String getAllowDisplay() {
            return allowDisplay;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getContract() {
            return contract;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getProfile() {
            return profile;
        }

        public void setUrlChannel(String urlChannel) {
            this.urlChannel = urlChannel;
        }

        public String getUrlChannel() {
            return urlChannel;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setMute(String mute) {
            this.mute = mute;
        }

        public String getMute() {
            return mute;
        }

        public void setStandby(int standby) {
            this.standby = standby;
        }

        public int getStandby() {
            return standby;
        }

        public void setUrlKaratv(String urlKaratv) {
            this.urlKaratv = urlKaratv;
        }

        public String getUrlKaratv() {
            return urlKaratv;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getSpecial() {
            return special;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getVolume() {
            return volume;
        }

        public void setUrlRemote(String urlRemote) {
            this.urlRemote = urlRemote;
        }

        public String getUrlRemote() {
            return urlRemote;
        }

        public void setPassWordDial(boolean passWordDial) {
            this.passWordDial = passWordDial;
        }

        /**
         * The boolean getter uses the is prefix, so reads go through isPassWordDial while writes
         * go through setPassWordDial.
         */
        public boolean isPassWordDial() {
            return passWordDial;
        }


        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setWatchingId(String watchingId){
            this.watchingId = watchingId;
        }

        public String getWatchingId(){
            return watchingId;
        }


        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public String getBoxName() {
            return boxName;
        }

        public void setFwVersion(String fwVersion) {
            this.fwVersion = fwVersion;
        }

        public String getFwVersion() {
            return fwVersion;
        }

        public void setMacAdress(String macAdress) {
            this.macAdress = macAdress;
        }

        public String getMacAdress() {
            return macAdress;
        }

        public void setUrlBox(String urlBox) {
            this.urlBox = urlBox;
        }

        public String getUrlBox() {
            return urlBox;
        }


        public void setParental(String parental) {
            this.parental = parental;
        }

        public String getParental() {
            return parental;
        }


        /**
         * Prints the JSON key names (url_channel, url_karatv, url_remote, url_box) rather than the
         * Java field names, and quotes the ints and the boolean too, e.g. volume = '10'.
         */
        @Override
        public String toString() {
            return
                    "Result{" +
                            "allowDisplay = '" + allowDisplay + '\'' +
                            ",contract = '" + contract + '\'' +
                            ",profile = '" + profile + '\'' +
                            ",url_channel = '" + urlChannel + '\'' +
                            ",description = '" + description + '\'' +
                            ",mute = '" + mute + '\'' +
                            ",standby = '" + standby + '\'' +
                            ",url_karatv = '" + urlKaratv + '\'' +
                            ",special = '" + special + '\'' +
                            ",volume = '" + volume + '\'' +
                            ",url_remote = '" + urlRemote + '\'' +
                            ",passWordDial = '" + passWordDial + '\'' +
                            ",appId = '" + appId + '\'' +
                            ",customerId = '" + customerId + '\'' +
                            ",watchingId = '" + watchingId + '\'' +
                            ",boxName = '" + boxName + '\'' +
                            ",fwVersion = '" + fwVersion + '\'' +
                            ",macAdress = '" + macAdress + '\'' +
                            ",url_box = '" + urlBox + '\'' +
                            ",parental = '" + parental + '\'' +
                            "}";
        }
    }
}
