package com.fendano.Unknown.comman.services.gsonvo;

/**
 * The order-return reasons reply: {"data":{"status", "msg"}}. Nothing reads it yet.
 */
public class GetReasonData {

    private Data data;

    public static class Data {

        private String status;
        private String msg;
    }
}
