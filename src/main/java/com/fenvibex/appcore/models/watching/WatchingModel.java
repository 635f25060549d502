/*
 * Describes the JSON reply and the request for one backend call. Gson maps the reply's "root"
 * object into WatchingModelContent, whose item list reuses the search item type, and Lombok's
 * @Getter gives read access to the fields. The Request holds three string values, each "0" until
 * set. Its getBaseString hands them to the BaseRequest base in a fixed order and then returns
 * whatever the base builds from them.
 */
package com.fenvibex.appcore.models.watching;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;
import com.fenvibex.appcore.models.search.Searching;

import java.util.List;

import lombok.Getter;

public class WatchingModel {
    @Getter
    public static class Response{
        @SerializedName("root")
        private WatchingModelContent content;
        @Getter
        public class WatchingModelContent{
            private String errorcode;
            private String eror;
            private String result;
            private List<Searching.Response.SearchingItem> item;
        }
    }


    @Getter
    public static class Request extends BaseRequest {
        /**
         * Each value starts as "0", so the no-argument constructor sends "0" for any value that is
         * never set.
         */
        private String profile = "0";
        private String id = "0";
        private String appid = "0";

        public Request(){

        }

        public Request(String profile, String id, String appid){
            this.profile = profile;
            this.id = id;
            this.appid = appid;
        }


        public Request setProfile(String profile){
            this.profile = profile;
            return this;
        }

        public Request setId(String id){
            this.id = id;
            return this;
        }

        /**
         * Unlike the two setters above, this one returns nothing, so it can only end a chain of
         * setter calls.
         */
        public void setAppid(String appid){
            this.appid = appid;
        }

        @Override
        public String getBaseString() {
            // This request's profile, id and app id are added in this order.
            putValue(profile);
            putValue(id);
            putValue(appid);

            return super.getBaseString();
        }
    }

}
