/*
 * Holds ProductList, the Gson model for one wishlist or search product, and the outer class has no
 * fields of its own. Gson fills the fields by their names, while the setters let a parser build or
 * adjust an item by hand.
 */
package com.fendano.Unknown.comman.services.gsonvo;

public class GetOrderData {

    /**
     * One wishlist or search product. The wishlist reply names the id "productid" and
     * "product_id" both; status and msg are set by the search parser, not by the reply.
     */
    public static class ProductList {

        /**
         * A boolean here, unlike the string status of the other replies, and false until setStatus
         * is called.
         */
        private boolean status;
        private String msg;
        private String image;
        private String name;
        private String sku;
        /**
         * getProductid and getProduct_id read these two separate fields, so each one is null when
         * its own key is absent from the JSON.
         */
        private String productid;
        private String product_id;
        private String product_detail_type;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getProductid() {
            return productid;
        }

        public String getProduct_id() {
            return product_id;
        }

        /**
         * Sets only product_id, so getProductid keeps returning whatever productid holds.
         */
        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_detail_type() {
            return product_detail_type;
        }

        public void setProduct_detail_type(String product_detail_type) {
            this.product_detail_type = product_detail_type;
        }
    }
}
