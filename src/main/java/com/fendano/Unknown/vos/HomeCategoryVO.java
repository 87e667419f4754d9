/*
 * Groups a supplier id with two forms of its home categories: the raw JSON text and the parsed
 * entries, each a nested HomeCategoryTypeVO holding an id, a name and an icon. The two forms are
 * stored side by side, and setting one does not update the other, so whoever fills the object must
 * keep them in step.
 */
package com.fendano.Unknown.vos;

import java.util.ArrayList;

/**
 * The home categories of one supplier. paramJSON is the stored {"categories":[...]} text; the list
 * holds its entries once DBService has read them back.
 */
public class HomeCategoryVO {

    private String supplierID;
    private String paramJSON;
    /**
     * Null until set; the setter stores the given list itself, so later edits to that list show
     * through the getter.
     */
    private ArrayList<HomeCategoryTypeVO> homeCategoryTypeVOs;

    public String getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(String supplierID) {
        this.supplierID = supplierID;
    }

    public String getParamJSON() {
        return paramJSON;
    }

    /**
     * The text is stored as given and is not parsed or checked here, so setting it leaves
     * getHomeCategoryTypeVOs unchanged.
     */
    public void setParamJSON(String paramJSON) {
        this.paramJSON = paramJSON;
    }

    public ArrayList<HomeCategoryTypeVO> getHomeCategoryTypeVOs() {
        return homeCategoryTypeVOs;
    }

    public void setHomeCategoryTypeVOs(ArrayList<HomeCategoryTypeVO> homeCategoryTypeVOs) {
        this.homeCategoryTypeVOs = homeCategoryTypeVOs;
    }

    /**
     * One category entry: {"category_id", "name", "icon"}.
     */
    public static class HomeCategoryTypeVO {

        private String categoryId;
        private String categoryName;
        private String categoryIcon;

        /**
         * All three values are kept as text, the id included, and each stays null until its setter
         * runs.
         */
        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }
    }
}
