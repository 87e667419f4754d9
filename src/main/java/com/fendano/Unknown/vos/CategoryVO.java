/*
 * Holds one category as a node of a tree: arrayListCategory lists child categories of the same
 * type, and each node carries an int level. Every field has a plain getter and setter with no
 * checks.
 */
package com.fendano.Unknown.vos;

import java.util.ArrayList;

public class CategoryVO {

    /**
     * The active flag is held as a String, not a boolean.
     */
    private String stringIsActive;
    /**
     * The getter returns this list itself, so changes made through it change this node; it is null
     * until set.
     */
    private ArrayList<CategoryVO> arrayListCategory;
    /**
     * 0 until set, since int fields start at zero.
     */
    private int level;
    private String stringCategoryName;
    private String imageURLIcon;
    private String type;
    private String stringCategoryId;

    public String getStringIsActive() {
        return stringIsActive;
    }

    public ArrayList<CategoryVO> getArrayListCategory() {
        return arrayListCategory;
    }

    public int getLevel() {
        return level;
    }

    public String getStringCategoryName() {
        return stringCategoryName;
    }

    public String getImageURLIcon() {
        return imageURLIcon;
    }

    public String getType() {
        return type;
    }

    public String getStringCategoryId() {
        return stringCategoryId;
    }

    public void setStringIsActive(String stringIsActive) {
        this.stringIsActive = stringIsActive;
    }

    public void setArrayListCategory(ArrayList<CategoryVO> arrayListCategory) {
        this.arrayListCategory = arrayListCategory;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStringCategoryName(String stringCategoryName) {
        this.stringCategoryName = stringCategoryName;
    }

    public void setImageURLIcon(String imageURLIcon) {
        this.imageURLIcon = imageURLIcon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStringCategoryId(String stringCategoryId) {
        this.stringCategoryId = stringCategoryId;
    }
}
