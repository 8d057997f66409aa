package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK's RouteStep: one leg of a route.
 */
public class RouteStep {
}
