/*
 * ImageView that sets loading_logo_rectangle as its background, but only in the two-argument
 * constructor that XML inflation calls; the one- and three-argument constructors leave the
 * background unset.
 */
package com.velralio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dp.android.elong.R;

@SuppressWarnings("deprecation")
public class ElongImageLoadingLogoRectangle extends ImageView {
    public ElongImageLoadingLogoRectangle(Context context) {
        super(context);
    }

    public ElongImageLoadingLogoRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackground(context.getApplicationContext().getResources().getDrawable(R.drawable.loading_logo_rectangle));
    }

    public ElongImageLoadingLogoRectangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
