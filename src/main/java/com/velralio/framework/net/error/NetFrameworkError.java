/*
 * Checked exception carrying one of the ErrorCode values alongside the usual message and cause.
 * Each constructor sets the code explicitly, and setErrorCode can change it after construction.
 */
package com.velralio.framework.net.error;

public class NetFrameworkError extends Exception {

    private static final long serialVersionUID = 2218726033415300965L;

    /**
     * Every constructor overwrites this UNKNOWN_ERROR default.
     */
    private int errorCode = ErrorCode.UNKNOWN_ERROR;
    
    public NetFrameworkError(int errorCode) {
        this.errorCode = errorCode;
    }

    public NetFrameworkError(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public NetFrameworkError(String detailMessage, Throwable throwable, int errorCode) {
        super(detailMessage, throwable);
        this.errorCode = errorCode;
    }

    public NetFrameworkError(Throwable throwable, int errorCode) {
        super(throwable);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
