/*
 * Top tip reply that Android can pass through a Parcel. writeToParcel writes the fields out, the
 * Parcel constructor reads them back, and CREATOR builds single instances and arrays from a
 * Parcel.
 */
package com.velralio.taoflight.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TipsResp implements Parcelable {

    /**
     * 错误码
     */
    public String ErrorCode;
    /**
     * 错误信息
     */
    public String ErrorMessage;
    /**
     * 顶部tips id
     */
    public String wrapperId;
    /**
     * 本地顶部提醒
     */
    public String signKey;
    /**
     * 顶部tips 内容
     */
    public String content;
    /**
     * 顶部tips 显示状态
     */
    public String showStatus;
    /**
     * 是否错误
     */
    public boolean IsError;
    /**
     * 标题
     */
    public String title;
    /**
     * 类型
     */
    public String type;
    /**
     * showTitle
     */
    public String showTitle;

    /**
     * 文字颜色
     */
    public int textColor;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract: the Parcel constructor must read the same fields in the same
     * order, so any field added or moved must change in both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // IsError is stored as byte 1 for true and 0 for false.
        dest.writeByte(this.IsError ? (byte) 1 : (byte) 0);
        dest.writeString(this.ErrorMessage);
        dest.writeString(this.ErrorCode);
        dest.writeString(this.wrapperId);
        dest.writeString(this.signKey);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.showStatus);
        dest.writeString(this.type);
        dest.writeString(this.showTitle);
        dest.writeInt(this.textColor);
    }

    public TipsResp() {
    }

    protected TipsResp(Parcel in) {
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.IsError = in.readByte() != 0;
        this.ErrorMessage = in.readString();
        this.ErrorCode = in.readString();
        this.wrapperId = in.readString();
        this.signKey = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.showStatus = in.readString();
        this.type = in.readString();
        this.showTitle = in.readString();
        this.textColor = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild TipsResp objects; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<TipsResp> CREATOR = new Parcelable.Creator<TipsResp>() {
        @Override
        public TipsResp createFromParcel(Parcel source) {
            return new TipsResp(source);
        }

        @Override
        public TipsResp[] newArray(int size) {
            return new TipsResp[size];
        }
    };
}
