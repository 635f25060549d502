/*
 * Pairs a request that carries one profile value with a response parsed exactly as
 * IPTVChannel.Response; getBaseString adds the profile through putValue and then lets BaseRequest
 * build the string.
 */
package com.fenvibex.appcore.models.favorite;

import com.fenvibex.appcore.models.BaseRequest;
import com.fenvibex.appcore.models.iptv.IPTVChannel;

public class GetFavoriteIPTV {

    public static class Request extends BaseRequest {
        private String profile = "0";

        public Request(String profile) {
            this.profile = profile;
        }

        @Override
        public String getBaseString() {
            putValue(this.profile);
            return super.getBaseString();
        }
    }

    /**
     * Parsed exactly like IPTVChannel responses.
     */
    public static class Response extends IPTVChannel.Response {

    }
}
