/*
 * Models the keyword-suggestion call. Request passes the typed keyword to BaseRequest, and
 * Response reads a "root" object whose item list holds the suggested keywords.
 */
package com.fenvibex.appcore.models.search;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class AutoComplete {

    public class Response {

        @SerializedName("root")
        private SearchingContent content;

        public SearchingContent getContent() {
            return content;
        }

        /**
         * Fields without annotations map to JSON keys of the same name. time and total are read
         * but have no getters.
         */
        public class SearchingContent {
            private String result;

            private String errorcode;

            private String error;

            private String time;

            private String total;

            /**
             * Filled from the key "item" and null when the reply has none, so callers should check
             * it before iterating.
             */
            @SerializedName("item")
            private List<AutoCompleteItem> listItem;

            public String getResult() {
                return result;
            }

            public String getErrorcode() {
                return errorcode;
            }

            public String getError() {
                return error;
            }

            public List<AutoCompleteItem> getListItem() {
                return listItem;
            }
        }

        public class AutoCompleteItem{

            private String keyword = "";

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }
        }
    }

    public static class Request extends BaseRequest {


        /**
         * The "0" default never survives construction, because the only constructor overwrites it.
         */
        private String keyword = "0";

        public Request(String keyword) {
            this.keyword = keyword;
        }


        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }


        @Override
        public String getBaseString() {
            // Hands the keyword to BaseRequest only when the string is built, so the latest
            // setKeyword value is the one used. Each call to getBaseString calls putValue again.
            putValue(keyword);
            return super.getBaseString();
        }
    }

}
