package com.velralio.taoflight.utils;

/**
 * The flight pages' name for the app's string checks (isEmpty, isNotEmpty, isEmptyJSONString).
 */
public class StringUtils extends com.velralio.utils.StringUtils {
}
