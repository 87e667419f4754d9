/*
 * Models the return detail reply for Gson, which maps each private field to the JSON key of the
 * same name. Callers read getData() and then each entry of its details list.
 */
package com.fendano.Unknown.comman.services.gsonvo;

import java.util.List;

/**
 * The return detail reply: {"data":{"status", "msg", "details":[{"return_id", "product_name",
 * "qty", "reason", "status"}]}}.
 */
public class GetReturnDetailsData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The status of the reply as a whole, not of any one return.
         */
        private String status;
        private String msg;
        private List<ReturnDetails> details;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public List<ReturnDetails> getDetails() {
            return details;
        }
    }

    public static class ReturnDetails {

        private String return_id;
        private String product_name;
        private String qty;
        private String reason;
        /**
         * The state of this single return, separate from the reply's Data.status.
         */
        private String status;

        public String getReturn_id() {
            return return_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getQty() {
            return qty;
        }

        public String getReason() {
            return reason;
        }

        public String getStatus() {
            return status;
        }
    }
}
