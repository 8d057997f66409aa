/*
 * Integer error codes grouped by hundreds: 1xx network, 2xx server and 3xx data. Each base value
 * is the general case and higher values are more specific; -1 means unknown.
 */
package com.velralio.framework.net.error;

public class ErrorCode {

    public static final int UNKNOWN_ERROR = -1;
    
    public static final int NET_ERROR = 100;
    
    public static final int NET_ERROR_NO_CONNECTION = 101;
    
    public static final int NET_ERROR_TIMEOUT = 102;
    
    public static final int SERVER_ERROR = 200;
    
    public static final int SERVER_ERROR_AUTH_FAILURE = 201;
    
    public static final int DATA_ERROR_NULL = 300;
    
    public static final int DATA_ERROE_PARSE = 301;
}
