/*
 * Bundles a list of refund trace entries under one int operation type and is itself listed inside
 * RefundOrderOperationTraceInfo. The getter returns the stored list itself, so changes made
 * through it affect this object.
 */
package com.velralio.entity.hotel;

import java.util.List;

/*
* 退款记录组
* */
public class RefundOperationTraceGroup {

    private int OperationType;

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }

    public List<RefundOperationTrace> getRefundOperationTraceList() {
        return RefundOperationTraceList;
    }

    public void setRefundOperationTraceList(List<RefundOperationTrace> refundOperationTraceList) {
        RefundOperationTraceList = refundOperationTraceList;
    }

    private List<RefundOperationTrace> RefundOperationTraceList;
}
