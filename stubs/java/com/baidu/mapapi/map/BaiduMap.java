package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BaiduMap: the map a route overlay is made for; it draws nothing.
 */
public class BaiduMap {
}
