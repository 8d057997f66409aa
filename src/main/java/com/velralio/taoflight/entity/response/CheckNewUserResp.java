/*
 * Serializable new-user check reply: a flightNewUser flag plus the error code, message and flag.
 */
package com.velralio.taoflight.entity.response;

import java.io.Serializable;

public class CheckNewUserResp implements Serializable {
    public boolean flightNewUser;
    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
}
