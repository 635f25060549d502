/*
 * Request and response shapes for a channel menu call. The request's only value, profile, defaults
 * to "0", is set by a chaining setter and is handed to putValue inside getBaseString before the
 * superclass result is returned. The response maps the "root" JSON object to a result string and a
 * list of MenuChannelItem, each describing one category by id, name, poster, channel count and
 * background.
 */
package com.fenvibex.appcore.models.iptv;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

/**
 * Lấy danh sách menu kênh iptv
 */
public class MenuChannel {

    public static class Request extends BaseRequest {
        private String profile = "0";

        public Request setProfile(String profile) {
            this.profile = profile;
            return this;
        }

        @Override
        public String getBaseString() {
            putValue(this.profile);
            return super.getBaseString();
        }
    }

    public class Response {
        @SerializedName("root")
        private IPTVListMenuItem content;

        public IPTVListMenuItem getContent() {
            return content;
        }

        public class IPTVListMenuItem{
            private String result;
            private List<MenuChannelItem> item;
            public String getResult(){
                return result;
            }

            public List<MenuChannelItem> getItem() {
                return item;
            }
        }

        /**
         * Every field here, totalchannel included, arrives as a string, so a count must be parsed
         * before any arithmetic.
         */
        public class MenuChannelItem{
            private String categoryid;
            private String categoryname;
            private String poster;
            private String totalchannel;
            private String background;

            public String getCategoryid(){
                return categoryid;
            }
            public String getCategoryname(){
                return categoryname;
            }
            public String getPoster(){
                return poster;
            }
            public String getTotalchannel(){
                return totalchannel;
            }
            public String getBackground(){
                return background;
            }
        }

    }

}
