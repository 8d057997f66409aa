package com.velralio.payment.utils;

/**
 * 金额格式化，与 com.velralio.utils.MathUtils 为同一实现。
 */
public class MathUtils extends com.velralio.utils.MathUtils {
}
