/*
 * Groups the add-follow and remove-follow calls for a VOD item. Each call has its own Request
 * holding an item id and a type code, with TYPE_MOVIE, TYPE_KID and TYPE_RELAX naming the codes
 * "1", "2" and "3". Both replies parse a "root" object into the same FollowResult, which holds one
 * result string.
 */
package com.fenvibex.appcore.models.vod;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

public class FollowVOD {
    public static class RemoveFollow {
        public class Response {
            /**
             * Reuses the FollowResult of AddFollow, so any change to that class changes how both
             * replies are read.
             */
            @SerializedName("root")
            private AddFollow.Response.FollowResult content;

            public AddFollow.Response.FollowResult getContent() {
                return this.content;
            }
        }

        public static class Request extends BaseRequest {
            public static final String TYPE_MOVIE = "1";
            public static final String TYPE_KID = "2";
            public static final String TYPE_RELAX = "3";

            /**
             * type defaults to empty and itemid to "0"; the two-argument constructor takes the
             * item id first, then the type.
             */
            private String type = "";
            private String itemid = "0";

            public Request() {
            }

            public Request(String itemid, String type) {
                this.type = type;
                this.itemid = itemid;
            }
        }
    }

    public static class AddFollow {
        public class Response {
            public class FollowResult {
                private String result;

                public String getResult() {
                    return this.result;
                }
            }

            @SerializedName("root")
            private FollowResult content;

            public FollowResult getContent() {
                return this.content;
            }
        }

        public static class Request extends BaseRequest {
            public static final String TYPE_MOVIE = "1";
            public static final String TYPE_KID = "2";
            public static final String TYPE_RELAX = "3";

            private String type = "";
            private String itemid = "0";

            public Request() {
            }

            public Request(String itemid, String type) {
                this.type = type;
                this.itemid = itemid;
            }
        }
    }
}
