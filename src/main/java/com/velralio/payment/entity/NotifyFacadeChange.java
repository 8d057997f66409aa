/*
 * Pairs a point view flag with a cash account view flag, both set once by the constructor.
 */
package com.velralio.payment.entity;

public class NotifyFacadeChange {
    public boolean pointViewFacadeFlag;
    public boolean caViewFacadeFlag;

    /**
     * The first argument goes to pointViewFacadeFlag even though it is named viewFacadeFlag; the
     * order is point first, then cash account.
     */
    public NotifyFacadeChange(boolean viewFacadeFlag, boolean caViewFacadeFlag) {
        this.pointViewFacadeFlag = viewFacadeFlag;
        this.caViewFacadeFlag = caViewFacadeFlag;
    }


}
