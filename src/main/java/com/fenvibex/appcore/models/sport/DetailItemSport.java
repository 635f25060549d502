/*
 * Models a sport item detail call: the request carries one item id, and the reply wraps a result
 * string and a list of DetailItem entries under "root". DetailItem declares no fields, so Gson
 * reads each entry but keeps none of its values.
 */
package com.fenvibex.appcore.models.sport;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class DetailItemSport {
    public class Response {
        @SerializedName("root")
        private DetailSportContent content;

        public DetailSportContent getContent() {
            return this.content;
        }

        public class DetailSportContent {
            private String result;
            private List<DetailItem> item;

            public String getResult() {
                return this.result;
            }

            public List<DetailItem> getItem() {
                return this.item;
            }
        }

        public class DetailItem {

        }
    }

    public static class Request extends BaseRequest {

        private String itemid = "";

        public Request() {
        }

        public Request(String itemid) {
            this.itemid = itemid;
        }

        @Override
        public String getBaseString() {
            // Hands the item id to putValue before the superclass builds the string; the id is
            // empty by default.
            putValue(itemid);

            return super.getBaseString();
        }
    }
}
