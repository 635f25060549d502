/*
 * Paging request for a favorites list: index and pagenum, taken by the only constructor, go to
 * putValue in that order before the superclass getBaseString result is returned. The response adds
 * nothing to ItemListSport.Response.
 */
package com.fenvibex.appcore.models.favorite;

import com.fenvibex.appcore.models.BaseRequest;
import com.fenvibex.appcore.models.sport.ItemListSport;

public class GetFavoriteSport {

    public static class Request extends BaseRequest {
        private String index = "0";
        private String pagenum = "0";

        /**
         * With no no-argument constructor, both paging values must be given up front, so the "0"
         * field defaults are always overwritten before any caller sees them.
         */
        public Request(String index, String pagenum) {
            this.index = index;
            this.pagenum = pagenum;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getPagenum() {
            return pagenum;
        }

        public void setPagenum(String pagenum) {
            this.pagenum = pagenum;
        }

        @Override
        public String getBaseString() {
            putValue(this.index);
            putValue(this.pagenum);
            return super.getBaseString();
        }
    }

    public class Response extends ItemListSport.Response {

    }
}
