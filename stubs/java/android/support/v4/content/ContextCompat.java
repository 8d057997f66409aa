/*
 * STAND-IN for android.support.v4.content.ContextCompat of the Android support library (only its AAR
 * releases carry it; the support-v4 jar on the class path lacks it). Only the member the app calls:
 * getDrawable, answered by the platform's Context.getDrawable.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
