package com.velralio.utils;

/**
 * <p>Description: 项目配置开关</p>
 */

public class MvtSwitch {
}
