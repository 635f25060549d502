/*
 * Models the detail call for one VOD title. The Request passes a movie id and an app id to the
 * base request. The reply's "root" object holds a result string and a list of ItemDetail records;
 * each record maps dozens of JSON keys, such as title, cast, cost, duration and dates, into string
 * fields, plus a nested "chapter" array parsed into Chapter objects. Every value, including
 * numbers, dates and flags, is kept as the string found in the JSON, so callers parse what they
 * need. Fields whose keys are absent from the reply stay null.
 */
package com.fenvibex.appcore.models.vod;

import com.google.gson.annotations.SerializedName;
import com.fenvibex.appcore.models.BaseRequest;

import java.util.List;

public class DetailVOD {
    public class Response {
        /**
         * One element of an item's "chapter" array, holding its id and name as strings taken from
         * the JSON keys chapterid and chaptername.
         */
        public class Chapter {
            @SerializedName("chapterid")
            private String chapterid;
            @SerializedName("chaptername")
            private String chaptername;

            public String getChapterid() {
                return chapterid;
            }

            public void setChapterid(String chapterid) {
                this.chapterid = chapterid;
            }

            public String getChaptername() {
                return chaptername;
            }

            public void setChaptername(String chaptername) {
                this.chaptername = chaptername;
            }
        }

        /**
         * Getters for rating, chapterduration and others appear before their fields are declared;
         * Java allows this, so the order of members has no effect on parsing. Gson matches each
         * field by its SerializedName, so if the server renames a key, only the annotation needs
         * to change, not the field or its accessors.
         */
        public class ItemDetail {
            @SerializedName("image")
            private String image;

            /**
             * Returns the chapterduration string as sent, with no conversion to a number, so a
             * caller doing arithmetic must parse it and cope with null.
             */
            public String getChapterduration() {
                return chapterduration;
            }

            public void setChapterduration(String chapterduration) {
                this.chapterduration = chapterduration;
            }

            /**
             * rating comes back as a string; a caller that sorts or compares ratings must parse it
             * and handle null.
             */
            public String getRating() {

                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getImage() {

                return image;
            }

            public void setImage(String image) {

                this.image = image;
            }

            /**
             * statusfollow is the string the server sent; a caller reading it as a flag must parse
             * or compare it, since no conversion happens here.
             */
            public String getStatusfollow() {
                return statusfollow;
            }

            public void setStatusfollow(String statusfollow) {
                this.statusfollow = statusfollow;
            }

            public String getAdvertise() {

                return advertise;
            }

            public void setAdvertise(String advertise) {
                this.advertise = advertise;
            }

            public String getId() {

                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTotalduration() {
                return totalduration;
            }

            public void setTotalduration(String totalduration) {
                this.totalduration = totalduration;
            }

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            @SerializedName("rating")
            private String rating;

            @SerializedName("chapterduration")
            private String chapterduration;

            @SerializedName("lead")
            private String lead;
            /**
             * unpublishdate and publishdate are plain strings in whatever format the server uses;
             * no date parsing happens here, so comparing dates needs the caller to parse them.
             */
            @SerializedName("unpublishdate")
            private String unpublishdate;
            @SerializedName("statusfollow")
            private String statusfollow;
            @SerializedName("toptitle")
            private String toptitle;
            @SerializedName("folder")
            private String folder;
            @SerializedName("directors")
            private String directors;
            @SerializedName("countries")
            private String countries;
            @SerializedName("listonfolder")
            private String listonfolder;
            @SerializedName("title")
            private String title;
            @SerializedName("localtype")
            private String localtype;
            /**
             * The item carries both totalduration and chapterduration, read from separate keys,
             * and nothing here derives one from the other.
             */
            @SerializedName("totalduration")
            private String totalduration;
            @SerializedName("publishdate")
            private String publishdate;
            @SerializedName("runningtime")
            private String runningtime;
            /**
             * This chapterid belongs to the item itself and is separate from the ids inside the
             * chapters list; each is filled from the JSON on its own.
             */
            @SerializedName("chapterid")
            private String chapterid;
            @SerializedName("recordvalid")
            private String recordvalid;
            @SerializedName("suburl")
            private String suburl;
            @SerializedName("advertise")
            private String advertise;
            /**
             * totalcost and chaptercost are separate strings with no numeric conversion; treat
             * them as text until they are parsed.
             */
            @SerializedName("totalcost")
            private String totalcost;
            @SerializedName("aspectratio")
            private String aspectratio;
            /**
             * parental is kept as a string; any age check must parse or compare it in the caller.
             */
            @SerializedName("parental")
            private String parental;
            @SerializedName("producers")
            private String producers;
            @SerializedName("chaptercost")
            private String chaptercost;
            @SerializedName("favorite")
            private String favorite;
            @SerializedName("actors")
            private String actors;
            @SerializedName("release")
            private String release;

            /**
             * The JSON key is the singular chapter while the field is a List. Gson fills it from a
             * JSON array, leaves it null if the key is missing and gives an empty list for an
             * empty array.
             */
            @SerializedName("chapter")
            private List<Chapter> chapters;
            @SerializedName("id")
            private String id;
            @SerializedName("options")
            private String options;

            public String getLead() {
                return this.lead;
            }

            public void setLead(String lead) {
                this.lead = lead;
            }

            public String getTitle() {
                return this.title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishdate() {
                return this.publishdate;
            }

            public void setPublishdate(String publishdate) {
                this.publishdate = publishdate;
            }

            public String getRunningtime() {
                return this.runningtime;
            }

            public void setRunningtime(String runningtime) {
                this.runningtime = runningtime;
            }

            public String getActors() {
                return this.actors;
            }

            public void setActors(String actors) {
                this.actors = actors;
            }

            public String getChapterid() {
                return this.chapterid;
            }

            public void setChapterid(String chapterid) {
                this.chapterid = chapterid;
            }

            public String getFolder() {
                return this.folder;
            }

            public void setFolder(String folder) {
                this.folder = folder;
            }

            public String getUnpublishdate() {
                return this.unpublishdate;
            }

            public void setUnpublishdate(String unpublishdate) {
                this.unpublishdate = unpublishdate;
            }

            public String getTotalcost() {
                return this.totalcost;
            }

            public void setTotalcost(String totalcost) {
                this.totalcost = totalcost;
            }

            public String getRecordvalid() {
                return this.recordvalid;
            }

            public void setRecordvalid(String recordvalid) {
                this.recordvalid = recordvalid;
            }

            public String getParental() {
                return this.parental;
            }

            public void setParental(String parental) {
                this.parental = parental;
            }

            public String getProducers() {
                return this.producers;
            }

            public void setProducers(String producers) {
                this.producers = producers;
            }

            public String getLocaltype() {
                return this.localtype;
            }

            public void setLocaltype(String localtype) {
                this.localtype = localtype;
            }

            public String getListonfolder() {
                return this.listonfolder;
            }

            public void setListonfolder(String listonfolder) {
                this.listonfolder = listonfolder;
            }

            public String getAspectratio() {
                return this.aspectratio;
            }

            public void setAspectratio(String aspectratio) {
                this.aspectratio = aspectratio;
            }

            public String getSuburl() {
                return this.suburl;
            }

            public void setSuburl(String suburl) {
                this.suburl = suburl;
            }

            public String getChaptercost() {
                return this.chaptercost;
            }

            public void setChaptercost(String chaptercost) {
                this.chaptercost = chaptercost;
            }

            public String getCountries() {
                return this.countries;
            }

            public void setCountries(String countries) {
                this.countries = countries;
            }

            public String getFavorite() {
                return this.favorite;
            }

            public void setFavorite(String favorite) {
                this.favorite = favorite;
            }

            public String getDirectors() {
                return this.directors;
            }

            public void setDirectors(String directors) {
                this.directors = directors;
            }

            public String getRelease() {
                return this.release;
            }

            public void setRelease(String release) {
                this.release = release;
            }

            public String getOptions() {
                return this.options;
            }

            public void setOptions(String options) {
                this.options = options;
            }

            public List<Chapter> getChapters() {
                return this.chapters;
            }

            /**
             * Stores the given list reference without copying it, so later changes to the passed
             * list are seen through getChapters.
             */
            public void setChapters(List<Chapter> chapters) {
                this.chapters = chapters;
            }
        }

        /**
         * Holds the top-level result string and the item list; neither field has SerializedName,
         * so each binds to the JSON key of the same name.
         */
        public class DetailRoot {
            private String result;
            private List<ItemDetail> item;

            public String getResult() {
                return this.result;
            }

            /**
             * Null if the reply has no item key; a caller reading the first detail must also check
             * for an empty list before calling get(0).
             */
            public List<ItemDetail> getItem() {
                return this.item;
            }
        }

        @SerializedName("root")
        private DetailRoot content;

        /**
         * Null if the reply lacks a root key, so check for null before calling getItem.
         */
        public DetailRoot getContent() {
            return this.content;
        }
    }

    public static class Request extends BaseRequest {
        /**
         * Defaults are empty strings, unlike the "0" defaults in Bookmark, so an unset request
         * passes empty values.
         */
        private String movieid = "";
        private String appid = "";

        public Request() {
        }

        public Request(String movieid, String appid) {
            this.movieid = movieid;
            this.appid = appid;
        }

        @Override
        public String getBaseString() {
            // Movie id, then app id, is the order handed to putValue; both are empty strings when
            // the no-argument constructor is used.
            putValue(movieid);
            putValue(appid);

            return super.getBaseString();
        }
    }
}
