/*
 * Holds a popup's page content, which can only be set.
 */
package com.fendano.Unknown.vos;

public class AddWebPopupinfoVo {

    private String page_content;

    public void setPage_content(String page_content) {
        this.page_content = page_content;
    }

}
