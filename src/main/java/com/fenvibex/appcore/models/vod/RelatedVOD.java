/*
 * Models the related-titles call: the Request passes one movie id to the base request, and the
 * reply's "root" object holds a result string and a list of ItemRelated entries. Each entry
 * carries an id, a title, an image, a label and the mpa and parental strings, read from the JSON
 * keys named in its annotations.
 */
package com.fenvibex.appcore.models.vod;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class RelatedVOD {
    public class Response {

        public class ItemRelated {
            @SerializedName("image")
            private String image;
            @SerializedName("id")
            private String id;
            @SerializedName("label")
            private String label;
            @SerializedName("title")
            private String title;
            /**
             * mpa and parental come from separate keys and are kept as strings; nothing here
             * relates them or converts them.
             */
            @SerializedName("mpa")
            private String mpa;
            @SerializedName("parental")
            private String parental;

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return this.image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLabel() {
                return this.label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getMpa() {
                return this.mpa;
            }

            public void setMpa(String mpa) {
                this.mpa = mpa;
            }

            public String getParental() {
                return this.parental;
            }

            public void setParental(String parental) {
                this.parental = parental;
            }

            public String getTitle() {
                return this.title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public class RelatedRoot {
            /**
             * These bind by field name to the JSON keys result and item, so renaming either field
             * changes which key Gson reads.
             */
            private String result;
            private List<ItemRelated> item;

            public String getResult() {
                return this.result;
            }

            /**
             * Null when the reply has no item key and an empty list when the array is empty, so
             * callers need both checks.
             */
            public List<ItemRelated> getItem() {
                return this.item;
            }
        }

        @SerializedName("root")
        private RelatedRoot content;

        public RelatedRoot getContent() {
            return this.content;
        }
    }

    public static class Request extends BaseRequest {
        private String movieid = "";

        public Request() {
        }

        public Request(String movieid) {
            this.movieid = movieid;
        }

        @Override
        public String getBaseString() {
            // The movie id, empty by default, is the only value handed to putValue before the
            // superclass builds the string.
            putValue(movieid);

            return super.getBaseString();
        }
    }
}
