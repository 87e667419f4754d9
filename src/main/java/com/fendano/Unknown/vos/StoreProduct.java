/*
 * Describes one product as shown in store listings: its identity, name and images, price with
 * special price and discount, category and brand links, stock and date details, tags, home
 * placement types, pickup options, quantity limits and a cart flag, plus raw JSON text for its
 * details and its item. Price alone is a double; every other value, quantities and dates included,
 * is text. generateCartJson reads product_id, sku and minimum_qty at call time to build an
 * add-to-cart entry.
 */
package com.fendano.Unknown.vos;

import org.json.JSONObject;

import java.util.ArrayList;

public class StoreProduct {

    private String product_id;
    private String sku;
    private String name;
    private String imgUrl;
    private String smallimgUrl;
    /**
     * The only numeric field; it defaults to 0.0, so a product never given a price reads as free.
     * Binary doubles store decimals such as 19.99 approximately.
     */
    private double price;
    /**
     * specialprice and discount stay as text and are never compared with price here, so any
     * arithmetic between them needs parsing first.
     */
    private String specialprice;
    private String discount;
    private String categoryId;
    private String brandID;
    private String externalURL;
    /**
     * The dates are plain strings; no format is checked or parsed in this class.
     */
    private String expiration_date;
    private String restock_date;
    /**
     * The stock values are text, so any comparison with a quantity needs parsing first.
     */
    private String stock_status;
    private String customAttributeStock;
    /**
     * productDetailsJson and itemJson hold JSON as plain text and can only be set; nothing here
     * validates or parses them.
     */
    private String productDetailsJson;
    private String itemJson;
    /**
     * Stored by reference, so the getter hands back the same list the setter received and edits
     * made through either are shared.
     */
    private ArrayList<ProductTagVO> productTagVOS;
    private String mute_CheckValue;
    /**
     * Defaults to false until setInCart runs; isInCart follows the JavaBean naming for boolean
     * getters.
     */
    private boolean inCart;
    /**
     * homeType and productHomeType are separate strings, and setting one leaves the other
     * unchanged.
     */
    private String homeType;
    private String productHomeType;
    private String available_stock;
    private String productDetailType;
    /**
     * The pickup options are kept as text flags, so readers must compare their values as strings.
     */
    private String stringPickupOnly;
    private String stringPickup_COD;
    /**
     * The three quantity limits are text, so any arithmetic on them needs parsing first;
     * minimum_qty is also copied straight into generateCartJson.
     */
    private String minimum_qty;
    private String maximum_qty;
    private String qty_increment;
    private String typeId;
    /**
     * magentoId and uniqueId have setters only; nothing in this class reads them back.
     */
    private String magentoId;
    private String uniqueId;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSmallimgUrl(String smallimgUrl) {
        this.smallimgUrl = smallimgUrl;
    }

    /**
     * Returns the stored double as is, with no rounding applied here.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSpecialprice() {
        return specialprice;
    }

    public void setSpecialprice(String specialprice) {
        this.specialprice = specialprice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getExternalURL() {
        return externalURL;
    }

    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String getRestock_date() {
        return restock_date;
    }

    public void setRestock_date(String restock_date) {
        this.restock_date = restock_date;
    }

    public String getStock_status() {
        return stock_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    public String getCustomAttributeStock() {
        return customAttributeStock;
    }

    public void setCustomAttributeStock(String customAttributeStock) {
        this.customAttributeStock = customAttributeStock;
    }

    public void setProductDetailsJson(String productDetailsJson) {
        this.productDetailsJson = productDetailsJson;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    public ArrayList<ProductTagVO> getProductTagVOS() {
        return productTagVOS;
    }

    public void setProductTagVOS(ArrayList<ProductTagVO> productTagVOS) {
        this.productTagVOS = productTagVOS;
    }

    public String getMute_CheckValue() {
        return mute_CheckValue;
    }

    public void setMute_CheckValue(String mute_CheckValue) {
        this.mute_CheckValue = mute_CheckValue;
    }

    public boolean isInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public String getProductHomeType() {
        return productHomeType;
    }

    public void setProductHomeType(String productHomeType) {
        this.productHomeType = productHomeType;
    }

    public String getAvailable_stock() {
        return available_stock;
    }

    public void setAvailable_stock(String available_stock) {
        this.available_stock = available_stock;
    }

    public String getProductDetailType() {
        return productDetailType;
    }

    public void setProductDetailType(String productDetailType) {
        this.productDetailType = productDetailType;
    }

    public String getStringPickupOnly() {
        return stringPickupOnly;
    }

    public void setStringPickupOnly(String stringPickupOnly) {
        this.stringPickupOnly = stringPickupOnly;
    }

    public String getStringPickup_COD() {
        return stringPickup_COD;
    }

    public void setStringPickup_COD(String stringPickup_COD) {
        this.stringPickup_COD = stringPickup_COD;
    }

    public String getMinimum_qty() {
        return minimum_qty;
    }

    public void setMinimum_qty(String minimum_qty) {
        this.minimum_qty = minimum_qty;
    }

    public String getMaximum_qty() {
        return maximum_qty;
    }

    public void setMaximum_qty(String maximum_qty) {
        this.maximum_qty = maximum_qty;
    }

    public String getQty_increment() {
        return qty_increment;
    }

    public void setQty_increment(String qty_increment) {
        this.qty_increment = qty_increment;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setMagentoId(String magentoId) {
        this.magentoId = magentoId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * One entry of the add-to-cart "products" array. qty is the product's minimum quantity; when
     * that is not set, the key is left out and the server counts one.
     */
    public JSONObject generateCartJson() {
        // A fresh object is built on each call, so later setter calls do not change an entry that
        // was already built.
        JSONObject json = new JSONObject();
        // A failing put is caught and printed, and the method still returns the object with
        // whatever keys went in before the failure.
        try {
            json.put("product_id", product_id);
            json.put("sku", sku);
            // The value goes in as a string; for example, a minimum_qty of "3" gives "qty":"3",
            // not a JSON number.
            json.put("qty", minimum_qty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
