/*
 * Holds the state of one credit card payment session: the order id and trade token, the total and
 * how it splits between the cash account, points and card, the bank names to show, page and
 * history flags, and whether an SMS code has been requested. Most values sit in private fields
 * behind plain getters and setters. A few server amounts, point flags, the device and the card
 * type list are public and are read or written directly. The two bank name maps are created on
 * first read, so callers can add entries to the map they get back without setting one first.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @brief 信用卡支付数据
 */
public class CreditCardPayData implements Serializable {
    /**
     * Fixed at 1, so serialized instances stay readable across builds only while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private double totalPrice;   //总支付金额
    private String orderId;     //订单id
    private String tradeToken;  //交易凭证
    private String notifyUrl;   //销单服务
    private int payViewControllerFlag;  //支付页面类型
    private Map<Integer, String> bankNamesDebit;  //借记卡银行名称列表
    private Map<Integer, String> bankNamesCredit; //信用卡银行名称列表
    private boolean isSaveCardHistory;  //是否保存银行卡历史
    private double caPayAmount;         //现金帐户支付金额
    private int bizType;    //现金帐户 biztype
    private boolean CAOpen; //现金帐户是否开启
    private double caProCash; //现金部分支付
    private double bankServiceRate;     //服务费比率值
    private double remainingAmount;     //付款中间环节1 现金账户用完后还剩下的差额
    private String stillNeddPayPriceStr; //显示“还需要支付¥0.0”的文本
    private boolean hadGetMsgCode;  // 是否已获取验证码
    private boolean requestMsgCodeCAOpen; // 获取验证码时CA状态

    /**
     * Public with no accessor, like the fields below it; unlike the private fields above, callers
     * reach it directly.
     */
    public double caAmountFromServer;

    public List<BankCardTypeInfo> bankCardTypeInfos;
    public String companyCode;

    public boolean isSeconedCashPay;

    public Device device;

    public double pointAmountFromServer;

    public double pointAmount;

    /**
     * 是否二次积分支付
     **/
    public boolean isSeconedPointPay;

    public boolean pointOpen;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public int getPayViewControllerFlag() {
        return payViewControllerFlag;
    }

    public void setPayViewControllerFlag(int payViewControllerFlag) {
        this.payViewControllerFlag = payViewControllerFlag;
    }

    public Map<Integer, String> getBankNamesDebit() {
        // Lazy creation goes through the setter, so the field and the returned map are one object
        // and entries the caller puts in are kept; even after setBankNamesDebit(null) this getter
        // never returns null, because it puts a new empty HashMap in place.
        if (bankNamesDebit == null) {
            setBankNamesDebit(new HashMap<Integer, String>());
        }
        return bankNamesDebit;
    }

    public void setBankNamesDebit(Map<Integer, String> bankNamesDebit) {
        this.bankNamesDebit = bankNamesDebit;
    }

    public Map<Integer, String> getBankNamesCredit() {
        // Same lazy rule as the debit map: a null field is replaced by a new empty HashMap before
        // it is returned.
        if (bankNamesCredit == null) {
            setBankNamesCredit(new HashMap<Integer, String>());
        }
        return bankNamesCredit;
    }

    public void setBankNamesCredit(Map<Integer, String> bankNamesCredit) {
        this.bankNamesCredit = bankNamesCredit;
    }

    /**
     * This getter and setSaveCardHistory form the bean property saveCardHistory, not
     * isSaveCardHistory, so a bean-based serializer would use that shorter key.
     */
    public boolean isSaveCardHistory() {
        return isSaveCardHistory;
    }

    public void setSaveCardHistory(boolean isSaveCardHistory) {
        this.isSaveCardHistory = isSaveCardHistory;
    }

    public double getCaPayAmount() {
        return caPayAmount;
    }

    public void setCaPayAmount(double caPayAmount) {
        this.caPayAmount = caPayAmount;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public boolean isCAOpen() {
        return CAOpen;
    }

    /**
     * The parameter cAOpen differs from the field CAOpen only in case, so the bare assignment
     * writes the field and needs no this.
     */
    public void setCAOpen(boolean cAOpen) {
        CAOpen = cAOpen;
    }

    public double getCaProCash() {
        return caProCash;
    }

    public void setCaProCash(double caProCash) {
        this.caProCash = caProCash;
    }

    public double getBankServiceRate() {
        return bankServiceRate;
    }

    public void setBankServiceRate(double bankServiceRate) {
        this.bankServiceRate = bankServiceRate;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(double remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public String getStillNeddPayPriceStr() {
        return stillNeddPayPriceStr;
    }

    public void setStillNeddPayPriceStr(String stillNeddPayPriceStr) {
        this.stillNeddPayPriceStr = stillNeddPayPriceStr;
    }

    public boolean isHadGetMsgCode() {
        return hadGetMsgCode;
    }

    public void setHadGetMsgCode(boolean hadGetMsgCode) {
        this.hadGetMsgCode = hadGetMsgCode;
    }

    public boolean isRequestMsgCodeCAOpen() {
        return requestMsgCodeCAOpen;
    }

    public void setRequestMsgCodeCAOpen(boolean requestMsgCodeCAOpen) {
        this.requestMsgCodeCAOpen = requestMsgCodeCAOpen;
    }
}
