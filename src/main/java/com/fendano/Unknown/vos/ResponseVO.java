/*
 * Pairs a page id and its request parameters with a response id and the response text, all held as
 * strings behind plain getters and setters.
 */
package com.fendano.Unknown.vos;

public class ResponseVO {

    private String pageId;
    private String requestParams;
    private String responseId;
    /**
     * Kept as the text passed to setResponse; nothing here parses or checks it.
     */
    private String response;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getPageId() {
        return pageId;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getResponse() {
        return response;
    }
}
