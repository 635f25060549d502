/*
 * Models the call that lists the submenus of a sport menu item. The Request hands the current
 * profile and an item id to the base request. The reply's "root" object holds a result, a total
 * and a list of SubMenuItem entries, and each entry has a name, an id and page and item counts as
 * strings.
 */
package com.fenvibex.appcore.models.sport;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;
import com.fenvibex.appcore.utils.Information;

import java.util.List;

public class SubMenuSport {
    public class Response {

        /**
         * totalpage and totalitem arrive as strings; parse them before using them as page bounds,
         * and expect null when a key is missing.
         */
        public class SubMenuItem {
            @SerializedName("subname")
            private String subname;
            @SerializedName("totalpage")
            private String totalpage;
            @SerializedName("subid")
            private String subid;
            @SerializedName("totalitem")
            private String totalitem;

            public String getSubid() {
                return this.subid;
            }

            public void setSubid(String subid) {
                this.subid = subid;
            }

            public String getTotalpage() {
                return this.totalpage;
            }

            public void setTotalpage(String totalpage) {
                this.totalpage = totalpage;
            }

            public String getSubname() {
                return this.subname;
            }

            public void setSubname(String subname) {
                this.subname = subname;
            }

            public String getTotalitem() {
                return this.totalitem;
            }

            public void setTotalitem(String totalitem) {
                this.totalitem = totalitem;
            }
        }

        public class SubMenuSportContent {
            private String result;
            private String total;
            private List<SubMenuItem> item;

            public String getResult() {
                return this.result;
            }

            public List<SubMenuItem> getItem() {
                return this.item;
            }
        }

        @SerializedName("root")
        private SubMenuSportContent content;

        public SubMenuSportContent getContent() {
            return this.content;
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
            // Profile first, then item id: this is the sequence handed to putValue, and the
            // profile is read from the Information singleton each time the string is built.
            putValue(Information.getInstance().getProfile());
            putValue(itemid);

            return super.getBaseString();
        }
    }
}
