/*
 * Pairs a three-value request with a response parsed the same way as VODMovieItem.Response.
 */
package com.fenvibex.appcore.models.favorite;

import com.fenvibex.appcore.models.BaseRequest;
import com.fenvibex.appcore.models.vod.VODMovieItem;

public class GetFavoriteVOD {

    public static class Request extends BaseRequest {
        private String index = "0";
        private String pagenum = "0";
        private String appid = "";

        public Request(String index, String pagenum, String appid) {
            this.index = index;
            this.pagenum = pagenum;
            this.appid = appid;
        }

        @Override
        public String getBaseString() {
            // Values go to putValue in the fixed order index, pagenum, appid, then BaseRequest
            // builds the string; the constructor sets all three, so the field defaults never reach
            // it.
            putValue(this.index);
            putValue(this.pagenum);
            putValue(this.appid);
            return super.getBaseString();
        }
    }

    /**
     * Parsed exactly like VODMovieItem responses.
     */
    public static class Response extends VODMovieItem.Response {

    }
}
