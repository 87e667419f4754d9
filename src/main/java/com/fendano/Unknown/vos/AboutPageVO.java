/*
 * Holds one content page: its name, body content and external URL can each be read and set, while
 * the status flag and message can only be set.
 */
package com.fendano.Unknown.vos;

public class AboutPageVO {

    private boolean status;
    private String msg;
    private String page_content;
    private String page_name;
    private String external_url;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPage_content() {
        return page_content;
    }

    public void setPage_content(String page_content) {
        this.page_content = page_content;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getExternal_url() {
        return external_url;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

}
