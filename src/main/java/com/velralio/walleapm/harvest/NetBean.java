package com.velralio.walleapm.harvest;

/**
 * 请求数据基类
 * 
 */
public class NetBean {
}
