/*
 * Parsed RN config: a framework value plus per-business settings keyed by business name.
 */
package com.velralio.utils.rnbizconfig;

import java.util.Map;

public class RNBusinessConfig {
    public String Framework;
    public Map<String,RNBusinessLineConfig> Biz;
}
