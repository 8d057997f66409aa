package com.velralio.framework.netmid.api;

/**
 *  IHusky
 *
 */
public interface IHusky {
    /**
     * 获取接口名字
     * @return
     */
    public String getName();

    /**
     * 获取默认请求地址，带http
     * @return
     */
    public String getUrl();

    /**
     * 修改请求地址，带http
     * @param url
     */
    public void setUrl(String url);


    /**
     * 请求类型
     * @return
     */
    public ReqType getType();

    /**
     * 获取异步请求队列级别
     * @return 级别
     */
    public int getQueneLev();

}
