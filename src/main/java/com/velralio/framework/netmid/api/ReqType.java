package com.velralio.framework.netmid.api;

/**
 *  请求类型
 *
 */
public enum ReqType {
    /**
     * dotnet get bean, dotnet post string
     */
    DOTNET_POST,

    /**
     * Java, get bean
     */
    JAVA_GET,

    /**
     * Java, get bean
     */
    JAVA_PUT,

    /**
     * Java, post class
     */
    JAVA_POST_BODY,

    /**
     * Java, post class
     */
    @Deprecated
    JAVA_POST_URL,

    /**
     * Java, get bean
     */
    JAVA_DELETE,
}
