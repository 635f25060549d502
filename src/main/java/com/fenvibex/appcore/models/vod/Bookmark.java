/*
 * Models a playback bookmark lookup. The Request passes a movie id, a chapter id and an app id,
 * and the reply's "root" holds a result string and a list of items that each expose one
 * timebookmark string.
 */
package com.fenvibex.appcore.models.vod;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class Bookmark {
    public class Response {

        public class ListItem {
            /**
             * Bound to the JSON key timebookmark by field name; the getter's capitalised name has
             * no effect on Gson.
             */
            private String timebookmark;

            public String getTimeBookmark() {
                return this.timebookmark;
            }
        }

        public class GetCodeResult {
            private String result;
            private List<ListItem> item;

            public String getResult() {
                return this.result;
            }

            public List<ListItem> getItem() {
                return this.item;
            }
        }

        @SerializedName("root")
        private GetCodeResult content;

        public GetCodeResult getContent() {
            return this.content;
        }
    }

    public static class Request extends BaseRequest {

        /**
         * All three ids default to "0" rather than empty, so the no-argument constructor still
         * hands three "0" strings to putValue.
         */
        private String movieid = "0";
        private String chapterid = "0";
        private String appid = "0";

        public Request() {
        }

        public Request(String movieid, String chapterid, String appid) {
            this.movieid = movieid;
            this.chapterid = chapterid;
            this.appid = appid;
        }

        @Override
        public String getBaseString() {
            putValue(movieid);
            putValue(chapterid);
            putValue(appid);

            return super.getBaseString();
        }
    }
}
