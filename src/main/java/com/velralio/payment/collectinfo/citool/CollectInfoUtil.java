/*
 * Static helpers for the international-card payment screen. Two methods build request objects from
 * their arguments and pass them to the activity's requestHttp, showing a card-list error text if
 * building or sending throws. getPayMethodType maps a card's numeric bankcode to a PayMethodType,
 * and sendClickSpot builds on it to pick the label for a click event. The remaining helpers work
 * on views: a dialog that closes the activity on confirm, and the top margin, background and split
 * line of a footer view.
 */
package com.velralio.payment.collectinfo.citool;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.request.CICardPayRequest;
import com.velralio.payment.entity.request.EanBankCardCheckReq;
import com.velralio.payment.extraction.state.PayMethodType;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 功能：国际卡工具类
 *
 */
public class CollectInfoUtil {

    /**
     *
     * <p/>
     * 功能：用于当检查订单时，若订单有变弹出的提示框
     *
     * @param msg
     */
    public static void checkOrderInfoResult(final Activity paymentActivity, String msg) {
        // Confirming sets result code 0, the value of Activity.RESULT_CANCELED, and finishes the
        // activity; the continue callback is empty, so the screen stays open.
        PaymentUtil.showInfo(paymentActivity, msg, new IHttpErrorConfirmListener() {

            @Override
            public void onHttpErrorConfirm(ElongRequest mElongRequest) {
                paymentActivity.setResult(0, null);
                paymentActivity.finish();
            }

            @Override
            public void onHttpContinue(ElongRequest mElongRequest) {

            }
        });
    }

    /**
     * 国际信用卡校验
     *
     * @param cardCode
     * @param bankcardNo
     */
    public static void CICardVerifyRequestNew(BaseNetActivity act,String cardCode, String bankcardNo) {
        try {
            EanBankCardCheckReq mReq = new EanBankCardCheckReq();
            // The channel type constant is sent in its string form.
            mReq.channelType = PaymentConstants.CHANNEL_TYPE + "";
            mReq.bankcardNo = bankcardNo;
            mReq.cardCode = cardCode;
            // Nothing is returned here; the request goes to the activity's requestHttp with
            // StringResponse as the expected response type.
            act.requestHttp(mReq, PaymentApi.eanBankCardCheck, StringResponse.class, true);
        } catch (Exception e) {
            // Any exception thrown while building or sending the request ends here and is shown as
            // the card-list error text, not rethrown.
            PaymentUtil.showInfo(act, act.getString(R.string.payment_get_cardlist_error));
        }
    }

    /**
     * 国际卡支付
     *
     * @param act
     * @param orderId
     * @param cardholder
     * @param fristName
     * @param surName
     * @param cvc
     * @param expiration
     * @param cardNumber
     * @param cardType
     * @param notifyUrl
     */
    public static void CICardPayRequest(BaseNetActivity act,String orderId, String cardholder, String fristName,String surName, String cvc, String expiration, String cardNumber, String cardType, String notifyUrl) {
        try {
            CICardPayRequest req = new CICardPayRequest();
            req.orderId = orderId;
            req.cardholder = cardholder;
            // The fristName parameter fills the request's firstName field; every other argument
            // goes to the field of the same name.
            req.firstName = fristName;
            req.surName = surName;
            req.cvc = cvc;
            req.expiration = expiration;
            req.cardNumber = cardNumber;
            req.cardType = cardType;
            req.notifyUrl = notifyUrl;
            act.requestHttp(req, PaymentApi.collection_info_pay, StringResponse.class, true);
        } catch (Exception e) {
            // Same fallback message as the card check request.
            PaymentUtil.showInfo(act, act.getString(R.string.payment_get_cardlist_error));
        }

    }

    public static void releaseActivity(Activity paymentActivity) {
    }

    /**
     * 设置控件的上边距
     *
     * @param view
     * @param marginDP 设置为零时，传入 0
     */
    public static void setViewMarginTop(View view, int marginDP) {
        // Nothing happens when PaymentUtil.isEmptyString reports the view as empty.
        if (!PaymentUtil.isEmptyString(view)) {
            // The cast needs the view to sit in a LinearLayout; any other kind of layout params
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // marginDP is in dp and is turned into pixels with the view's context; for example,
            // the 3 passed by setFootViewAtt becomes a 3 dp margin.
            params.topMargin = PaymentUtil.dip2px(view.getContext(), marginDP);
            view.setLayoutParams(params);
        }
    }

    /**
     * 根据国际信用卡对象获取 type 对象
     *
     * @param creditCard
     * @return
     */
    public static PayMethodType getPayMethodType(CreditCard creditCard) {
        PayMethodType type;
        // A missing card or an empty bankcode maps to DEFAULTBANK without any parsing.
        if (PaymentUtil.isEmptyString(creditCard) || PaymentUtil.isEmptyString(creditCard.getBankcode())) {
            type = PayMethodType.DEFAULTBANK;
        } else {
            // Integer.valueOf throws NumberFormatException for a bankcode that is not a number, so
            // the code must hold digits.
            int bankcard = Integer.valueOf(creditCard.getBankcode());
            // Example: bankcode "251019" equals BANKCODE_VISA and gives VISA; a number that
            // matches none of the seven constants falls to the default branch and gives
            // DEFAULTBANK.
            switch (bankcard) {
                case CIConstants.BANKCODE_VISA:
                    type = PayMethodType.VISA;
                    break;
                case CIConstants.BANKCODE_MASTER:
                    type = PayMethodType.MASTER;
                    break;
                case CIConstants.BANKCODE_JCB:
                    type = PayMethodType.JCB;
                    break;
                case CIConstants.BANKCODE_AE:
                    type = PayMethodType.AE;
                    break;
                case CIConstants.BANKCODE_UNIONPAY:
                    type = PayMethodType.UNIONPAY;
                    break;
                case CIConstants.BANKCODE_DINERS:
                    type = PayMethodType.DINERS;
                    break;
                case CIConstants.BANKCODE_DISCOVER:
                    type = PayMethodType.DISCOVER;
                    break;
                default:
                    type = PayMethodType.DEFAULTBANK;
                    break;
            }
        }
        return type;
    }

    /**
     * 国际卡单击事件数据埋点
     */
    public static void sendClickSpot(CreditCard currentPayCard) {
        PayMethodType payMethodType = CollectInfoUtil.getPayMethodType(currentPayCard);
        if (!PaymentUtil.isEmptyString(payMethodType)) {
            String cardName = "";
            // Each known card type gets a fixed lowercase label; DEFAULTBANK and any other type
            // use the card's bankDesc instead.
            switch (payMethodType) {
                case VISA:
                    cardName = "visa";
                    break;
                case MASTER:
                    cardName = "mastercard/euro";
                    break;
                case JCB:
                    cardName = "jcb";
                    break;
                case AE:
                    cardName = "americanexpress";
                    break;
                case UNIONPAY:
                    cardName = "unionpay";
                    break;
                case DINERS:
                    cardName = "dinnerclub";
                    break;
                case DISCOVER:
                    cardName = "discover";
                    break;
                default:
                    cardName = currentPayCard.getBankDesc();
                    break;
            }
            // The page name is a fixed string; only the card label changes from one event to the
            // next.
            PaymentCountlyUtils.sendClickSpot("BookingPaymenPage", cardName);
        }

    }

    /**
     * 设置尾部控件的属性
     *
     * @param footView
     */
    public static void setFootViewAtt(Activity act, View footView, boolean hidSplitCD) {
        // With hidSplitCD true the footer gets the flight background, no top margin and a hidden
        // split line; with false it gets white, a 3 dp margin and a visible split line.
        if(!PaymentUtil.isEmptyString(footView)){
            // The split line is looked up in the whole activity and may not be there, so both
            // branches check it for null.
            View footSplit = act.findViewById(R.id.payment_footview_split);
            if(hidSplitCD){
                footView.setBackgroundColor(act.getResources().getColor(R.color.payment_flight_background));
                setViewMarginTop(footView,0);
                if(footSplit != null){
                    footSplit.setVisibility(View.GONE);
                }
            }else{
                footView.setBackgroundColor(act.getResources().getColor(R.color.payment_common_white));
                setViewMarginTop(footView,3);
                if(footSplit != null){
                    footSplit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
