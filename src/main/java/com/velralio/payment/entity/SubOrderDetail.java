/*
 * Holds one sub-order's type, number, amount, title and description, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the five fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR is the entry point Android
 * uses to rebuild instances and arrays.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubOrderDetail implements Parcelable {
    private int subOrderType;
    private String subOrderNo;
    private double subOrderAmount;
    private String subOrderTitle;
    private String subOrderDesc;

    public int getSubOrderType() {
        return subOrderType;
    }

    public void setSubOrderType(int subOrderType) {
        this.subOrderType = subOrderType;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public double getSubOrderAmount() {
        return subOrderAmount;
    }

    public void setSubOrderAmount(double subOrderAmount) {
        this.subOrderAmount = subOrderAmount;
    }

    public String getSubOrderTitle() {
        return subOrderTitle;
    }

    public void setSubOrderTitle(String subOrderTitle) {
        this.subOrderTitle = subOrderTitle;
    }

    public String getSubOrderDesc() {
        return subOrderDesc;
    }

    public void setSubOrderDesc(String subOrderDesc) {
        this.subOrderDesc = subOrderDesc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this sequence; swapping two writes of
        // different types would misread every field after them.
        dest.writeInt(this.subOrderType);
        // writeString accepts null and readString gives it back as null, so unset strings survive
        // the round trip.
        dest.writeString(this.subOrderNo);
        dest.writeDouble(this.subOrderAmount);
        dest.writeString(this.subOrderTitle);
        dest.writeString(this.subOrderDesc);
    }

    /**
     * This is the only constructor, so new instances come through CREATOR, subclasses or code in
     * this package.
     */
    protected SubOrderDetail(Parcel in) {
        this.subOrderType = in.readInt();
        this.subOrderNo = in.readString();
        this.subOrderAmount = in.readDouble();
        this.subOrderTitle = in.readString();
        this.subOrderDesc = in.readString();
    }

    public static final Creator<SubOrderDetail> CREATOR = new Creator<SubOrderDetail>() {
        @Override
        public SubOrderDetail createFromParcel(Parcel source) {
            return new SubOrderDetail(source);
        }

        @Override
        public SubOrderDetail[] newArray(int size) {
            return new SubOrderDetail[size];
        }
    };
}
