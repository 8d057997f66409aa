/*
 * Drives the cash-account section of a payment counter screen. It binds the balance, switch and
 * "still need to pay" views, and keeps cash and point amounts in a shared PaymentDataBus. As an
 * Observable, it notifies the PaymentServiceController whenever these change. setPaymentDataBus
 * must be called before initPayPriceData, which reads the order intent and binds the views.
 * processCAInfoFromAPI then either shows an already-paid cash amount or requests the balance, and
 * processCAInfoFromCashAccount parses the balance response. Turning the switch on may open
 * CashPayActivity for a result, after which processCAInfoFromCashPage forces the switch on through
 * setSwitch, which recomputes the amount still due.
 */
package com.velralio.payment.extraction.facade;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.dialogutil.PaymentDialogUtil;
import com.velralio.payment.entity.CashAmountEntity;
import com.velralio.payment.entity.NotifyFacadeChange;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.paymethod.cashpay.CashPayActivity;
import com.velralio.payment.paymethod.cashpay.CashPayUtil;
import com.velralio.payment.paymethod.pointpay.PointPayUtil;
import com.velralio.payment.riskcontrol.rcitool.RiskControlInfoUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.SubAcountUtils;
import com.velralio.payment.utils.UserClientUtil;

import java.math.BigDecimal;
import java.util.Observable;

/**
 * 现金帐户View处理类
 */
public class CashViewFacade extends Observable implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    // 余额帐户
    private ImageView switchBtn;
    /**
     * Shows the remaining balance, the text from PayMethodUtil.setCAbalance, or "已支付…元" once cash
     * has been paid; setSwitch colours it red when on and grey when off.
     */
    private TextView payment_ca_total_price;
    private LinearLayout payment_useca_tip_container; // 整个CA容器
    private LinearLayout payment_stillneedpay_container;// 去支付总额度容器

    private TextView payment_blance_ca_total_price; // 组合支付余额帐户的值
    private LinearLayout payment_blance_ca_tip_container; // 整个CA容器
    private View payment_footview_split_blance_ca; // 组合支付余额帐户和现金帐户的分割线

    private ImageView payment_say_img;
    private TextView payment_useca_tip_tag; // 整个CA容器的标题

    // 实际支付金额
    private TextView proAmountTag;// 差金额的标签
    private TextView proAmount;
    private AbsPaymentCounterActivity paymentActivity;
    /**
     * Subtracted from totalPrice in every still-due calculation, together with the point and cash
     * amounts.
     */
    private double PrePayAmount;// 预付金额
    /**
     * Comes from the balance response and is forwarded to the cash page as an extra.
     */
    private boolean existPaymentPassword;

    /**
     * Request code passed to startActivityForResultFadeIn when opening CashPayActivity.
     */
    public static final int ACTIVITY_CASH_PAY = 9; // 余额支付页

    private String orderId;
    private double totalPrice;
    private Intent orderInfoIntent;
    private PaymentDataBus paymentDataBus;
    private PaymentServiceController serviceController;
    private LinearLayout switchBtnParent;

    /**
     * Registering the controller here lets every updateChange call reach it; paymentDataBus is
     * still null at this point.
     */
    public CashViewFacade(AbsPaymentCounterActivity paymentActivity, PaymentServiceController serviceController) {
        this.paymentActivity = paymentActivity;
        orderInfoIntent = paymentActivity.getIntent();
        this.serviceController = serviceController;
        addObserver(serviceController);
    }

    /**
     * setPaymentDataBus must run first because initIntentData writes to the bus. Any exception,
     * including one from a null bus, is only logged and skips the remaining steps, which leaves
     * later views unbound and observers un-notified.
     */
    public void initPayPriceData() {//初始化价格相关的数据
        try {
            initIntentData();//获取intent中的数据
            initCashView();//初始化现金帐户的数据
            initNeedPayView();
            updateChange(null);//调用observer回调
        } catch (Exception e) {
            PaymentLogWriter.logException("paymentActivity", "CashViewFacade", e);
        }
    }

    /**
     * 初始化intent中的数据
     */
    private void initIntentData() {
        orderId = orderInfoIntent.getStringExtra("orderId");
        // A missing extra defaults to 0.0, so the still-due amount starts at zero.
        totalPrice = orderInfoIntent.getDoubleExtra("totalPrice", 0.00);
        paymentDataBus.setCaProCash(totalPrice);
    }

    /**
     * 初始化现金帐户的数据
     */
    private void initCashView() {
        // Both containers start hidden and stay so until a balance, a paid-cash state or
        // setCAContainerGone(true) shows them.
        payment_useca_tip_container = (LinearLayout) paymentActivity.findViewById(
                R.id.payment_useca_tip_container);
        payment_useca_tip_container.setVisibility(View.GONE);

        payment_blance_ca_tip_container = (LinearLayout) paymentActivity
                .findViewById(R.id.payment_blance_ca_tip_container);
        payment_blance_ca_tip_container.setVisibility(View.GONE);
        payment_footview_split_blance_ca = paymentActivity.findViewById(R.id.payment_footview_split_blance_ca);

        payment_say_img = (ImageView) paymentActivity.findViewById(R.id.payment_say_img);
        payment_say_img.setOnClickListener(this);
        payment_useca_tip_container.setOnClickListener(this);
        payment_useca_tip_tag = (TextView) paymentActivity.findViewById(
                R.id.payment_useca_tip_tag);
        payment_ca_total_price = (TextView) paymentActivity
                .findViewById(R.id.payment_ca_total_price);
        payment_blance_ca_total_price = (TextView) paymentActivity
                .findViewById(R.id.payment_blance_ca_total_price);

        // The switch state lives in this ImageView's selected flag; clicks arrive through its
        // parent layout, which is the registered listener.
        switchBtn = (ImageView) paymentActivity.findViewById(R.id.iv_switch);//现金switch
        switchBtnParent = (LinearLayout) paymentActivity.findViewById(R.id.ll_iv_switch_parent);//现金switch
        switchBtnParent.setOnClickListener(this);
    }

    /**
     * 初始化实际支付金额
     */
    private void initNeedPayView() {
        payment_stillneedpay_container = (LinearLayout) paymentActivity.findViewById(
                R.id.payment_stillneedpay_container);
        proAmountTag = (TextView) paymentActivity.findViewById(
                R.id.ca_proAmount_tag);
        proAmount = (TextView) paymentActivity.findViewById(R.id.ca_proAmount);
        proAmountTag.setText(paymentActivity
                .getString(R.string.payment_still_need_pay));

        // Replaces the raw total stored in initIntentData with the value rounded by PaymentUtil,
        // so the first "still need to pay" text shows the full order total.
        paymentDataBus.setCaProCash(PaymentUtil.doubleFormatReturnDouble(totalPrice));
        updateStillNeedViewData();
        payment_stillneedpay_container.setVisibility(View.VISIBLE);
    }

    /**
     * Recomputes points first, then the still-due cash, the switch, the balance label, and the
     * still-due row, and finally notifies observers. Unless points were already paid, the UI point
     * amount comes from the point config and the total price truncated to int (99.9 becomes 99).
     * Points shown are that amount times the config ratio, truncated to long (5.0 × 100 = 500). An
     * exception in the point part is only logged, so the cash part still runs.
     */
    public void setSwitch(boolean open) {
        try {
            if (!paymentDataBus.isSeconedPointPay) {
                BigDecimal uiAmount = PointPayUtil.getPointAmountByPointConfig(
                        paymentDataBus.orderPointConfigResponse, (int) paymentDataBus.getTotalPrice());
                paymentDataBus.pointAmountForUI = uiAmount.doubleValue();
                if (paymentDataBus.orderPointConfigResponse != null && paymentDataBus.orderPointConfigResponse.ratio != null) {
                    paymentDataBus.usedPoint4UIShow = (long) (paymentDataBus.pointAmountForUI * paymentDataBus.orderPointConfigResponse.ratio.intValue());
                }
                // Reads the switch state from before this call, because setCAOpen(open) only runs
                // further down. If points are on, cash that was open keeps the smaller of the
                // current and UI point amounts, and cash that was closed takes the full UI amount.
                if (paymentDataBus.isCAOpen()) {
                    if (paymentDataBus.pointOpen) {
                        paymentDataBus.pointAmount = Math.min(paymentDataBus.pointAmount, uiAmount.doubleValue());
                    } else {
                        paymentDataBus.pointAmount = 0;
                    }
                } else {
                    if (paymentDataBus.pointOpen) {
                        paymentDataBus.pointAmount = uiAmount.doubleValue();
                    } else {
                        paymentDataBus.pointAmount = 0;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("积分接口数据异常", e.toString());
        }
        // Still due is total minus prepaid minus points, and minus the cash amount too when the
        // switch opens or cash was already paid. With a total of 100, points of 10 and cash of 30,
        // opening gives 60 and closing gives 90.
        if (!paymentDataBus.isSeconedCashPay) {
            if (open) {
                paymentDataBus.setCaProCash(totalPrice - PrePayAmount - paymentDataBus.pointAmount - paymentDataBus.getCaPayAmount());
                payment_stillneedpay_container.setVisibility(View.VISIBLE);
                proAmountTag.setText(paymentActivity
                        .getString(R.string.payment_still_need_pay_pro));
            } else {
                paymentDataBus.setCaProCash(totalPrice - PrePayAmount - paymentDataBus.pointAmount);
                proAmountTag.setText(paymentActivity
                        .getString(R.string.payment_still_need_pay));
            }
        } else {
            paymentDataBus.setCaProCash(totalPrice - PrePayAmount - paymentDataBus.pointAmount - paymentDataBus.getCaPayAmount());
            payment_stillneedpay_container.setVisibility(View.VISIBLE);
            proAmountTag.setText(paymentActivity
                    .getString(R.string.payment_still_need_pay_pro));
        }
        paymentDataBus.setCAOpen(open);
        switchBtn.setSelected(open);

        // After a completed cash payment, the balance label keeps the paid text written by
        // processCAInfoFromAPI.
        if (!paymentDataBus.isSeconedCashPay) {
            payment_ca_total_price.setText(PayMethodUtil.setCAbalance(paymentDataBus.getRemainingAmount(),
                    open));
            payment_ca_total_price.setTextColor(open ? paymentActivity
                    .getResources().getColor(R.color.color_FF5555)
                    : paymentActivity.getResources().getColor(R.color.color_b2b2b2));
        }
        // When points and cash exceed the total, the negative result hides the row rather than
        // showing a negative amount.
        if (paymentDataBus.getCaProCash() >= 0) {
            updateStillNeedViewData();
            payment_stillneedpay_container.setVisibility(View.VISIBLE);
        } else {
            payment_stillneedpay_container.setVisibility(View.GONE);
        }
        // Observers receive both the point and the cash switch states.
        NotifyFacadeChange notifyFacadeCharge = new NotifyFacadeChange(paymentDataBus.pointOpen, open);
        updateChange(notifyFacadeCharge);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the activity reports its window as locked.
        if (paymentActivity.isWindowLocked())
            return;

        if (v == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_iv_switch_parent) {
            // open is the state the click asks for, computed before the toggle. Opening when the
            // balance covers the whole still-due amount clears the password flag and opens the
            // cash page, so full-balance payments are always confirmed there. Opening with a
            // smaller balance also goes there until a password has been entered. Otherwise, on
            // close or after the password, the change is applied in place.
            boolean open = !switchBtn.isSelected();
            switchBtn.setSelected(!switchBtn.isSelected());
            paymentDataBus.setCAOpen(open);
            if (open && paymentDataBus.getRemainingAmount() >= paymentDataBus.getCaProCash()) {
                paymentDataBus.setInputedPwd(false);
                gotoCashPage();
            } else if (open && !paymentDataBus.isInputedPwd()) {// 跳转到余额支付页
                gotoCashPage();
                PaymentCountlyUtils.sendClickSpot("paymentPage",
                        "cashaccount");
            } else {
                // Restores the pre-click state so that setSwitch's point rule sees the previous
                // cash state before it stores the new one.
                paymentDataBus.setCAOpen(!open);
                setSwitch(open);
                // Refreshes the point section, since the point amount may have changed inside
                // setSwitch.
                paymentDataBus.pointViewFacade.processPointInoFromAPI();
                NotifyFacadeChange notifyFacadeCharge = new NotifyFacadeChange(paymentDataBus.pointOpen, open);
                updateChange(notifyFacadeCharge);
                PaymentCountlyUtils.sendClickSpot("paymentPage", "cash_on_off");
            }
        } else if (id == R.id.payment_say_img) {
            PaymentDialogUtil.showPaymentDialog(paymentActivity);
        }

    }

    /**
     * 现金帐户开关的监听函数
     */
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean open) {
        // Once a cash amount is recorded the switch is locked, so the caPayAmount check in the
        // next condition always holds when it is reached.
        if (paymentDataBus.getCaPayAmount() > 0) {
            return;
        }
        if (open && !paymentDataBus.isInputedPwd() && paymentDataBus.getCaPayAmount() <= 0) {// 跳转到余额支付页
            gotoCashPage();
            PaymentCountlyUtils.sendClickSpot("paymentPage", "cashaccount");
        } else {
            setSwitch(open);
            PaymentCountlyUtils.sendClickSpot("paymentPage", "cash_on_off");
        }

    }

    /**
     * Has three cases. When cash was paid in an earlier round, it shows the paid amount, hides and
     * disables the switch while keeping it on, and clears the balance. When the switch is already
     * on, it only shows the container. Otherwise it hides the split view and asks for the balance.
     */
    public void processCAInfoFromAPI() {
        if (paymentDataBus.getCaPayAmount() > 0 && paymentDataBus.isSeconedCashPay) {
            if (paymentDataBus.getCaProCash() >= 0) {
                proAmountTag.setText(paymentActivity
                        .getString(R.string.payment_still_need_pay_pro));
                proAmount.setText("￥"
                        + PaymentUtil.doubleFormat(paymentDataBus.getCaProCash()));
                paymentDataBus.setStillNeddPayPriceStr(proAmount.getText().toString());
                payment_stillneedpay_container.setVisibility(View.VISIBLE);

                payment_ca_total_price.setText("已支付"
                        + PaymentUtil.doubleFormat(paymentDataBus.getCaPayAmount())
                        + "元");
                payment_ca_total_price.setTextColor(paymentActivity
                        .getResources().getColor(R.color.payment_common_black));
                payment_useca_tip_tag.setText("使用现金账户");
                switchBtn.setVisibility(View.GONE);// 使用现金账户
            } else {
                payment_stillneedpay_container.setVisibility(View.GONE);
            }

            paymentDataBus.setCAOpen(true);
            switchBtn.setSelected(true);
            switchBtn.setEnabled(false);
            // Records that no balance is left to offer after the earlier cash payment.
            paymentDataBus.setRemainingAmount(0);

            PayMethodUtil.setViewMarginTop(payment_stillneedpay_container, 10);
            payment_useca_tip_container.setVisibility(View.VISIBLE);
            paymentDataBus.countDownInfoLayout.hideOrShowSplitView(true);
        } else if (switchBtn.isSelected()) {
            payment_useca_tip_container.setVisibility(View.VISIBLE);
            paymentDataBus.countDownInfoLayout.hideOrShowSplitView(true);
        } else {
            paymentDataBus.countDownInfoLayout.hideOrShowSplitView(false);
            requestCash();
        }
    }

    /**
     * 是否调用余额帐户
     */
    private void requestCash() {
        // 是否登录过，如果登录过调用
        if (paymentActivity.supportCA()) {
            // No balance request is made once a cash amount is recorded.
            if (paymentDataBus.getCaPayAmount() > 0) {
                return;
            }

            boolean iflogin = UserClientUtil.isLogin();
            long cardNo = UserClientUtil.getCardNo();
            // A request goes out only for a logged-in user with a non-zero card number; otherwise
            // the container stays hidden.
            if (iflogin && cardNo != 0) {
                // 调用余额帐户接口
                CashPayUtil.getCashAccoutData(paymentActivity, paymentDataBus.getBizType(),
                        paymentActivity.useHongbaoFormCA(), totalPrice);

            }
        }
    }

    /**
     * 余额帐户接口回调
     */
    public void processCAInfoFromCashAccount(IResponse<?> obj) {
        // On an error response the balance is left unchanged and the controller is told to show
        // the card-history payment methods.
        String result = obj.toString();
        if (paymentActivity.checkResponseIsError(result)) {
            // 显示列表
            serviceController.processPayMethodWithCardHistory(true);
        } else {
            CashAmountEntity cashAmountEntity = JSON.parseObject(result,
                    CashAmountEntity.class);
            existPaymentPassword = cashAmountEntity.getExistPaymentPassword();
            paymentDataBus.setRemainingAmount(cashAmountEntity.getRemainingamount());
            // Still due here leaves out cash, because the switch has not been applied yet.
            paymentDataBus.setCaProCash(totalPrice - PrePayAmount - paymentDataBus.pointAmount);
            proAmount.setText("￥"
                    + PaymentUtil.doubleFormat(paymentDataBus.getCaProCash()));
            UserClientUtil.setHasSetPwdForCashAccount(existPaymentPassword);
            // A zero or negative balance keeps the container hidden and hides the split view.
            if (paymentDataBus.getRemainingAmount() > 0) {
                // For a sub-account whose balance is larger, the extra row shows the full balance,
                // while the remaining amount becomes the business total. For example, with a
                // balance of 500 and a business total of 120, the main row and the cash page use
                // 120.
                if (SubAcountUtils.isSubAcount(paymentDataBus) &&
                        SubAcountUtils.isBalanceBig(paymentDataBus)) {
                    payment_blance_ca_total_price.setText(PaymentUtil.doubleFormat(paymentDataBus.getRemainingAmount()) + "元");
                    paymentDataBus.setRemainingAmount(paymentDataBus.getBusinessTotal());
                    payment_blance_ca_tip_container.setVisibility(View.VISIBLE);
                    payment_footview_split_blance_ca.setVisibility(View.VISIBLE);
                }
                payment_useca_tip_container.setVisibility(View.VISIBLE);
                payment_ca_total_price.setText(PaymentUtil.doubleFormat(paymentDataBus.getRemainingAmount()) + "元");
                paymentDataBus.countDownInfoLayout.hideOrShowSplitView(true);
            } else {
                paymentDataBus.countDownInfoLayout.hideOrShowSplitView(false);
            }

        }

    }

    /**
     * 跳转到余额支付界面
     */
    private void gotoCashPage() {
        Intent cashpay = new Intent(paymentActivity, CashPayActivity.class);
        // SINGLE_TOP reuses a CashPayActivity already on top instead of stacking a second one.
        cashpay.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        cashpay.putExtra("totalPrice", totalPrice);
        cashpay.putExtra("remainingAmount", paymentDataBus.getRemainingAmount());
        cashpay.putExtra("existPaymentPassword", existPaymentPassword);
        cashpay.putExtra("PrePayAmount", PrePayAmount);
        cashpay.putExtra("orderId", orderId);
        cashpay.putExtra("notifyUrl", paymentDataBus.getNotifyUrl());
        cashpay.putExtra("tradeToken", paymentDataBus.getTradeToken());
        cashpay.putExtra("bizType", paymentDataBus.getBizType());
        cashpay.putExtra("caSupportData", serviceController.getCASupportTips());
        // No point payload is sent once points were already paid; the amount and switch extras are
        // still sent.
        cashpay.putExtra("bundle_key_4_point", paymentDataBus.isSeconedPointPay ? null : paymentDataBus.point4PointPay);//积分支付
        cashpay.putExtra("bundle_key_4_point_amount", paymentDataBus.pointAmount);//积分支付金额
        cashpay.putExtra("bundle_key_4_point_swich", paymentDataBus.pointOpen);//积分开关类型 bool类型
        cashpay.putExtra("bundle_key_4_companycode", paymentDataBus.companyCode);
        paymentActivity.startActivityForResultFadeIn(cashpay, ACTIVITY_CASH_PAY);

    }

    /**
     * 余额支付界面回调
     */
    public void processCAInfoFromCashPage() {
        // Runs after the cash page returns. It marks the password as entered so that later
        // partial-balance toggles skip the page, then setSwitch(true) subtracts the cash amount
        // from the still-due amount.
        payment_useca_tip_container.setVisibility(View.VISIBLE);
        payment_ca_total_price.setText(PayMethodUtil.setCAbalance(paymentDataBus.getRemainingAmount(),
                true));
        payment_ca_total_price.setTextColor(Color.RED);
        paymentDataBus.setInputedPwd(true);
        setSwitch(true);
    }

    /**
     * 隐藏或现显示现金
     */
    public void setCAContainerGone(boolean flag, boolean addBottomSpace) {
        // The null check allows calls before initCashView or after release.
        if (payment_useca_tip_container != null) {
            if (flag) {
                payment_useca_tip_container.setVisibility(View.VISIBLE);
            } else {
                payment_useca_tip_container.setVisibility(View.GONE);
            }
        }
    }

    public void updateChange(Object data) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag after notifying.
        setChanged();
        this.notifyObservers(data);
    }

    /**
     * Must be the last call: afterwards, any method that touches the bus or the cleared views
     * throws a NullPointerException.
     */
    public void release() {
        payment_useca_tip_container = null;
        switchBtn = null;
        payment_stillneedpay_container = null;
        proAmount = null;
        proAmountTag = null;
        PrePayAmount = 0;
        existPaymentPassword = false;
        orderId = null;
        totalPrice = 0;
        orderInfoIntent = null;

        paymentDataBus = null;
        serviceController = null;
        PaymentUtil.releaseActivity(paymentActivity);
    }

    public void updateStillNeedViewData() {
        // The displayed amount is the still-due amount plus the bank service fee derived from it
        // and the bus rate (100 plus a 0.6 fee gives 100.6 before formatting).
        double servicePrice = RiskControlInfoUtil.getBankServicePrice(
                paymentDataBus.getCaProCash(), paymentDataBus.getBankServiceRate());
        proAmount.setText("¥"
                + PaymentUtil.doubleFormat(paymentDataBus.getCaProCash()
                + servicePrice));
        // Stores the exact displayed text in the bus so that other parts can reuse it.
        paymentDataBus.setStillNeddPayPriceStr(proAmount.getText().toString());
    }

    /**
     * Must be called before initPayPriceData and before any other method that reads the bus.
     */
    public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
        this.paymentDataBus = paymentDataBus;
    }
}
