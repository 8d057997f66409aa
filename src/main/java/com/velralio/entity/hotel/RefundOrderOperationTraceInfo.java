/*
 * Forms the top of the refund trace data: a refund status description, amount tips text and a
 * vouch flag, plus a list of RefundOperationTraceGroup. Each group holds its RefundOperationTrace
 * entries, which makes a three-level tree. The class only holds values and performs no checks.
 */
package com.velralio.entity.hotel;

import java.util.List;

/*
*
* 取消订单列表查询数据返回类
* */
public class RefundOrderOperationTraceInfo {

    private String RefundStatusDesc;

    public String getRefundStatusDesc() {
        return RefundStatusDesc;
    }

    public void setRefundStatusDesc(String refundStatusDesc) {
        RefundStatusDesc = refundStatusDesc;
    }

    public String getAmountTips() {
        return AmountTips;
    }

    public void setAmountTips(String amountTips) {
        AmountTips = amountTips;
    }

    public List<RefundOperationTraceGroup> getRefundOperationTraceGroupList() {
        return RefundOperationTraceGroupList;
    }

    public void setRefundOperationTraceGroupList(List<RefundOperationTraceGroup> refundOperationTraceGroupList) {
        RefundOperationTraceGroupList = refundOperationTraceGroupList;
    }

    /**
     * The name comes from the field IsVouch; bean-based tools read it as the property isVouch, so
     * renaming this method changes the property name they see.
     */
    public boolean isIsVouch() {
        return IsVouch;
    }

    public void setIsVouch(boolean isVouch) {
        IsVouch = isVouch;
    }

    private String AmountTips;

    private List<RefundOperationTraceGroup> RefundOperationTraceGroupList;

    private boolean IsVouch;

}
