/*
 * Models the order replies for Gson, which maps each private field to the JSON key of the same
 * name. Callers go from getData() to the details list of orders and then to each order's
 * item_list. ItemList is also a Parcelable so that a single item can be passed between screens,
 * but only part of its state survives that trip.
 */
package com.fendano.Unknown.comman.services.gsonvo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The order replies (my orders, order detail, cancel, re-order):
 * {"data":{"status", "msg", "details":[{"order_id", "item_list":[{...}]}]}}.
 */
public class GetOrderDetailsData {

    /**
     * Null when the reply has no "data" object.
     */
    private Data data;

    public static class Data {

        private String status;
        private String msg;
        private List<OrderDetails> details;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public List<OrderDetails> getDetails() {
            return details;
        }
    }

    public Data getData() {
        return data;
    }

    public static class OrderDetails {

        /**
         * Totals, dates and ids are all kept as strings, so any arithmetic must parse them first.
         */
        private String order_id;
        private List<ItemList> item_list;
        private String status;
        private String payment_method;
        private String created_date;
        private String grand_total;
        private String store_currency;

        public String getOrder_id() {
            return order_id;
        }

        public List<ItemList> getItem_list() {
            return item_list;
        }

        public String getStatus() {
            return status;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getGrand_total() {
            return grand_total;
        }

        public String getStore_currency() {
            return store_currency;
        }
    }

    /**
     * One ordered product; handed to the review screen as a Parcelable argument.
     */
    public static class ItemList implements Parcelable {

        private String product_id;
        private String name;
        private String product_type;
        // Shown in the order's detail only; not carried in the Parcel.
        private String price;
        /**
         * Like price, qty is not written to the Parcel, so an item rebuilt by createFromParcel has
         * qty null.
         */
        private String qty;

        /**
         * Lets an item be created empty and filled through the setters, apart from the Parcel
         * route.
         */
        public ItemList() {
        }

        /**
         * Reads the strings in the same order that writeToParcel writes them. If either method
         * changes alone, the values shift into the wrong fields, for example name would land in
         * product_id.
         */
        protected ItemList(Parcel in) {
            product_id = in.readString();
            name = in.readString();
            product_type = in.readString();
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getPrice() {
            return price;
        }

        public String getQty() {
            return qty;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(product_id);
            dest.writeString(name);
            dest.writeString(product_type);
        }

        @Override
        public int describeContents() {
            // The item holds no file descriptors, so it reports no special content.
            return 0;
        }

        /**
         * Android looks up this static field to rebuild ItemList objects, and arrays of them, from
         * a Parcel.
         */
        public static final Creator<ItemList> CREATOR = new Creator<ItemList>() {
            @Override
            public ItemList createFromParcel(Parcel in) {
                return new ItemList(in);
            }

            @Override
            public ItemList[] newArray(int size) {
                return new ItemList[size];
            }
        };
    }
}
