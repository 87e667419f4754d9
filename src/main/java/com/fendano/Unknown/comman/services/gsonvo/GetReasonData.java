package com.fendano.Unknown.comman.services.gsonvo;

import java.util.List;

/**
 * The order-return reasons reply: {"data":{"status", "msg", "details":[{"reason_id", "reason"}]}}.
 */
public class GetReasonData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String status;
        private String msg;
        private List<Reason> details;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public List<Reason> getDetails() {
            return details;
        }
    }

    public static class Reason {

        private String reason_id;
        private String reason;

        public String getReason_id() {
            return reason_id;
        }

        /**
         * The spinner of the return form shows each reason by this text.
         */
        @Override
        public String toString() {
            return reason;
        }
    }
}
