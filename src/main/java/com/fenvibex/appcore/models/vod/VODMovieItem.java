/*
 * Models a paged VOD listing for a menu. The Request passes a type, a menu id, an index and a page
 * number to the base request in that order. The reply's "root" object holds a result string, a
 * total and a list of VODItem entries. Response and VODItem are static, and VODItem has
 * constructors for building entries in code as well as a no-argument form.
 */
package com.fenvibex.appcore.models.vod;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class VODMovieItem {
    public static class Response {
        /**
         * Each field maps one JSON key and holds its string as sent; costs, durations and the
         * rating are not converted to numbers here.
         */
        public static class VODItem {
            @SerializedName("image")
            private String image;
            @SerializedName("parental")
            private String parental;
            @SerializedName("title")
            private String title;
            @SerializedName("id")
            private String id;
            @SerializedName("chapterduration")
            private String chapterduration;
            @SerializedName("totalcost")
            private String totalcost;
            @SerializedName("rating")
            private String rating;
            @SerializedName("chaptercost")
            private String chaptercost;
            @SerializedName("totalduration")
            private String totalduration;

            /**
             * Leaves every field null; Gson can create entries through this constructor and then
             * fill the fields from the JSON.
             */
            public VODItem() {
            }

            /**
             * The argument order differs from the field order: totalcost, rating, chaptercost,
             * parental, image, title, chapterduration, id, totalduration. Because every parameter
             * is a String, swapping two arguments still compiles and stores values in the wrong
             * fields.
             */
            public VODItem(String totalcost, String rating, String chaptercost, String parental, String image,
                           String title, String chapterduration, String id, String totalduration) {
                this.totalcost = totalcost;
                this.rating = rating;
                this.chaptercost = chaptercost;
                this.parental = parental;
                this.image = image;
                this.title = title;
                this.chapterduration = chapterduration;
                this.id = id;
                this.totalduration = totalduration;
            }

            /**
             * Sets only parental, image, title and id. totalcost, rating, chaptercost,
             * chapterduration and totalduration stay null, so code that reads them from such an
             * entry must allow for null.
             */
            public VODItem(String parental, String image, String title, String id) {
                this.parental = parental;
                this.image = image;
                this.title = title;
                this.id = id;
            }

            public String getTotalcost() {
                return this.totalcost;
            }

            public void setTotalcost(String totalcost) {
                this.totalcost = totalcost;
            }

            public String getRating() {
                return this.rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getChaptercost() {
                return this.chaptercost;
            }

            public void setChaptercost(String chaptercost) {
                this.chaptercost = chaptercost;
            }

            public String getParental() {
                return this.parental;
            }

            public void setParental(String parental) {
                this.parental = parental;
            }

            public String getImage() {
                return this.image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return this.title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getChapterduration() {
                return this.chapterduration;
            }

            public void setChapterduration(String chapterduration) {
                this.chapterduration = chapterduration;
            }

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTotalduration() {
                return this.totalduration;
            }

            public void setTotalduration(String totalduration) {
                this.totalduration = totalduration;
            }
        }

        public class VODListMenuItem {
            private String result;
            /**
             * Bound by field name to the JSON keys result, total and item; only result and item
             * have getters.
             */
            private String total;
            private List<VODItem> item;

            public String getResult() {
                return this.result;
            }

            public List<VODItem> getItem() {
                return this.item;
            }
        }

        @SerializedName("root")
        private VODListMenuItem content;

        public VODListMenuItem getContent() {
            return this.content;
        }
    }

    public static class Request extends BaseRequest {
        private String type = "";
        private String menuid = "";
        private String index = "";
        private String pagenum = "";

        public Request() {
        }

        /**
         * All four arguments are Strings matched by position, so a page number passed where the
         * index belongs still compiles and is sent in the wrong slot.
         */
        public Request(String type, String menuid, String index, String pagenum) {
            this.type = type;
            this.menuid = menuid;
            this.index = index;
            this.pagenum = pagenum;
        }

        @Override
        public String getBaseString() {
            // type, menuid, index, pagenum is the sequence handed to putValue; the no-argument
            // constructor leaves all four as empty strings.
            putValue(type);
            putValue(menuid);
            putValue(index);
            putValue(pagenum);

            return super.getBaseString();
        }
    }
}
