package com.velralio.walleapm.harvest.elongimpl.bean;

/**
 * Entity mapped to table CONNECTION_INFO: one packed batch of request logs with its send state
 * (ConnectionInfoQueue.SEND_*) and the time it was last handed to the uploader.
 */
public class ConnectionInfo {

    private Long id;
    private String message;
    private Integer sendFlag;
    private Long sendTimeStamp;

    public ConnectionInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
    }

    public Long getSendTimeStamp() {
        return sendTimeStamp;
    }

    public void setSendTimeStamp(Long sendTimeStamp) {
        this.sendTimeStamp = sendTimeStamp;
    }

}
