/*
 * Models the notification list reply for Gson, which fills the private fields by reflection and
 * matches each one to the JSON key of the same name, so renaming a field breaks parsing. Callers
 * read getData() and then walk its details list, and every value, dates and the read flag
 * included, stays the string the server sent.
 */
package com.fendano.Unknown.comman.services.gsonvo;

import java.util.List;

/**
 * The notification list reply: {"data":{"details":[{...}]}}. is_read is "0" for an unread one.
 */
public class GetNotificationData {

    private Data data;

    /**
     * Null when the reply carries no "data" object, because Gson leaves absent keys at their
     * default.
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Details> details;
        private String status;
        private String msg;

        /**
         * Null, not empty, when "details" is missing from the reply.
         */
        public List<Details> getDetails() {
            return details;
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class Details {

        private String notification_id;
        private String title;
        private String message;
        private String link;
        private String is_read;
        private String created_date;

        public String getNotification_id() {
            return notification_id;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getLink() {
            return link;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getCreated_date() {
            return created_date;
        }
    }
}
