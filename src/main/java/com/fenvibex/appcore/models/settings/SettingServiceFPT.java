/*
 * Describes the JSON reply of a settings service call and the request that asks for it. Gson maps
 * the top-level "root" object into ListSetting, whose "result" string and "item" list hold entries
 * that each carry one image link. The Request adds no values of its own to the base request.
 */
package com.fenvibex.appcore.models.settings;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class SettingServiceFPT {
    public class Response {

        @SerializedName("root")
        private ListSetting content;

        /**
         * Returns null when the reply has no root key, because Gson leaves fields for missing keys
         * unset.
         */
        public ListSetting getContent() {
            return this.content;
        }

        public class ListSetting {
            @SerializedName("result")
            private String result;
            @SerializedName("item")
            private List<SettingServiceItem> item;

            public String getResult() {
                return this.result;
            }


            public List<SettingServiceItem> getItem() {
                return this.item;
            }
        }

        public class SettingServiceItem {
            @SerializedName("image")
            private String linkImage;

            public void setLinkImage(String linkImage) {
                this.linkImage = linkImage;
            }

            public String getLinkImage() {
                return linkImage;
            }
        }
    }

    public static class Request extends BaseRequest {
        @Override
        public String getBaseString() {

            return super.getBaseString();
        }
    }
}
