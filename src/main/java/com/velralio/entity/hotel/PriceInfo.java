/*
 * Holds the price figures of a hotel offer, both in its own currency and in RMB, as plain values
 * that fastjson reads and writes. No method computes anything, so each figure is exactly what was
 * last set or parsed. Most properties pair a getter and a setter whose @JSONField names match the
 * capitalized keys, so JSON keys and field names stay identical. A few values are public fields
 * with only a setter, and two getters have no annotation, so those are handled differently from
 * the rest, as noted below.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PriceInfo implements Serializable {

    /**
     * 平均人民币价格
     */
    public double AveragePriceRmb;
    /**
     * FirstDayPriceRmb
     */
    public double FirstDayPriceRmb;
    /**
     * 日均原始价
     */
    public double AveragePriceSubTotal;
    /**
     * 总价
     */
    public double TotalPrice;
    /**
     * This field has no comment of its own, but it is written through setTotalPriceRmb, whose doc
     * marks it as the discounted total.
     */
    public double TotalPriceRmb;
    /**
     * This is a public field with only an annotated setter, so code reads it directly because no
     * getter exists.
     */
    public double FirstDayPrice;
    /**
     * The version is fixed at 1 so that serialized copies stay readable after compatible changes;
     * changing it makes previously serialized objects fail to load.
     */
    private static final long serialVersionUID = 1L;
    private double AveragePrice;// 平均价
    private double LongCuiOriginalPrice; // 龙萃入住期间日均原始价
    private double OriginalPrice; // 原始价
    private String Currency;// 货币名称，格式为：编码＋符号
    /**
     * The rate is stored exactly as given; nothing in this class applies it to convert between the
     * local figures and the RMB figures.
     */
    private double ExchangeRate;// 汇率
    /**
     * As an int it defaults to 0 when the key is absent from the parsed JSON.
     */
    private int GuestType;// 客人类型
    private double OriginalPriceRmb;
    private double LongCuiOriginalPriceRmb;

    @JSONField(name = "AveragePriceRmb")
    public double getAveragePriceRmb() {
        return AveragePriceRmb;
    }

    @JSONField(name = "AveragePriceRmb")
    public void setAveragePriceRmb(double averagePriceRmb) {
        AveragePriceRmb = averagePriceRmb;
    }

    /**
     * 总价（已折）
     */
    @JSONField(name = "TotalPriceRmb")
    public double getTotalPriceRmb() {
        return TotalPriceRmb;
    }

    /**
     * 总价（已折）
     */
    @JSONField(name = "TotalPriceRmb")
    public void setTotalPriceRmb(double totalPriceRmb) {
        TotalPriceRmb = totalPriceRmb;
    }

    @JSONField(name = "FirstDayPriceRmb")
    public double getFirstDayPriceRmb() {
        return FirstDayPriceRmb;
    }

    @JSONField(name = "FirstDayPriceRmb")
    public void setFirstDayPriceRmb(double firstDayPriceRmb) {
        FirstDayPriceRmb = firstDayPriceRmb;
    }

    /**
     * 原始价（龙萃入住期间日均原始价）
     */
    @JSONField(name = "LongCuiOriginalPriceRmb")
    public double getLongCuiOriginalPriceRmb() {
        return LongCuiOriginalPriceRmb;
    }

    /**
     * 原始价（龙萃入住期间日均原始价）
     */
    @JSONField(name = "LongCuiOriginalPriceRmb")
    public void setLongCuiOriginalPriceRmb(double longCuiOriginalPriceRmb) {
        LongCuiOriginalPriceRmb = longCuiOriginalPriceRmb;
    }

    /**
     * 原始价
     */
    @JSONField(name = "OriginalPriceRmb")
    public double getOriginalPriceRmb() {
        return OriginalPriceRmb;
    }

    /**
     * 原始价
     */
    @JSONField(name = "OriginalPriceRmb")
    public void setOriginalPriceRmb(double originalPriceRmb) {
        OriginalPriceRmb = originalPriceRmb;
    }

    @JSONField(name = "AveragePriceSubTotal")
    public double getAveragePriceSubTotal() {
        return AveragePriceSubTotal;
    }

    @JSONField(name = "AveragePriceSubTotal")
    public void setAveragePriceSubTotal(double averagePriceSubTotal) {
        AveragePriceSubTotal = averagePriceSubTotal;
    }

    @JSONField(name = "OriginalPrice")
    public void setOriginalPrice(double OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    @JSONField(name = "LongCuiOriginalPrice")
    public void setLongCuiOriginalPrice(double longCuiOriginalPrice) {
        LongCuiOriginalPrice = longCuiOriginalPrice;
    }

    /**
     * This getter is unannotated, so on output fastjson takes its key from the getter name rather
     * than the explicit LongCuiOriginalPrice used on input; the same holds for getOriginalPrice
     * below.
     */
    public double getLongCuiOriginalPrice() {
        return LongCuiOriginalPrice;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    @JSONField(name = "AveragePrice")
    public double getAveragePrice() {
        return AveragePrice;
    }

    @JSONField(name = "AveragePrice")
    public void setAveragePrice(double AveragePrice) {
        this.AveragePrice = AveragePrice;
    }

    @JSONField(name = "Currency")
    public String getCurrency() {
        return Currency;
    }

    @JSONField(name = "Currency")
    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    @JSONField(name = "ExchangeRate")
    public double getExchangeRate() {
        return ExchangeRate;
    }

    @JSONField(name = "ExchangeRate")
    public void setExchangeRate(double ExchangeRate) {
        this.ExchangeRate = ExchangeRate;
    }

    @JSONField(name = "GuestType")
    public int getGuestType() {
        return GuestType;
    }

    @JSONField(name = "GuestType")
    public void setGuestType(int GuestType) {
        this.GuestType = GuestType;
    }

    /**
     * FirstDayPrice and TotalPrice have only setters, so reads go through the public fields
     * directly instead of through a getter.
     */
    @JSONField(name = "FirstDayPrice")
    public void setFirstDayPrice(double firstDayPrice) {
        FirstDayPrice = firstDayPrice;
    }

    @JSONField(name = "TotalPrice")
    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }
}
