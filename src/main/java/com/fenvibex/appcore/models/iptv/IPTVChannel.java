/*
 * Request and response shapes for a channel list call. The request carries profile and type, both
 * "0" unless passed to the two-argument constructor or the chaining setters, and getBaseString
 * hands them to putValue in that order before returning the superclass result. The response maps
 * the "root" JSON object to a result string plus a list of ChannelItem, each holding channel name,
 * logo, id, group id and a favorite flag, all as strings.
 */
package com.fenvibex.appcore.models.iptv;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class IPTVChannel {
    public static class Request extends BaseRequest {
        private String profile = "0";
        private String type = "0";

        public Request(){}

        public Request(String profile, String type){
            this.profile = profile;
            this.type = type;
        }

        public Request setProfile(String profile) {
            this.profile = profile;
            return this;
        }

        public Request setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * profile goes to putValue before type; swapping the two calls would change the order in
         * which the values reach the base class.
         */
        @Override
        public String getBaseString() {
            putValue(this.profile);
            putValue(this.type);
            return super.getBaseString();
        }
    }

    /**
     * Response and ChannelItem are static nested classes, so they can be created without an
     * enclosing instance, while IptvItemListResult is an inner class that needs a Response to
     * exist.
     */
    public static class Response {
        @SerializedName("root")
        private IPTVChannel.Response.IptvItemListResult content;

        public IPTVChannel.Response.IptvItemListResult getContent() {
            return content;
        }

        public  class IptvItemListResult{
            private String result;
            private List<IPTVChannel.Response.ChannelItem> item;
            public String getResult(){
                return result;
            }

            public List<IPTVChannel.Response.ChannelItem> getItem(){
                return item;
            }
        }

        public static class ChannelItem{
            private String channelname;
            private String channellogo;
            private String channelid;
            private String groupid;
            /**
             * Kept as a string rather than a boolean, so callers compare against the raw JSON
             * value.
             */
            private String isfavorite;

            public ChannelItem(){}
            /**
             * Parameter order differs from field order: id comes first, then name, logo, group id
             * and the favorite flag.
             */
            public ChannelItem(String channelId, String channelName, String channelLogo, String groupId, String isFavorite){
                this.channelid = channelId;
                this.channelname = channelName;
                this.channellogo = channelLogo;
                this.groupid = groupId;
                this.isfavorite = isFavorite;
            }

            public void setChannelid(String channelid) {
                this.channelid = channelid;
            }

            public void setChannelname(String channelname) {
                this.channelname = channelname;
            }

            public void setChannellogo(String channellogo) {
                this.channellogo = channellogo;
            }

            public void setGroupid(String groupid) {
                this.groupid = groupid;
            }

            public void setIsfavorite(String isfavorite) {
                this.isfavorite = isfavorite;
            }
            
            public String getChannelid(){
                return channelid;
            }
            public String getChannelname(){
                return channelname;
            }
            public String getChannellogo(){
                return channellogo;
            }
            public String getGroupid(){
                return groupid;
            }
            public String getIsfavorite(){
                return isfavorite;
            }
        }

    }
}
