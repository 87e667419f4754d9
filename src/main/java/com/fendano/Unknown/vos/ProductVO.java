/*
 * Holds a product's ids, detail type, image, SKU, name and UPC plus an availability flag, and
 * builds the JSON entry for adding the product to a wishlist. generateWishlistJson uses only
 * product_id and sku, so no other field reaches that entry.
 */
package com.fendano.Unknown.vos;

import org.json.JSONObject;

public class ProductVO {

    /**
     * Defaults to false; it can be set, but no getter here reads it.
     */
    private boolean isAvailable;
    private String product_id;
    private String supplier_id;
    private String productdetailtype;
    private String image;
    private String sku;
    private String name;
    private String upc;

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getProductdetailtype() {
        return productdetailtype;
    }

    public void setProductdetailtype(String productdetailtype) {
        this.productdetailtype = productdetailtype;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The UPC can only be set, since this class has no getter for it.
     */
    public void setUpc(String upc) {
        this.upc = upc;
    }

    /**
     * One entry of the add-to-wishlist "products" array. A null value leaves its key out.
     */
    public JSONObject generateWishlistJson() {
        // Unlike ProductDetailVO.generateCartJson, this writes no qty key, only the two
        // identifiers.
        JSONObject json = new JSONObject();
        // Any exception is caught and printed, and the possibly partial object is still returned.
        try {
            json.put("product_id", product_id);
            json.put("sku", sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
