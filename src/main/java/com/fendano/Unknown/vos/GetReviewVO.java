/*
 * Carries one review as text: the reviewer's name, rating, title, description and creation time.
 * Every field is a String, so a numeric rating must be parsed by whoever reads it.
 */
package com.fendano.Unknown.vos;

public class GetReviewVO {

    private String name;
    /**
     * Kept exactly as the text it was set to, and null until set.
     */
    private String rating;
    private String review_title;
    private String review_description;
    /**
     * Can be set, but no getter in this class returns it.
     */
    private String created_at;

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReview_title(String review_title) {
        this.review_title = review_title;
    }

    public void setReview_description(String review_description) {
        this.review_description = review_description;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getName() {
        return name;
    }

    public String getRating() {
        return rating;
    }

    public String getReview_title() {
        return review_title;
    }

    public String getReview_description() {
        return review_description;
    }

}
