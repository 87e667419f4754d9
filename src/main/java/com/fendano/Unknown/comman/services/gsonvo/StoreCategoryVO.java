/*
 * Holds one store category (title, category id, view type, its StoreProduct list, product tags and
 * an int index) and ranks it by that index alone. compareTo sorts categories in ascending index
 * order. equals and hashCode also look only at index, so two categories with the same index but
 * different titles or products compare as 0, are equal and hash alike, and a HashSet keeps just
 * one of them.
 */
package com.fendano.Unknown.comman.services.gsonvo;

import com.fendano.Unknown.vos.ProductTagVO;
import com.fendano.Unknown.vos.StoreProduct;

import java.util.ArrayList;

public class StoreCategoryVO implements Comparable{
    private String title;
    private String category_id;
    private String view_type;
    private ArrayList<StoreProduct> productList;
    /**
     * Sole key for ordering, equality and hashing; changing it while the object sits in a hashed
     * collection leaves it in the wrong bucket.
     */
    private int index;
    private ArrayList<ProductTagVO> productTagVOS;

    @Override
    public int compareTo(Object o) {
        StoreCategoryVO categoryVO = (StoreCategoryVO) o;
        // Example: this.index 2 against another index 5 gives -1, so this category sorts first; 5
        // against 2 gives 1.
        if (categoryVO.getIndex() == this.index) {
            return 0;
        } else if (categoryVO.getIndex() > this.index) {
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        StoreCategoryVO categoryVO = (StoreCategoryVO) obj;
        return categoryVO.getIndex() == this.index;
    }

    public String getCategory_id() {
        return category_id;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<StoreProduct> getProductList() {
        return productList;
    }

    public ArrayList<ProductTagVO> getProductTagVOS() {
        return productTagVOS;
    }

    public String getTitle() {
        return title;
    }

    public String getView_type() {
        return view_type;
    }

    @Override
    public int hashCode() {
        // Only index, as in equals, so equal categories hash alike. Example: index 1 gives 1.
        return index;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setProductList(ArrayList<StoreProduct> productList) {
        this.productList = productList;
    }

    public void setProductTagVOS(ArrayList<ProductTagVO> productTagVOS) {
        this.productTagVOS = productTagVOS;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }
}
