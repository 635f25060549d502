/*
 * Describes the request and reply for querying a paired box's current state. The reply arrives
 * double-wrapped: Response holds Result1 under "result", which holds Result under a second
 * "result" key. Reading the box name therefore takes
 * response.getResult().getResult().getBoxName(). Result carries the box's reported settings and
 * identifiers as plain fields filled by Gson. Request is a chainable builder whose setters each
 * store one slot and return the same instance; it has no getters.
 */
package com.fenvibex.appcore.models.pair;

import com.google.gson.annotations.SerializedName;

public class PushCommandGetInfo {

    public PushCommandGetInfo() {
    }

    /**
     * Same envelope shape as in PushCommand but typed to Result1. Each of the three fields is null
     * when its key is missing from the reply.
     */
    public class Response{

        @SerializedName("result")
        private Result1 result;

        @SerializedName("errCode")
        private String errCode;

        @SerializedName("errMessage")
        private String errMessage;

        public void setResult(Result1 result){
            this.result = result;
        }

        public Result1 getResult(){
            return this.result;
        }

        public void setErrCode(String errCode){
            this.errCode = errCode;
        }

        public String getErrCode(){
            return this.errCode;
        }

        public void setErrMessage(String errMessage){
            this.errMessage = errMessage;
        }

        public String getErrMessage(){
            return this.errMessage;
        }

        @Override
        public String toString(){
            // Each value is quoted, so a null result or error field prints as 'null' inside the
            // quotes.
            return
                    "Response{" +
                            "result = '" + result + '\'' +
                            ",errCode = '" + errCode + '\'' +
                            ",errMessage = '" + errMessage + '\'' +
                            "}";
        }
    }

    /**
     * Exists only to unwrap the inner "result" level. With {"result":{"result":{...}}}, the outer
     * key fills Response.result and the inner key fills this field.
     */
    public class Result1 {

        @SerializedName("result")
        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }


    /**
     * Flat view of the box's state. Every field maps to the JSON key named in its annotation, so
     * renaming a Java field keeps the mapping, while changing an annotation string breaks it.
     */
    public class Result {

        public Result() {
        }

        @SerializedName("customertype")
        private String customertype;

        @SerializedName("standby")
        private String standby;

        @SerializedName("allowDisplay")
        private String allowDisplay;

        /**
         * Primitive, so when the key is absent it stays at 0, unlike the String fields, which stay
         * null.
         */
        @SerializedName("versionconf")
        private int versionconf;

        @SerializedName("contract")
        private String contract;

        @SerializedName("module")
        private String module;

        @SerializedName("profile")
        private String profile;

        /**
         * Also primitive, so an absent key reads as false and cannot be told apart from an
         * explicit false.
         */
        @SerializedName("mute")
        private boolean mute;

        @SerializedName("special")
        private String special;

        /**
         * Kept as a String although mute is a boolean, so callers must parse it before comparing
         * or doing arithmetic.
         */
        @SerializedName("volume")
        private String volume;

        @SerializedName("passWordDial")
        private String passWordDial;

        @SerializedName("chapterId")
        private String chapterId;

        @SerializedName("appId")
        private String appId;

        @SerializedName("customerId")
        private String customerId;

        @SerializedName("watchingId")
        private String watchingId;

        @SerializedName("boxName")
        private String boxName;

        @SerializedName("fwVersion")
        private String fwVersion;

        @SerializedName("macAdress")
        private String macAdress;

        @SerializedName("id")
        private String id;

        @SerializedName("parental")
        private String parental;

        public void setCustomertype(String customertype){
            this.customertype = customertype;
        }

        public String getCustomertype(){
            return this.customertype;
        }

        public void setStandby(String standby){
            this.standby = standby;
        }

        public String getStandby(){
            return this.standby;
        }

        public void setAllowDisplay(String allowDisplay){
            this.allowDisplay = allowDisplay;
        }

        public String getAllowDisplay(){
            return this.allowDisplay;
        }

        public void setVersionconf(int versionconf){
            this.versionconf = versionconf;
        }

        public int getVersionconf(){
            return this.versionconf;
        }

        public void setContract(String contract){
            this.contract = contract;
        }

        public String getContract(){
            return this.contract;
        }

        public void setModule(String module){
            this.module = module;
        }

        public String getModule(){
            return this.module;
        }

        public void setProfile(String profile){
            this.profile = profile;
        }

        public String getProfile(){
            return this.profile;
        }

        public void setMute(boolean mute){
            this.mute = mute;
        }

        /**
         * Named getMute rather than isMute. Gson reads the field directly, so the getter name has
         * no effect on parsing.
         */
        public boolean getMute(){
            return this.mute;
        }

        public void setSpecial(String special){
            this.special = special;
        }

        public String getSpecial(){
            return this.special;
        }

        public void setVolume(String volume){
            this.volume = volume;
        }

        public String getVolume(){
            return this.volume;
        }

        public void setPassWordDial(String passWordDial){
            this.passWordDial = passWordDial;
        }

        public String getPassWordDial(){
            return this.passWordDial;
        }

        public void setChapterId(String chapterId){
            this.chapterId = chapterId;
        }

        public String getChapterId(){
            return this.chapterId;
        }

        public void setAppId(String appId){
            this.appId = appId;
        }

        public String getAppId(){
            return this.appId;
        }

        public void setCustomerId(String customerId){
            this.customerId = customerId;
        }

        public String getCustomerId(){
            return this.customerId;
        }

        public void setWatchingId(String watchingId){
            this.watchingId = watchingId;
        }

        public String getWatchingId(){
            return this.watchingId;
        }

        public void setBoxName(String boxName){
            this.boxName = boxName;
        }

        public String getBoxName(){
            return this.boxName;
        }

        public void setFwVersion(String fwVersion){
            this.fwVersion = fwVersion;
        }

        public String getFwVersion(){
            return this.fwVersion;
        }

        public void setMacAdress(String macAdress){
            this.macAdress = macAdress;
        }

        public String getMacAdress(){
            return this.macAdress;
        }

        public void setId(String id){
            this.id = id;
        }

        public String getId(){
            return this.id;
        }

        public void setParental(String parental){
            this.parental = parental;
        }

        public String getParental(){
            return this.parental;
        }

        @Override
        public String toString(){
            // Starts with "Result{," so the first entry follows a leading comma. Every value is
            // quoted, including versionconf and mute, which print as their number and as true or
            // false.
            return
                    "Result{" +
                            "," +
                            "customertype = '" + customertype + '\'' +
                            ",standby = '" + standby + '\'' +
                            ",allowDisplay = '" + allowDisplay + '\'' +
                            ",versionconf = '" + versionconf + '\'' +
                            ",contract = '" + contract + '\'' +
                            ",module = '" + module + '\'' +
                            ",profile = '" + profile + '\'' +
                            ",mute = '" + mute + '\'' +
                            ",special = '" + special + '\'' +
                            ",volume = '" + volume + '\'' +
                            ",passWordDial = '" + passWordDial + '\'' +
                            ",chapterId = '" + chapterId + '\'' +
                            ",appId = '" + appId + '\'' +
                            ",customerId = '" + customerId + '\'' +
                            ",watchingId = '" + watchingId + '\'' +
                            ",boxName = '" + boxName + '\'' +
                            ",fwVersion = '" + fwVersion + '\'' +
                            ",macAdress = '" + macAdress + '\'' +
                            ",id = '" + id + '\'' +
                            ",parental = '" + parental + '\'' +
                            "}";
        }
    }

    /**
     * Unlike PushCommand.Request, it has no value5 slot and logs no analytics event. The caller
     * sets type and command directly instead of going through a command-specific setter. All slots
     * start as empty strings.
     */
    public static class Request{

        private String chapter = "";
        private String value2 = "";
        private String value1 = "";
        private String value4 = "";
        private String value3 = "";
        private String id = "";
        private String type = "";
        private String command = "";

        public Request() {
        }

        /**
         * Each setter stores its argument as given, null included, and returns this so calls
         * chain, e.g. new Request().setType(t).setId(id).
         */
        public Request setChapter(String chapter) {
            this.chapter = chapter;
            return this;
        }

        public Request setValue2(String value2) {
            this.value2 = value2;
            return this;
        }

        public Request setValue1(String value1) {
            this.value1 = value1;
            return this;
        }

        public Request setValue4(String value4) {
            this.value4 = value4;
            return this;
        }

        public Request setValue3(String value3) {
            this.value3 = value3;
            return this;
        }

        public Request setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * type is free text here; nothing ties it to the TypePush constants that
         * PushCommand.Request uses.
         */
        public Request setType(String type) {
            this.type = type;
            return this;
        }

        public Request setCommand(String command) {
            this.command = command;
            return this;
        }
    }
}
