/*
 * Wraps a feedback reply: an untyped data payload, a status and a message. getData returns Object,
 * so callers must cast it to whatever type was stored; the message has no getter.
 */
package com.fendano.Unknown.vos;

public class ServerFeedbackResponseVO {

    private Object data;
    private String str_Status;
    private String str_Message;

    public void setData(Object data) {
        this.data = data;
    }

    public void setStr_Status(String str_Status) {
        this.str_Status = str_Status;
    }

    public void setStr_Message(String str_Message) {
        this.str_Message = str_Message;
    }

    public Object getData() {
        return data;
    }

    public String getStr_Status() {
        return str_Status;
    }

}
