/*
 * Builds remote-control commands to push to a paired box and describes the reply. Each Request
 * setter sets a command type and fills a few generic slots (id, value2 to value5, chapter). It
 * then logs a matching Firebase Analytics event with the same arguments and returns the builder
 * for chaining. Response holds the reply's result object plus an error code and message. The
 * analytics event is logged when the setter runs, whether or not the request is later sent.
 */
package com.fenvibex.appcore.models.pair;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.utils.EventFirebase;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.ParamFirebase;
import com.fenvibex.appcore.utils.TypePush;

public class PushCommand {


    /**
     * Gson maps the reply keys result, errCode and errMessage onto these fields, and each one
     * stays null when its key is absent.
     */
    public class Response{

        @SerializedName("result")
        private Result result;

        @SerializedName("errCode")
        private String errCode;

        @SerializedName("errMessage")
        private String errMessage;

        public void setResult(Result result){
            this.result = result;
        }

        public Result getResult(){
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
            // Each value is wrapped in single quotes, so a null field prints as 'null' rather than
            // being left out.
            return
                    "Response{" +
                            "result = '" + result + '\'' +
                            ",errCode = '" + errCode + '\'' +
                            ",errMessage = '" + errMessage + '\'' +
                            "}";
        }
    }

    /**
     * Declares no fields, so anything under the result key is dropped. getResult only shows
     * whether an object was sent at all.
     */
    public class Result {
    }

    public static class Request{

        /**
         * Written into value4 to tell setVodPlay, setEntertainmainPlay and setKidPlay apart, since
         * all three set the same type.
         */
        private static final String VOD_ID = "2";
        private static final String ENTERTAINMAIN_ID = "4";
        private static final String KID_ID = "5";

        /**
         * Slots start as empty strings rather than null. A setter writes only the slots its
         * command uses, so the rest keep whatever they held before. Reusing one Request for two
         * commands mixes them: after setSportPlay("c", "2", "90") then setVolume("10"), type is
         * the volume type but value2 and value3 still hold "2" and "90".
         */
        private String chapter = "";
        private String value2 = "";
        private String value1 = "";
        private String value4 = "";
        private String value5 = "";
        private String value3 = "";
        private String id = "";
        private String type = "";
        private String command = "";

        /**
         * Returns the shared id slot, which every setter overwrites. After setVolume("10") this
         * returns "10", so it holds a box name only when setBoxName ran last.
         */
        public String getBoxName() {
            return id;
        }

        public String getType() {
            return type;
        }

        /**
         * The channel id is logged under the literal key "DEVICE_ID" rather than a ParamFirebase
         * constant, while it travels in id.
         */
        public Request setIptvPlay(String channelId){
            this.type = TypePush.TYPE_IPTV;
            this.id = channelId;
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_ID", channelId);
            // Information must already hold a Firebase Analytics instance, since every setter
            // dereferences it without a null check.
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.PLAY_CHANNEL, bundle);
            return this;
        }

        /**
         * Volume and mute values travel as strings in id, and nothing here checks their range or
         * format.
         */
        public Request setVolume(String volume){
            this.type = TypePush.TYPE_VOLUME;
            this.id = volume;
            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.VOLUME_VAL, volume);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.SET_VOLUME, bundle);
            return this;
        }

        public Request setMute(String mute){
            this.type = TypePush.TYPE_MUTE;
            this.id = mute;
            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.MUTE_VAL, mute);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.SET_MUTE, bundle);
            return this;
        }

        /**
         * Unlike the three content-play setters, this one puts the chapter into value2, not the
         * chapter slot, and leaves value4 and value5 untouched.
         */
        public Request setSportPlay(String clipid, String chapter,String bookmark){
            this.type = TypePush.TYPE_SPORT_PLAY;
            this.id = clipid;
            this.value2 = chapter;
            this.value3 = bookmark;
            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.CLIP_ID, clipid);
            bundle.putString(ParamFirebase.BOOK_MARK, bookmark);
            bundle.putString(ParamFirebase.CHAPTER_ID, chapter);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.PLAY_SPORT, bundle);
            return this;
        }

        /**
         * Type "12" with value4 = VOD_ID. The clip id goes into value5, the movie id into id, the
         * chapter id into chapter and the bookmark into value3.
         */
        public Request setVodPlay(String vodClipId,String movieId, String chapterId, String bookmark){
            this.type = TypePush.TYPE_VOD_PLAY;
            this.value4 = VOD_ID;
            this.value5 = vodClipId;
            this.id = movieId;
            this.chapter = chapterId;
            this.value3 = bookmark;

            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.MOVIE_ID, movieId);
            // The clip id is logged under MENU_ID while it travels in value5.
            bundle.putString(ParamFirebase.MENU_ID, vodClipId);
            bundle.putString(ParamFirebase.BOOK_MARK, bookmark);
            bundle.putString(ParamFirebase.CHAPTER_ID, chapterId);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.PLAY_MOVIE, bundle);
            return this;
        }

        public Request setKidPlay(String clipid, String movieId, String chapterId, String bookmark){
            // Uses the same slot layout as setVodPlay; only value4 (KID_ID) and the analytics
            // event differ.
            this.type = TypePush.TYPE_VOD_PLAY;
            this.value4 = KID_ID;
            this.value5 = clipid;
            this.id = movieId   ;
            this.chapter = chapterId;
            this.value3 = bookmark;

            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.MOVIE_ID, movieId);
            bundle.putString(ParamFirebase.MENU_ID, clipid);
            bundle.putString(ParamFirebase.BOOK_MARK, bookmark);
            bundle.putString(ParamFirebase.CHAPTER_ID, chapterId);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.PLAY_KIDS, bundle);
            return this;

        }

        public Request setEntertainmainPlay(String clipid, String movieId, String chapterId, String bookmark){
            // Same slot layout as setKidPlay, with value4 set to ENTERTAINMAIN_ID and a separate
            // analytics event.
            this.type = TypePush.TYPE_VOD_PLAY;
            this.value4 = ENTERTAINMAIN_ID;
            this.value5 = clipid;
            this.id = movieId   ;
            this.chapter = chapterId;
            this.value3 = bookmark;

            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.MOVIE_ID, movieId);
            bundle.putString(ParamFirebase.MENU_ID, clipid);
            bundle.putString(ParamFirebase.BOOK_MARK, bookmark);
            bundle.putString(ParamFirebase.CHAPTER_ID, chapterId);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.PLAY_ENTERTAIMENT, bundle);
            return this;

        }

        /**
         * Power, remote and rename commands each carry their single argument in id and leave the
         * other slots as they were.
         */
        public Request setPower(String power){
            this.type = TypePush.TYPE_POWER;
            this.id = power;

            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.POWER_ID, power);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.SET_POWER, bundle);
            return this;
        }

        public Request setRemote(String button){
            this.type = TypePush.TYPE_REMOTE_COMMAND;
            this.id = button;

            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.REMOTE_ID, button);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.SET_REMOTE, bundle);
            return this;
        }


        /**
         * Also switches type to the rename command, so getBoxName and getType reflect this call
         * until another setter runs.
         */
        public Request setBoxName(String boxName){
            this.type = TypePush.TYPE_RENAME;
            this.id = boxName;

            Bundle bundle = new Bundle();
            bundle.putString(ParamFirebase.BOX_NAME, boxName);
            Information.getInstance().getmFirebaseAnalytics().logEvent(EventFirebase.SET_BOX_NAME, bundle);
            return this;
        }
    }


}
