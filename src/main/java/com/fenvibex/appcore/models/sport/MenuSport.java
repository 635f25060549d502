/*
 * Models the sport menu call: the Request adds nothing to the base request, and the reply's "root"
 * object carries a result string, a total and a list of MenuSportItem entries. Each entry
 * describes one menu tile with a title, an id, several image links for banner, blurred and hover
 * states, an item count and a live flag. All of these are strings taken straight from the JSON
 * keys.
 */
package com.fenvibex.appcore.models.sport;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class MenuSport {
    public class Response {

        /**
         * Every field is a string; totalitems and islive must be parsed by the caller, and any key
         * missing from the JSON leaves its field null.
         */
        public class MenuSportItem {
            @SerializedName("title")
            private String title;
            @SerializedName("id")
            private String id;
            @SerializedName("image")
            private String image;
            @SerializedName("imagebanner")
            private String imagebanner;
            @SerializedName("totalitems")
            private String totalitems;
            @SerializedName("imagemobiblur")
            private String imagemobiblur;
            @SerializedName("imagemobihover")
            private String imagemobihover;
            @SerializedName("islive")
            private String islive;

            public String getImagebanner() {
                return this.imagebanner;
            }

            public void setImagebanner(String imagebanner) {
                this.imagebanner = imagebanner;
            }

            public String getTitle() {
                return this.title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImagemobiblur() {
                return this.imagemobiblur;
            }

            public void setImagemobiblur(String imagemobiblur) {
                this.imagemobiblur = imagemobiblur;
            }

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTotalitems() {
                return this.totalitems;
            }

            public void setTotalitems(String totalitems) {
                this.totalitems = totalitems;
            }

            public String getImagemobihover() {
                return this.imagemobihover;
            }

            public void setImagemobihover(String imagemobihover) {
                this.imagemobihover = imagemobihover;
            }

            public String getIslive() {
                return this.islive;
            }

            public void setIslive(String islive) {
                this.islive = islive;
            }

            public String getImage() {
                return this.image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public class MenuSportContent {
            /**
             * Without SerializedName these fields bind to the JSON keys result, total and item by
             * field name, so renaming a field changes which key Gson reads.
             */
            private String result;
            private String total;
            private List<MenuSportItem> item;

            public String getResult() {
                return this.result;
            }


            public List<MenuSportItem> getItem() {
                return this.item;
            }
        }

        @SerializedName("root")
        private MenuSportContent content;

        /**
         * Returns null if the reply lacked a root key; check for null before calling getItem.
         */
        public MenuSportContent getContent() {
            return this.content;
        }
    }

    /**
     * Has an empty body, so the request is exactly what BaseRequest builds.
     */
    public static class Request extends BaseRequest {

    }
}
