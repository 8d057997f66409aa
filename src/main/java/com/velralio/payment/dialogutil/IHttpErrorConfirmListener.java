package com.velralio.payment.dialogutil;

/**
 * 对话框确认/继续回调。与 taoflight 的同名接口为同一个类型。
 */
public interface IHttpErrorConfirmListener extends com.velralio.taoflight.base.dialogutil.IHttpErrorConfirmListener {
}
