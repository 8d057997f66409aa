/*
 * ProgressBar whose indeterminate animation uses the loading_elongbaby drawable, set only in the
 * two-argument constructor that XML inflation calls; the other constructors keep the drawable from
 * the ProgressBar's style.
 */
package com.velralio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dp.android.elong.R;

public class ElongLoadingLogoBaby extends ProgressBar {
    public ElongLoadingLogoBaby(Context context) {
        super(context);
    }


    public ElongLoadingLogoBaby(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.loading_elongbaby));
    }

    public ElongLoadingLogoBaby(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
