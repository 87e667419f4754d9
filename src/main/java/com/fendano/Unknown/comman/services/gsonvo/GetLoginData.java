/*
 * Models the login reply, which also serves as the stored copy. data holds status and a user with
 * id, email, names, mobile number and is_active, each a String read by field name.
 */
package com.fendano.Unknown.comman.services.gsonvo;

/**
 * The signed-in user, as the login reply and the stored copy hold it: {"data":{"status", "user":{...}}}.
 * is_active is "1" for a signed-in user and "2" for a guest.
 */
public class GetLoginData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String status;
        private User user;

        public String getStatus() {
            return status;
        }

        public User getUser() {
            return user;
        }
    }

    public static class User {

        /**
         * Public, unlike its neighbours, so it can be read or written directly as well as through
         * getQes_app_user_id.
         */
        public String qes_app_user_id;
        private String app_user_email;
        private String app_user_firstname;
        private String app_user_lastname;
        private String app_user_mobileno;
        /**
         * Kept as text, so compare it with the string values, not as a number.
         */
        private String is_active;

        public String getQes_app_user_id() {
            return qes_app_user_id;
        }

        public String getApp_user_email() {
            return app_user_email;
        }

        public String getApp_user_firstname() {
            return app_user_firstname;
        }

        public String getApp_user_lastname() {
            return app_user_lastname;
        }

        public String getApp_user_mobileno() {
            return app_user_mobileno;
        }

        public String getIs_active() {
            return is_active;
        }
    }
}
