/*
 * Holds one brand's logo image, id and title, all readable, plus a category id that can only be
 * set.
 */
package com.fendano.Unknown.vos;

public class BrandVO {

    private String logo_image;
    private String id;
    private String title;
    private String categoryId;

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
