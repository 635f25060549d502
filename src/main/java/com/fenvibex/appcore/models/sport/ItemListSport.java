/*
 * Pages through the sport items of one submenu. The Request passes the current profile, a page
 * index and a submenu id to the base request. The reply's "root" object holds a result string, a
 * total and a list of ItemSport entries. ItemSport is static and has a three-argument constructor,
 * so code can also build entries by hand as well as get them from Gson parsing.
 */
package com.fenvibex.appcore.models.sport;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;
import com.fenvibex.appcore.utils.Information;

import java.util.List;

public class ItemListSport {
    /**
     * Declared static, so neither it nor ItemSport needs an enclosing ItemListSport instance.
     */
    public static class Response {

        public static class ItemSport {
            @SerializedName("title")
            private String title;
            @SerializedName("url")
            private String url;
            @SerializedName("image")
            private String image;
            @SerializedName("timelive")
            private String timelive;
            @SerializedName("logourl")
            private String logourl;
            /**
             * islive and the other fields are kept as the strings sent in the JSON; a caller that
             * treats them as flags or numbers must parse them and handle null when the key is
             * absent.
             */
            @SerializedName("islive")
            private String islive;
            @SerializedName("id")
            private String id;
            @SerializedName("logonotify")
            private String logonotify;
            @SerializedName("channelno")
            private String channelno;

            /**
             * Sets only title, image and id; every other field stays null until its setter is
             * called.
             */
            public ItemSport(String title, String image, String id) {
                this.title = title;
                this.image = image;
                this.id = id;
            }

            public String getTitle() {
                return this.title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return this.url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getChannelno() {
                return this.channelno;
            }

            public void setChannelno(String channelno) {
                this.channelno = channelno;
            }

            public String getImage() {
                return this.image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTimelive() {
                return this.timelive;
            }

            public void setTimelive(String timelive) {
                this.timelive = timelive;
            }

            public String getLogourl() {
                return this.logourl;
            }

            public void setLogourl(String logourl) {
                this.logourl = logourl;
            }

            public String getIslive() {
                return this.islive;
            }

            public void setIslive(String islive) {
                this.islive = islive;
            }

            public String getLogonotify() {
                return this.logonotify;
            }

            public void setLogonotify(String logonotify) {
                this.logonotify = logonotify;
            }

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        @SerializedName("root")
        private ItemSportContent content;

        public ItemSportContent getContent() {
            return this.content;
        }

        public class ItemSportContent {
            private String result;
            private String total;
            /**
             * Null when the reply has no item key; an empty JSON array gives an empty list
             * instead.
             */
            private List<ItemSport> item;

            public String getResult() {
                return this.result;
            }

            public List<ItemSport> getItem() {
                return this.item;
            }
        }
    }

    public static class Request extends BaseRequest {
        private String pageindex = "";
        private String subid = "";

        public Request() {
        }

        public Request(String pageindex, String subid) {
            this.pageindex = pageindex;
            this.subid = subid;
        }

        @Override
        public String getBaseString() {
            // The profile is read from the Information singleton when the string is built, not
            // when the Request is constructed, so a profile change in between is picked up.
            putValue(Information.getInstance().getProfile());
            // Order matters: profile, then page index, then submenu id is the sequence handed to
            // putValue; both strings stay empty when the no-argument constructor is used.
            putValue(pageindex);
            putValue(subid);

            return super.getBaseString();
        }
    }
}
