/*
 * Models the full search call. Request starts from the profile held by the Information singleton
 * plus a keyword, and getBaseString passes profile then keyword to BaseRequest. Response reads a
 * "root" object holding a list of result groups. Each group has an app id, a name and a list of
 * detail rows.
 */
package com.fenvibex.appcore.models.search;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;
import com.fenvibex.appcore.utils.Information;

import java.util.List;

public class Searching {

    public class Response {

        @SerializedName("root")
        private SearchingContent content;

        public SearchingContent getContent() {
            return content;
        }

        public class SearchingContent {
            private String result;

            private String errorcode;

            /**
             * Has no annotation, so it maps to the JSON key "eror" spelled exactly as the field
             * name; a reply using any other key leaves it null.
             */
            private String eror;

            private List<SearchingItem> item;

            public String getResult() {
                return result;
            }

            public String getErrorcode() {
                return errorcode;
            }

            public String getEror() {
                return eror;
            }

            public List<SearchingItem> getItem() {
                return item;
            }
        }

        public class SearchingItem {

            @SerializedName("appid")
            private String appid;

            @SerializedName("name")
            private String name;

            /**
             * Explicitly null, so a group without a detail key yields null rather than an empty
             * list.
             */
            @SerializedName("detail")
            private List<SearchingItemDetail> detail = null;

            public String getAppid() {
                return appid;
            }

            public List<SearchingItemDetail> getDetail() {
                return detail;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One row carries both channel fields (channelid, channelname, logo) and content fields
         * (id, title, image, parental); each field is null when its key is missing.
         */
        public class SearchingItemDetail {
            private String channelid;

            private String channelname;

            private String logo;

            private String image;

            private String id;

            private String parental;

            private String title;

            /**
             * The only field here with a setter, so it can be changed after parsing while the
             * other fields keep their parsed values.
             */
            private String isfavorite;

            public String getIsfavorite() {
                return isfavorite;
            }

            public void setIsfavorite(String isfavorite) {
                this.isfavorite = isfavorite;
            }

            public String getChannelid() {
                return channelid;
            }

            public String getChannelname() {
                return channelname;
            }

            public String getLogo() {
                return logo;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getParental() {
                return parental;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    public static class Request extends BaseRequest {
        private String profile = "0";

        private String keyword = "0";

        public Request(String keyword) {
            // The profile is read once, at construction. A later change in Information does not
            // reach this Request, so setProfile is the way to override it.
            this.profile = Information.getInstance().getProfile();
            this.keyword = keyword;
        }

        public Searching.Request setProfile(String profile) {
            this.profile = profile;
            return this;
        }

        public Request setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        @Override
        public String getBaseString() {
            // Profile is passed before keyword on every call, so swapping these two lines changes
            // the order in which BaseRequest receives them.
            putValue(profile);
            putValue(keyword);
            return super.getBaseString();
        }
    }
}
