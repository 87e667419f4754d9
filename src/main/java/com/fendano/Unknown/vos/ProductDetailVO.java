/*
 * Holds one product line as text (ids, SKU, name, image, UPC, detail type, supplier, quantity,
 * price and a unique id) plus two flags for cart and order-list membership, and builds the JSON
 * entry for adding the product to a cart. generateCartJson reads only productId, sku and qty, so
 * those three must be set before it is called for the entry to be complete.
 */
package com.fendano.Unknown.vos;

import org.json.JSONObject;

public class ProductDetailVO {

    private String productId;
    private String itemId;
    private String sku;
    private String product_name;
    private String image;
    private String upcNumber;
    private String productdetailtype;
    private String supplierId;
    /**
     * Quantity and price are text, and generateCartJson sends qty as a JSON string, not a number;
     * for example, "2" becomes "qty":"2".
     */
    private String qty;
    private String price;
    private String uniqueId;
    /**
     * Both flags default to false and have setters but no getters in this class.
     */
    private boolean isInCart;
    private boolean isInOrderList;

    public String getProductId() {
        return productId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSku() {
        return sku;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }

    public String getUpcNumber() {
        return upcNumber;
    }

    public String getProductdetailtype() {
        return productdetailtype;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getQty() {
        return qty;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setIsInCart(boolean isInCart) {
        this.isInCart = isInCart;
    }

    public void setIsInOrderList(boolean isInOrderList) {
        this.isInOrderList = isInOrderList;
    }

    /**
     * One entry of the add-to-cart "products" array. A null value leaves its key out.
     */
    public JSONObject generateCartJson() {
        // A new object is built on each call from the fields' current values, so an entry built
        // earlier does not change when the fields change later.
        JSONObject json = new JSONObject();
        // A failing put is caught and its stack trace printed, and the object is still returned
        // holding the keys added before the failure.
        try {
            json.put("product_id", productId);
            json.put("sku", sku);
            json.put("qty", qty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUpcNumber(String upcNumber) {
        this.upcNumber = upcNumber;
    }

    public void setProductdetailtype(String productdetailtype) {
        this.productdetailtype = productdetailtype;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns the price as stored text, unparsed, and null until set.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
