/*
 * Pairs a request carrying one type value with the parsed menu reply; getBaseString adds the type
 * through putValue before BaseRequest builds the string, and Gson fills the response from JSON
 * shaped as {"root":{"result":..., "item":[{"id","title","banner","total"}, ...]}}.
 */
package com.fenvibex.appcore.models.vod;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class MenuVOD {
    public static class Request extends BaseRequest {
        private String type = "";

        public Request(String type) {
            this.type = type;
        }

        @Override
        public String getBaseString() {
            putValue(this.type);
            return super.getBaseString();
        }
    }

    public static class Response {
        public static class MenuVODItem {
            @SerializedName("id")
            private String id;
            @SerializedName("title")
            private String title;
            @SerializedName("banner")
            private String banner;
            /**
             * Kept as the raw string from the JSON; nothing here turns it into a number.
             */
            @SerializedName("total")
            private String total;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBanner() {
                return banner;
            }

            public String getTotal() {
                return total;
            }
        }

        public class MenuVODContent {
            /**
             * Held as text, so a check on it compares strings such as "1", not numbers.
             */
            @SerializedName("result")
            private String result;
            @SerializedName("item")
            private List<MenuVODItem> item;

            public String getResult() {
                return result;
            }

            public List<MenuVODItem> getItem() {
                return item;
            }
        }

        @SerializedName("root")
        private MenuVODContent content;

        public MenuVODContent getContent() {
            return content;
        }
    }
}
