package com.fendano.Unknown.comman.services.gsonvo;

/**
 * The return detail reply: {"data":{"status", "msg"}}. Nothing reads it yet.
 */
public class GetReturnDetailsData {

    private Data data;

    public static class Data {

        private String status;
        private String msg;
    }
}
