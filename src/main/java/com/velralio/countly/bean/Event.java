package com.velralio.countly.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One tracking event: its fields by name, sent as a JSON object.
 */
public class Event extends JSONObject {

    private static final long serialVersionUID = 1L;

}
