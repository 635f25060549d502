/*
 * Request and response shapes for one favorite call keyed by item and menu type: itemid and
 * typemenu each stay "0" until set by a setter returning this, and the response wraps the "root"
 * object's result string.
 */
package com.fenvibex.appcore.models.favorite;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class AddFavoriteVod {
    public static class Request extends BaseRequest {
        private String itemid = "0";
        private String typemenu = "0";


        public Request setItemid(String itemid) {
            this.itemid = itemid;
            return this;
        }

        public Request setTypemenu(String typemenu) {
            this.typemenu = typemenu;
            return this;
        }
    }

    /**
     * Response is a non-static inner class, so building one by hand needs an enclosing
     * AddFavoriteVod instance.
     */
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
