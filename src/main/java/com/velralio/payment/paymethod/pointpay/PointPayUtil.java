/*
 * Computes how much of an order can be paid with points, maps payment business codes to point
 * business types, sends the point-config request, and paints a two-colour label.
 * getPointAmountByPointConfig works only on an OrderPointConfigResponse already parsed by the
 * caller, typically from the reply to requestGetPointConfigsReq. The methods share no state and
 * can be called in any order.
 */
package com.velralio.payment.paymethod.pointpay;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.OrderPointConfigResponse;
import com.velralio.payment.entity.request.GetPointConfigsReq;
import com.velralio.payment.utils.PaymentLogWriter;

import java.math.BigDecimal;

public class PointPayUtil {
    /**
     * 获取各种积分支付配置
     *
     * @param act
     * @param req
     */
    public static void requestGetPointConfigsReq(BaseNetActivity<IResponse<?>> act, GetPointConfigsReq req) {
        // Any exception from sending is logged under the getPointConfigs tag and swallowed, so the
        // caller gets no failure signal from this method.
        try {
            act.requestHttp(req, PaymentApi.getPointConfigs, StringResponse.class, true);
        } catch (Exception e) {
            PaymentLogWriter.logException("getPointConfigs", "", e);
        }
    }

    /**
     * 根据支付配置获取此笔订单可以获取的积分抵用金额(基本计算)
     *
     * @param pointConfigResponse              积分支付配置
     * @param currentOrderAmount 下单金额
     * @return
     */
    public static BigDecimal getPointAmountByPointConfig(OrderPointConfigResponse pointConfigResponse,
                                                         int currentOrderAmount) {
        // Zero is returned whenever the config is null, ratio is null, any entry condition fails,
        // or an exception occurs.
        BigDecimal pointAmount = new BigDecimal(0);
        try {
            if (pointConfigResponse != null) {
                Integer order_lower_limit = pointConfigResponse.order_lower_limit;// 订单获取积分的最低消费金额限制
                Integer order_deduct_range = pointConfigResponse.order_deduct_range;// 订单可抵扣金额的范围
                Integer order_deduct_money = pointConfigResponse.order_deduct_money;//
                // 每范围内可以抵扣的金额(当order_deduct_range=100,order_deduct_money=20时,表示:每100元可抵扣20元 )
                Integer order_deduct_upper_limit = pointConfigResponse.order_deduct_upper_limit;// 单笔订单的积分抵扣金额上限
                Integer order_deduct_lower_limit = pointConfigResponse.order_deduct_lower_limit;// 单笔订单的积分抵扣金额下限
                BigDecimal deduct_amount = pointConfigResponse.deduct_amount;// 一个用户累计积分抵扣金额
                Integer deduct_upper_limit = pointConfigResponse.deduct_upper_limit;// 一个用户累计积分抵扣金额上限
                Long point_amount = pointConfigResponse.point_amount;// 可用总积分额度
                Integer ratio = pointConfigResponse.ratio;// 积分换算比率
                // A null Integer field other than ratio throws during unboxing here or below, and
                // the catch turns that into zero.
                if (ratio != null) {

                    // Points needed for the smallest allowed deduction, e.g. ratio 100 and a lower
                    // limit of 10 need 1000 points.
                    long minPointNeed = ratio * order_deduct_lower_limit;// 至少要有的积分

                    // Entry requires all of the following: the order reaches the minimum amount,
                    // it covers at least one whole deduction range, and the user's remaining
                    // cumulative allowance still covers the per-order lower limit. The points
                    // balance must also cover minPointNeed. deduct_amount.intValue() drops any
                    // fraction.
                    if((currentOrderAmount - order_lower_limit)>=0  // 进入判断
                            && (order_deduct_range!=0)
                            && (currentOrderAmount / order_deduct_range)>0
                            && deduct_amount!=null
                            && (deduct_upper_limit - deduct_amount.intValue()>=order_deduct_lower_limit)
                            && (point_amount - minPointNeed)>=0){


                        // Integer division discards leftover points, e.g. 5050 points at ratio 100
                        // give 50.
                        long copies = point_amount / ratio;// 积分能兑换的抵减(整数且"*"存在丢分现象)
                        // Only whole ranges count, e.g. order 350, range 100, money 20 gives 3 *
                        // 20 = 60.
                        int orderMax = (currentOrderAmount / order_deduct_range) * order_deduct_money;// 现金最高可抵扣

                        // The inner check repeats the points test and adds that the order cap
                        // reaches the lower limit. Otherwise the result stays zero rather than
                        // being raised to the minimum.
                        if(copies>=order_deduct_lower_limit  //判断积分充足 且 订单可抵扣的金额够用时进入
                                && orderMax>=order_deduct_lower_limit){

                            // The limit becomes the smallest of three values: the per-order upper
                            // limit, orderMax and the remaining cumulative allowance.
                            int currentLimit = order_deduct_upper_limit; // 本单最大可抵扣

                            if(order_deduct_upper_limit >= orderMax){
                                currentLimit = orderMax;
                            }

                            // With an upper limit of 200 and 150 already used, this is 50.
                            // Continuing the example, the limit becomes min(100, 60, 50) = 50, and
                            // 50 convertible units give a result of 50.
                            int monthLimit = deduct_upper_limit - deduct_amount.intValue(); // 最多可用多少

                            if(monthLimit < currentLimit){
                                currentLimit = monthLimit;
                            }

                            // The result is whichever is smaller, the convertible amount or the
                            // limit; exactly one of these two branches always runs.
                            if(copies <= currentLimit){
                                pointAmount = new BigDecimal(copies);
                            }else if(copies>currentLimit){
                                pointAmount = new BigDecimal(currentLimit);
                            }

                        }

                    }
                }
            }
        } catch (Exception e) {
            // Guarantees a non-null zero even if the failure happened after pointAmount was
            // reassigned.
            pointAmount = new BigDecimal(0);
        }
        return pointAmount;
    }

    /**
     * 获取积分支付业务类型
     *
     * @param payBiz
     * @return
     */
    public static int getPointBizType(int payBiz) {
        // Returns -1 for every code other than 1002, 1003 and 1005.
        int pointBizType = -1;
        switch (payBiz) {
            case 1002:
                pointBizType = 1;
                break;
            case 1003:
                pointBizType = 4;
                break;
            case 1005:
                pointBizType = 3;
                break;
        }
        return pointBizType;
    }

    /**
     * @Title: setTextViewDiffColor
     * @Description: 一个TextView有两种颜色
     * @param: @param textView 目标TextView
     * @param: @param fristPart 字符串的前部分
     * @param: @param secondPart 字符串的后部分
     * @param: @param fristColor 字符串前部分的颜色
     * @param: @param sencoedColor 字符串后部分的颜色
     * @return: void
     */
    public static void setTextViewDiffColor(TextView textView, String fristPart, String secondPart, int fristColor, int sencoedColor) {
        // Span offsets below assume content is exactly fristPart followed by secondPart; a null
        // part would be concatenated as the text "null".
        String content = fristPart + secondPart;
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpanFrist = new ForegroundColorSpan(fristColor);
        ForegroundColorSpan colorSpanSencond = new ForegroundColorSpan(sencoedColor);
        // The first span covers [0, fristPart.length()) and the second covers the rest.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary from taking a span's colour.
        spannableString.setSpan(colorSpanFrist, 0, fristPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpanSencond, fristPart.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
