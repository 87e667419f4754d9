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
    private String qty;
    private String uniqueId;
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
        JSONObject json = new JSONObject();
        try {
            json.put("product_id", productId);
            json.put("sku", sku);
            json.put("qty", qty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
