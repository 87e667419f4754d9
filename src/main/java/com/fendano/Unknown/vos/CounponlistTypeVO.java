/*
 * Writes a coupon's code and description into a Parcel and rebuilds the coupon from one. The
 * fields have getters but no setters.
 */
package com.fendano.Unknown.vos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One coupon of a TaxChargeVO2, so it travels in the same Bundle.
 */
public class CounponlistTypeVO implements Parcelable {

    private String coupon_code;
    private String coupon_description;

    public CounponlistTypeVO() {
    }

    protected CounponlistTypeVO(Parcel in) {
        // Reads in the same order that writeToParcel writes, code then description; changing the
        // order on one side alone would swap the two fields.
        coupon_code = in.readString();
        coupon_description = in.readString();
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getCoupon_description() {
        return coupon_description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_code);
        dest.writeString(coupon_description);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<CounponlistTypeVO> CREATOR = new Creator<CounponlistTypeVO>() {
        @Override
        public CounponlistTypeVO createFromParcel(Parcel in) {
            return new CounponlistTypeVO(in);
        }

        @Override
        public CounponlistTypeVO[] newArray(int size) {
            return new CounponlistTypeVO[size];
        }
    };
}
