/*
 * Describes one payment option, with its names, codes, support flags, logo link and an optional
 * nested saved card, and can travel by Java serialization or as a Parcelable. writeToParcel and
 * the Parcel constructor handle the fields in one shared order, and the nested card goes through
 * its own CREATOR.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaymentSortInfo implements Serializable, Parcelable {

    /**
     * Fixed serialization id; Java serialization also writes the nested card, which is
     * Serializable too.
     */
    private static final long serialVersionUID = 1L;

    /** 产品名称 */
    public String name;

    /** 支付产品码 */
    public String productCode;

    /** 支付产品子码 */
    public String productSubCode;

    /** 描述信息 */
    public String descriptionInfo;

    /** 产品中文名称 */
    public String productNameCn;

    /** 产品英文名称 */
    public String productNameEn;

    /** 产品中文短名称 */
    public String productShortNameCn;

    /** 产品英文短名称 */
    public String productShortNameEn;

    /** 是否可以使用CA，true : 可以 */
    public boolean supportCaFlag;

    /** 是否可以使用积分，true : 可以 */
    public boolean supportPointFlag;

    /** 是否可以使用优惠券，true : 可以 */
    public boolean supportCouponFlag;

    /**
     * 是否默认选中，true:默认 默认选中通常是积分，优惠券支付方式 1.建行积分（积分为一种特殊的支付方式，故积分的defaultCheckFlag为true） 2.返现优惠券
     */
    public boolean defaultCheckFlag;

    /** 产品的logo图片 */
    public String imgUrl;

    /** 对某种支付方式的中文备注,此产品是否有优惠 */
    public String promotionNotesCN;

    /** 银行卡 信息 */
    public PaymentSortBankCardInfo paymentSortBankCardInfo;

    /**
     * 支付方式Id
     */
    public int paymentProductId;

    /**
     * 银行subId（excudeSupportBank 接口为原bankSubId）
     */
    public int externalBankId;


    public PaymentSortInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.productCode);
        dest.writeString(this.productSubCode);
        dest.writeString(this.descriptionInfo);
        dest.writeString(this.productNameCn);
        dest.writeString(this.productNameEn);
        dest.writeString(this.productShortNameCn);
        dest.writeString(this.productShortNameEn);
        // Each boolean is written as one byte, 1 or 0, and read back with != 0, so any non-zero
        // byte counts as true.
        dest.writeByte(this.supportCaFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportPointFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportCouponFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultCheckFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrl);
        dest.writeString(this.promotionNotesCN);
        // A null card is allowed: writeParcelable records a null marker and readParcelable then
        // returns null, so the field need not be set.
        dest.writeParcelable(this.paymentSortBankCardInfo, flags);
        // Plain ints use writeInt and readInt here, with no type tag, unlike the boxed writeValue
        // used inside PaymentSortBankCardInfo.
        dest.writeInt(this.paymentProductId);
        dest.writeInt(this.externalBankId);
    }

    protected PaymentSortInfo(Parcel in) {
        this.name = in.readString();
        this.productCode = in.readString();
        this.productSubCode = in.readString();
        this.descriptionInfo = in.readString();
        this.productNameCn = in.readString();
        this.productNameEn = in.readString();
        this.productShortNameCn = in.readString();
        this.productShortNameEn = in.readString();
        this.supportCaFlag = in.readByte() != 0;
        this.supportPointFlag = in.readByte() != 0;
        this.supportCouponFlag = in.readByte() != 0;
        this.defaultCheckFlag = in.readByte() != 0;
        this.imgUrl = in.readString();
        this.promotionNotesCN = in.readString();
        // The nested class's own loader is passed so Android can find PaymentSortBankCardInfo's
        // CREATOR and call its Parcel constructor.
        this.paymentSortBankCardInfo = in.readParcelable(PaymentSortBankCardInfo.class.getClassLoader());
        this.paymentProductId = in.readInt();
        this.externalBankId = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances, and the same mechanism
     * rebuilds the nested card.
     */
    public static final Creator<PaymentSortInfo> CREATOR = new Creator<PaymentSortInfo>() {
        @Override
        public PaymentSortInfo createFromParcel(Parcel source) {
            return new PaymentSortInfo(source);
        }

        @Override
        public PaymentSortInfo[] newArray(int size) {
            return new PaymentSortInfo[size];
        }
    };

}
