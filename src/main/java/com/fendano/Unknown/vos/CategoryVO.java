package com.fendano.Unknown.vos;

import java.util.ArrayList;

public class CategoryVO {

    private String stringIsActive;
    private ArrayList<CategoryVO> arrayListCategory;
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

}
