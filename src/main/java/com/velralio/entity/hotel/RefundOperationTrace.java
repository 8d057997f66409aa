/*
 * Records one step of a refund's history: when it happened, its result text, its description and
 * an int operation type. The class has plain getters and setters only, and
 * RefundOperationTraceGroup gathers these entries into lists.
 */
package com.velralio.entity.hotel;

/*
* 退款日志
* */
public class RefundOperationTrace {

    /**
     * 申请时间
     */
    private String OperationTime;

    public String getOperationTime() {
        return OperationTime;
    }

    public void setOperationTime(String operationTime) {
        OperationTime = operationTime;
    }

    public String getResultStatusCn() {
        return ResultStatusCn;
    }

    public void setResultStatusCn(String resultStatusCn) {
        ResultStatusCn = resultStatusCn;
    }

    public String getOperationResultDescCn() {
        return OperationResultDescCn;
    }

    public void setOperationResultDescCn(String operationResultDescCn) {
        OperationResultDescCn = operationResultDescCn;
    }

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }

    /**
     * 退款请求结果
     */
    private String ResultStatusCn;
    /**
     * 退款描述
     */
    private String OperationResultDescCn;

    /**
     * This field has the same name and type as the one in RefundOperationTraceGroup, but nothing
     * in this class ties the two together.
     */
    private int OperationType;
}
