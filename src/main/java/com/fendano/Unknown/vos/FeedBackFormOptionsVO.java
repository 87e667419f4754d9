/*
 * Holds one choice of a feedback form field, an image address and a value; only the value can be
 * read back.
 */
package com.fendano.Unknown.vos;

public class FeedBackFormOptionsVO {

    private String imageURL;
    private String value;

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
