/*
 * Carries one saved bank card and its holder's personal and billing details in public fields, and
 * can move between Android components either through Java serialization or as a Parcelable.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order, and that
 * shared order is the whole contract: adding, removing or reordering a field in one without the
 * other makes every later read take the wrong bytes. CREATOR hands the constructor to Android and
 * to PaymentSortInfo, which nests this object in its own parcel.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class PaymentSortBankCardInfo implements Serializable, Parcelable {

    /**
     * Pins the Java serialization id so that a change in the computed class shape does not by
     * itself break reading earlier streams.
     */
    private static final long serialVersionUID = 1L;

    public long cardHistoryId;

    public int validResult;

    public int bankCardType;

    public int cardCategoryId;

    /**
     * A numeric card number kept beside the String bankCardNo; the two are parceled separately and
     * nothing here keeps them equal.
     */
    public long cardNo;

    /**
     * 银行卡号
     */
    public String bankCardNo;

    /**
     * 持卡人姓名
     */
    public String bankCardHolder;

    /**
     * 银行卡号后四位
     */
    public String bankCardLast4num;

    /**
     * 信用卡有效期
     */
    public String bankCardValidDate;

    /**
     * 证件号
     */
    public String certificateNo;

    /**
     * 证件类型
     */
    public int certificateType;

    /**
     * 姓
     */
    public String firstName;

    /**
     * 中间名字
     */
    public String middleName;

    /**
     * 名
     */
    public String lastName;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 账单地址1
     */
    public String address1;

    /**
     * 账单地址2
     */
    public String address2;

    /**
     * 国籍
     */
    public String citizenShip;

    /**
     * 电话号码1
     */
    public String phoneNumber1;

    /**
     * 电话号码2
     */
    public String phoneNumber2;

    /**
     * 性别
     */
    public String gender;

    /**
     * 城市
     */
    public String city;

    /**
     * 省份
     */
    public String province;

    /**
     * 国家
     */
    public String country;

    /**
     * 邮政编码
     */
    public String postalCode;

    /**
     * 扩展属性
     */
    public String extension;

    /**
     * 私人编
     */
    public String custSsNum;

    /**
     * 账单银行
     */
    public String bank;

    /**
     * 账单国家
     */
    public String billingCountry;

    /**
     * 手机号
     */
    public String mobile;

    /**
     * 操作时间
     */
    public Date operateDate;
    /**
     * 常用邮箱
     */
    public String email;

    /**
     * 是否国外卡
     * 1：表示是国际卡，0:表示不是国际卡
     */
    public int isOutCard;

    //信用卡等级 200:低信用卡等级、100:高信用卡等级、null:未知信用卡等级
    public String creditLevel;

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each boxed number, so the constructor must read
        // these back with readValue, not readLong or readInt.
        dest.writeValue(this.cardHistoryId);
        dest.writeValue(this.validResult);
        dest.writeValue(this.bankCardType);
        dest.writeValue(this.cardCategoryId);
        dest.writeValue(this.cardNo);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankCardHolder);
        dest.writeString(this.bankCardLast4num);
        dest.writeString(this.bankCardValidDate);
        dest.writeString(this.certificateNo);
        dest.writeValue(this.certificateType);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.birthday);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.citizenShip);
        dest.writeString(this.phoneNumber1);
        dest.writeString(this.phoneNumber2);
        dest.writeString(this.gender);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.country);
        dest.writeString(this.postalCode);
        dest.writeString(this.extension);
        dest.writeString(this.custSsNum);
        dest.writeString(this.bank);
        dest.writeString(this.billingCountry);
        dest.writeString(this.mobile);
        // A null date is written as -1 because writeLong cannot carry null; the constructor turns
        // -1 back into null, so a Date whose getTime() is exactly -1 also comes back as null.
        dest.writeLong(operateDate != null ? this.operateDate.getTime() : -1);
        dest.writeString(this.email);
        // isOutCard is boxed through writeValue like the other ints, so it also carries a type tag
        // on the wire.
        dest.writeValue(this.isOutCard);
        dest.writeString(this.creditLevel);
    }

    public PaymentSortBankCardInfo() {
    }

    /**
     * Rebuilds the object from a parcel for CREATOR. Each (long) or (int) cast on readValue's
     * Object result casts to Long or Integer and then unboxes, so a value of another type there
     * throws ClassCastException and a null throws NullPointerException.
     */
    protected PaymentSortBankCardInfo(Parcel in) {
        this.cardHistoryId = (long) in.readValue(Long.class.getClassLoader());
        this.validResult = (int) in.readValue(Integer.class.getClassLoader());
        this.bankCardType = (int) in.readValue(Integer.class.getClassLoader());
        this.cardCategoryId = (int) in.readValue(Integer.class.getClassLoader());
        this.cardNo = (long) in.readValue(Long.class.getClassLoader());
        this.bankCardNo = in.readString();
        this.bankCardHolder = in.readString();
        this.bankCardLast4num = in.readString();
        this.bankCardValidDate = in.readString();
        this.certificateNo = in.readString();
        this.certificateType = (int) in.readValue(Integer.class.getClassLoader());
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.lastName = in.readString();
        this.birthday = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.citizenShip = in.readString();
        this.phoneNumber1 = in.readString();
        this.phoneNumber2 = in.readString();
        this.gender = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.country = in.readString();
        this.postalCode = in.readString();
        this.extension = in.readString();
        this.custSsNum = in.readString();
        this.bank = in.readString();
        this.billingCountry = in.readString();
        this.mobile = in.readString();
        // Read as a plain long to match the writeLong above, not through readValue.
        long tmpOperateDate = in.readLong();
        this.operateDate = tmpOperateDate == -1 ? null : new Date(tmpOperateDate);
        this.email = in.readString();
        this.isOutCard = (int) in.readValue(Integer.class.getClassLoader());
        this.creditLevel = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray supplies typed
     * arrays of this class.
     */
    public static final Creator<PaymentSortBankCardInfo> CREATOR = new Creator<PaymentSortBankCardInfo>() {
        @Override
        public PaymentSortBankCardInfo createFromParcel(Parcel source) {
            return new PaymentSortBankCardInfo(source);
        }

        @Override
        public PaymentSortBankCardInfo[] newArray(int size) {
            return new PaymentSortBankCardInfo[size];
        }
    };
}
