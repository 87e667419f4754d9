package com.fendano.Unknown.comman.services.gsonvo;

/**
 * The states reply: {"data":{"status", "msg"}}. Nothing reads its fields.
 */
public class GetStateData {

    private Data data;

    public static class Data {

        private String status;
        private String msg;
    }
}
