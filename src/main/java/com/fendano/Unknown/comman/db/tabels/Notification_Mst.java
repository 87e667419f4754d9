/*
 * Declares the notification_mst table, its columns and a ready query string as interface
 * constants, which makes them implicitly public static final.
 */
package com.fendano.Unknown.comman.db.tabels;

public interface Notification_Mst {
        public static final String TABLE_NAME = "notification_mst";

        public static final String SUPPLIER_ID = "supplier_id";
        public static final String NOTIFICATION_ID = "notification_id";
        public static final String USER_ID = "user_id";
        public static final String CREATED_DATE = "created_date";
        public static final String IS_READ = "is_read";
        public static final String MESSAGE = "message";
        public static final String LINK = "link";
        public static final String TITLE = "title";


        /**
         * Selects every column of every notification row with no WHERE or ORDER BY, so no
         * arguments are bound and rows come back in whatever order SQLite returns them.
         */
        public static final String GET_NOTIFICATION =  "Select * from "
                + Notification_Mst.TABLE_NAME;

    }
