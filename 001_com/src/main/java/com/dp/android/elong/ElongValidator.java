package com.dp.android.elong;

/**
 * The app's validator: the same rules as com.velralio.payment.utils.ElongValidator.
 */
public class ElongValidator extends com.velralio.payment.utils.ElongValidator
{
}
