/*
 * Two checks on a PaymentDataBus: whether any sub-order has type 2, and whether the remaining
 * amount exceeds the business total; a null bus throws NullPointerException.
 */
package com.velralio.payment.utils;

import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.extraction.PaymentDataBus;

public class SubAcountUtils {

    public static boolean isSubAcount(PaymentDataBus paymentDataBus){
        if (paymentDataBus.getSubOrderDetails() != null
                && paymentDataBus.getSubOrderDetails().size() > 0) {
            for (int i = 0, length = paymentDataBus.getSubOrderDetails().size(); i < length; i++) {
                // Returns at the first sub-order of type 2; a null or empty list gives false.
                if (paymentDataBus.getSubOrderDetails().get(i)
                        .getSubOrderType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isBalanceBig(PaymentDataBus paymentDataBus){
        // Strictly greater, so equal amounts give false.
        return paymentDataBus.getRemainingAmount() > paymentDataBus.getBusinessTotal();
    }

}
