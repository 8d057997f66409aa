/*
 * Helps with city data and text styling. It styles part of a TextView's text, and it loads the
 * hotel city list from a cached serialized copy, or else from a bundled raw resource.
 */
package com.velralio.taoflight.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velralio.android.taoflight.R;

import java.util.ArrayList;

public class CityDataUtil
{
  public static void setSpecialTextColorAndSize(Context context, TextView textView, int startPos, int endPos)
  {
    // The cast needs the TextView's text to already be Spannable, or it throws ClassCastException.
    // Both spans cover the same range from startPos to endPos.
    Spannable spannable = (Spannable)textView.getText();
    spannable.setSpan(new ForegroundColorSpan(-7829368), startPos, endPos, 33);
    spannable.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 14.0F)), startPos, endPos, 33);
  }

  /**
   * Returns the cached object from the cache directory if one can be restored, otherwise the one
   * read from R.raw.hotel_cities_data, and null if neither gives a result.
   */
  public static ArrayList getHotelCitiesData(Context context)
  {
    String path = context.getCacheDir().getPath() + "/HotelCitiesData";
    Object cacheData = Utils.restoreObject(path);
    if (cacheData != null)
    {
      return (ArrayList)cacheData;
    }
    // no cached copy, fall back to the bundled raw resource
    Object rawData = Utils.restoreObjectByBinarySystem(context.getResources().openRawResource(R.raw.hotel_cities_data));
    if (rawData != null)
    {
      return (ArrayList)rawData;
    }
    return null;
  }
}
