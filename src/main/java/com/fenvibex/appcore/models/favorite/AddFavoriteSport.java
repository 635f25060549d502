/*
 * Request and response shapes for one favorite call keyed by item and menu: itemid and menuid both
 * stay "0" until set, and each setter returns this, so a call can read new
 * Request().setItemid(a).setMenuid(b).
 */
package com.fenvibex.appcore.models.favorite;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class AddFavoriteSport  {
    public static class Request extends BaseRequest {
        private String itemid = "0";
        private String menuid = "0";


        public Request setItemid(String itemid) {
            this.itemid = itemid;
            return this;
        }

        public Request setMenuid(String menuid) {
            this.menuid = menuid;
            return this;
        }
    }

    public class Response {
        /**
         * Gson reads the JSON key "root" into content; if the reply has no "root" key, the field
         * keeps its default and getContent returns null.
         */
        @SerializedName("root")
        private AddFavoriteResult content;

        public AddFavoriteResult getContent() {
            return content;
        }

        public class AddFavoriteResult {
            private String result;

            public String getResult()
            {
                return result;
            }
        }
    }
}
