/*
 * Builds the string keys the agents log, joined by "||": a page key "package||page", or a view key
 * that appends the view's class name, resource entry name and text. getViewKey turns either one
 * into an MD5.getMD5Str result. A null view yields empty parts rather than an exception.
 */
package com.velralio.android.tracelessdot.newagent;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velralio.android.tracelessdot.utils.MD5;

public class ViewUtils {

    public static String getViewKey(String memo) {
        return MD5.getMD5Str(memo);
    }

    public static String getSaveId(String packageName, String page) {
        return packageName + "||" + page;
    }

    public static String getSaveId(View v, String packageName, String page) {
        String id = packageName + "||" + page + "||" + getViewType(v) + "||" + getViewID(v) + "||" + getViewText(v);
        return id;
    }

    public static String getViewType(View view) {
        return view == null ? "" : view.getClass().getName();
    }

    public static String getViewID(View view) {
        // -1 is View.NO_ID, so a view without an id contributes an empty id part.
        if (view == null || view.getId() == -1) {
            return "";
        }
        return getID(view);
    }

    public static String getViewText(View view) {
        String text = "";
        if (view == null) {
            return "";
        } else if (view instanceof TextView) {
            text = String.valueOf(((TextView) view).getText());
            // Text longer than 100 characters is cut to its first 99, so a 150-character label
            // keeps characters 0 to 98.
            if (!TextUtils.isEmpty(text) && text.length() > 100) {
                text = text.substring(0, 99);
            }
            return text;
        } else if (view instanceof Button) {
            text = String.valueOf(((Button) view).getText());
            if (!TextUtils.isEmpty(text) && text.length() > 100) {
                text = text.substring(0, 99);
            }
            return text;
        }

        return "";
    }

    private static String getID(View view) {
        String id = "";
        if (view == null) {
            return "";
        }
        int mId = view.getId();
        if (mId != -1) {
            Resources r = view.getContext().getResources();
            // getResourceName returns "package:type/entry", for example "com.example:id/ok", which
            // the split reduces to "ok". An id with no resource entry makes it throw, and the
            // agents' catch blocks absorb that.
            id = r.getResourceName(view.getId());
            String[] part = id.split("/");
            if (part != null && part.length == 2) {
                id = part[1];
            }
        }
        return id;
    }

}
