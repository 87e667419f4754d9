package com.fendano.Unknown.comman.services.gsonvo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The order replies (my orders, order detail, cancel, re-order):
 * {"data":{"status", "msg", "details":[{"order_id", "item_list":[{...}]}]}}.
 */
public class GetOrderDetailsData {

    private Data data;

    public static class Data {

        private String status;
        private String msg;
        private List<OrderDetails> details;
    }

    public static class OrderDetails {

        private String order_id;
        private List<ItemList> item_list;
    }

    /**
     * One ordered product; handed to the review screen as a Parcelable argument.
     */
    public static class ItemList implements Parcelable {

        private String product_id;
        private String name;
        private String product_type;

        public ItemList() {
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(product_id);
            dest.writeString(name);
            dest.writeString(product_type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
