package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK's RouteLine: a searched route made of steps.
 */
public class RouteLine<T extends RouteStep> {
}
