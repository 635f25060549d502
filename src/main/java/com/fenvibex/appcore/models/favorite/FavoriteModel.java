/*
 * Request and response shapes for a profile-keyed favorites call. The request stores a profile id,
 * "0" unless given to the constructor or setProfile, and getBaseString hands it to putValue before
 * returning the superclass result. The response unwraps the "root" object into an error code, an
 * error text in the field eror, a result string and a list of Searching.Response.SearchingItem.
 */
package com.fenvibex.appcore.models.favorite;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;
import com.fenvibex.appcore.models.search.Searching;

import java.util.List;

public class FavoriteModel  {
    public static class Request extends BaseRequest {
        private String profile = "0";

        public Request(){}

        public Request(String profileId){
            this.profile = profileId;
        }

        public Request setProfile(String profile) {
            this.profile = profile;
            return this;
        }

        /**
         * Each call passes profile to putValue again, so the profile has to be set before
         * getBaseString is called for its value to be the one handed on.
         */
        @Override
        public String getBaseString() {
            putValue(profile);
            return super.getBaseString();
        }
    }

    public class Response {
        @SerializedName("root")
        private FavoriteModelContent content;

        public FavoriteModelContent getContent() {
            return content;
        }

        public class FavoriteModelContent{
            private String errorcode;
            private String eror;
            private String result;
            private List<Searching.Response.SearchingItem> item;
            public String getErrorcode(){
                return errorcode;
            }
            public String getEror(){
                return eror;
            }
            public String getResult(){
                return result;
            }
            public List<Searching.Response.SearchingItem> getItem(){
                return item;
            }
        }

    }
}
