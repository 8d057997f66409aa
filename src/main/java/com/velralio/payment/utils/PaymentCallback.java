package com.velralio.payment.utils;

/**
 * Single-method callback that hands back its result as a plain Object, so the receiver must cast
 * it.
 */
public interface PaymentCallback {
    public void callBack(Object object);
}
