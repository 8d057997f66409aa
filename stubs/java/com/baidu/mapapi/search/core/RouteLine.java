package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's RouteLine: a searched route holding its start, end and steps.
 */
public class RouteLine<T extends RouteStep> {
    private RouteNode starting;
    private RouteNode terminal;
    private List<T> steps = new ArrayList<>();

    public RouteNode getStarting() { return starting; }
    public void setStarting(RouteNode starting) { this.starting = starting; }
    public RouteNode getTerminal() { return terminal; }
    public void setTerminal(RouteNode terminal) { this.terminal = terminal; }
    public List<T> getAllStep() { return steps; }
    public void setSteps(List<T> steps) { this.steps = steps; }
}
