/*
 * Holds one comment's text, date and msg_name, all readable; the status flag and msg can only be
 * set.
 */
package com.fendano.Unknown.vos;

public class CommentVO {

    private boolean mABooleanStatus;
    private String msg;
    private String comment;
    private String date;
    private String msg_name;

    public void setmABooleanStatus(boolean mABooleanStatus) {
        this.mABooleanStatus = mABooleanStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMsg_name(String msg_name) {
        this.msg_name = msg_name;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getMsg_name() {
        return msg_name;
    }

}
