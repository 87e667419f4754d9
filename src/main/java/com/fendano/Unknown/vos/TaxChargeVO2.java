/*
 * Carries a list of coupon entries across an Android Parcel. writeToParcel writes the list as a
 * typed list, and the Parcel constructor rebuilds it through CounponlistTypeVO.CREATOR.
 */
package com.fendano.Unknown.vos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Passed to FragmentCouponCode as the Parcelable "coupon_code" argument.
 */
public class TaxChargeVO2 implements Parcelable {

    private ArrayList<CounponlistTypeVO> counponlistTypeVOS;

    /**
     * Leaves the list null until setCounponlistTypeVOS runs.
     */
    public TaxChargeVO2() {
    }

    /**
     * Must read in the same order writeToParcel writes; a null list is written as a marker and
     * comes back as null.
     */
    protected TaxChargeVO2(Parcel in) {
        counponlistTypeVOS = in.createTypedArrayList(CounponlistTypeVO.CREATOR);
    }

    public ArrayList<CounponlistTypeVO> getCounponlistTypeVOS() {
        return counponlistTypeVOS;
    }

    public void setCounponlistTypeVOS(ArrayList<CounponlistTypeVO> counponlistTypeVOS) {
        this.counponlistTypeVOS = counponlistTypeVOS;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(counponlistTypeVOS);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<TaxChargeVO2> CREATOR = new Creator<TaxChargeVO2>() {
        @Override
        public TaxChargeVO2 createFromParcel(Parcel in) {
            return new TaxChargeVO2(in);
        }

        @Override
        public TaxChargeVO2[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new TaxChargeVO2[size];
        }
    };
}
