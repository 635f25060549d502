/*
 * Request and response shapes for one favorite call: the request carries a channelid that starts
 * as "0" and is set through a setter returning this, and the response maps the "root" JSON object
 * to a holder with one result string.
 */
package com.fenvibex.appcore.models.favorite;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class AddFavoriteIptv {
    public static class Request extends BaseRequest {
        private String channelid = "0";

        public Request setChannelid(String channelid) {
            this.channelid = channelid;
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
