/*
 * Holds the state of one international-card payment session in one mutable object: order fields,
 * the pay-method list view with its adapter and ordered methods, the new-card scroll view, the
 * supported cards, and the current state and card. Callers fill it through setters and read it
 * back through getters. Two getters store a default when their field is null, so those two never
 * return null. releaseData resets the order fields and drops the view, list and card references,
 * and those two getters rebuild their defaults on the next call.
 */
package com.velralio.payment.collectinfo.citool;

import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.velralio.payment.collectinfo.CIBaseViewController;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.extraction.state.method.PayMethodBaseAdapter;

import java.util.List;

/**
 * <button id="btn_collect_info">CI数据集</button>
 */
public class CIDataBus {
    /**
     * releaseData sets this to -1, while a new instance starts at 0.
     */
    private int bizType; // 业务号
    private String orderId; // 订单号
    private String prodDescription; // 订单描述
    /**
     * Held as a double; releaseData resets it to 0.
     */
    private double totalPrice; // 订单总金额
    private String notifyUrl; // 支付结果通知地址
    private String supportPayModeInfo; // 支付方式信息
    private boolean canBack; // 是否允许后退

    private ListView paymethod_container;
    private PayMethodBaseAdapter paymethodAdapter;
    /**
     * Maps int keys to pay methods and is created lazily by its getter, so callers can put entries
     * without a null check.
     */
    private SparseArray<PayMethodBean> orderlyPayMenthods;

    private ScrollView newcardContainer;
    private List<CreditCard> supportBankList;       // 国际卡 支持的卡集合

    /**
     * Null means no state has been stored yet; the getter turns that into PAYMETHOD and stores it.
     */
    private CIBaseViewController.PayStateType currentPayStateType;       // 切换后支付状态保存
    private CurrentPayCard currentPayCard;          // 当前支付卡

    public int getBizType() {
        return bizType;
    }
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProdDescription() {
        return prodDescription;
    }
    public void setProdDescription(String prodDescription) {
        this.prodDescription = prodDescription;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }
    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getSupportPayModeInfo() {
        return supportPayModeInfo;
    }
    public void setSupportPayModeInfo(String supportPayModeInfo) {
        this.supportPayModeInfo = supportPayModeInfo;
    }

    public boolean isCanBack() {
        return canBack;
    }
    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public ListView getPaymethod_container() {
        return paymethod_container;
    }
    public void setPaymethod_container(ListView paymethod_container) {
        this.paymethod_container = paymethod_container;
    }

    public PayMethodBaseAdapter getPaymethodAdapter() {
        return paymethodAdapter;
    }
    public void setPaymethodAdapter(PayMethodBaseAdapter normalpayAdapter) {
        this.paymethodAdapter = normalpayAdapter;
    }

    public SparseArray<PayMethodBean> getOrderlyPayMenthods() {
        // The empty array is stored through the setter, so later calls return the same instance,
        // and a call right after releaseData gets a fresh one.
        if(orderlyPayMenthods == null){
            setOrderlyPayMenthods(new SparseArray<PayMethodBean>());
        }
        return orderlyPayMenthods;
    }
    public void setOrderlyPayMenthods(SparseArray<PayMethodBean> orderlyPayMenthods) {
        this.orderlyPayMenthods = orderlyPayMenthods;
    }

    public ScrollView getNewcardContainer() {
        return newcardContainer;
    }
    public void setNewcardContainer(ScrollView newcardContainer) {
        this.newcardContainer = newcardContainer;
    }

    public CIBaseViewController.PayStateType getCurrentPayStateType() {
        // Defaults to PAYMETHOD on first read, and again after releaseData has set the field to
        // null.
        if(currentPayStateType == null){
            setCurrentPayStateType(CIBaseViewController.PayStateType.PAYMETHOD);
        }
        return currentPayStateType;
    }
    public void setCurrentPayStateType(CIBaseViewController.PayStateType currentPayStateType) {
        this.currentPayStateType = currentPayStateType;
    }

    public List<CreditCard> getSupportBankList() {
        return supportBankList;
    }
    public void setSupportBankList(List<CreditCard> supportBankList) {
        this.supportBankList = supportBankList;
    }

    public CurrentPayCard getCurrentPayCard() {
        return currentPayCard;
    }
    public void setCurrentPayCard(CurrentPayCard currentPayCard) {
        this.currentPayCard = currentPayCard;
    }
    /**
     * Order fields go back to fixed values (-1, empty strings, 0) rather than null, while the
     * view, adapter, state and card references become null.
     */
    public void releaseData(){
        bizType = -1;
        orderId = "";
        prodDescription = "";
        totalPrice = 0;
        notifyUrl = "";
        supportPayModeInfo = "";
        currentPayStateType = null;
        currentPayCard = null;
        paymethodAdapter = null;
        paymethod_container = null;
        // The array is cleared before the reference is dropped, so any other holder of the same
        // SparseArray instance also sees it emptied.
        if(orderlyPayMenthods != null){
            orderlyPayMenthods.clear();
            orderlyPayMenthods = null;
        }
        // clear() empties the shared List object itself, not just this field's reference.
        if(supportBankList != null){
            supportBankList.clear();
            supportBankList = null;
        }
        // Only the ScrollView's first child is emptied, and only when it is a LinearLayout; the
        // ScrollView stays in its parent and just this reference is dropped.
        if(newcardContainer != null){
            if(newcardContainer.getChildAt(0) instanceof LinearLayout){
                ((LinearLayout)newcardContainer.getChildAt(0)).removeAllViews();
            }
            newcardContainer = null;
        }
    }
}
