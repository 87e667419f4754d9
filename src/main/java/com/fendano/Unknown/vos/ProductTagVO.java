/*
 * Holds one product tag, a title and a colour code as text, through plain getters and setters;
 * both are null until set.
 */
package com.fendano.Unknown.vos;

public class ProductTagVO {

    private String title;
    private String color_code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

}
