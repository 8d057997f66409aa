package com.dp.android.elong;

/**
 * The app's validator: the same rules as com.velralio.taoflight.utils.ElongValidator.
 */
public class ElongValidator extends com.velralio.taoflight.utils.ElongValidator
{
}
