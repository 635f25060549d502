/*
 * Request and response shapes for a call keyed by item id: itemid stays "0" until its chaining
 * setter runs, and the response maps the "root" JSON object to an AddFavoriteResult holding one
 * result string.
 */
package com.fenvibex.appcore.models.favorite;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class RemoveFavoriteSport {
    public static class Request extends BaseRequest {

        private String itemid = "0";

        public Request setItemid(String itemid) {
            this.itemid = itemid;
            return this;
        }
    }

    public class Response {
        @SerializedName("root")
        private AddFavoriteResult content;

        public AddFavoriteResult getContent() {
            return content;
        }

        public class AddFavoriteResult {
            private String result;

            public String getResult() {
                return result;
            }
        }
    }
}
