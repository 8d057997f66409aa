package com.dp.android.push;

/**
 * One push message as the message table keeps it.
 */
public class Message
{
  public String title;
  public String content;
  public long time;
  public int type;
  public String url;
}
