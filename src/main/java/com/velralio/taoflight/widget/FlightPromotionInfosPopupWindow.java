/*
 * Shows a full-screen, focusable popup with a promotion title, scrollable text and an optional
 * link that opens a web page. The constructor inflates the layout, fills the views and sets the
 * window size, so callers only need to show it. Tapping the wrapper view dismisses the popup.
 */
package com.velralio.taoflight.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.web.WebViewActivity;

public class FlightPromotionInfosPopupWindow extends PopupWindow {

    TextView title;
    TextView des;
    TextView more;
    RelativeLayout wrapper;
    /**
     * Passes a null url, so the more view keeps whatever visibility the layout gives it and gets
     * no click handler.
     */
    public FlightPromotionInfosPopupWindow(final Context context, final String titleStr, final String contentStr) {
        this(context, titleStr, contentStr, null);
    }
    public FlightPromotionInfosPopupWindow(final Context context, final String titleStr, final String contentStr,final String url) {
        View rootView = View.inflate(context, R.layout.popup_promotion_info, null);
        title = (TextView) rootView.findViewById(R.id.title);
        des = (TextView) rootView.findViewById(R.id.des);
        more = (TextView) rootView.findViewById(R.id.more);
        wrapper = (RelativeLayout) rootView.findViewById(R.id.wrapper);
        // Lets the description scroll inside its TextView when the text is longer than the view.
        des.setMovementMethod(ScrollingMovementMethod.getInstance());
        title.setText(titleStr);
        des.setText(contentStr);
        if (!TextUtils.isEmpty(url)) {
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens WebViewActivity with the url and the popup title; the popup itself is
                    // not dismissed here.
                    Intent intentEmergency = new Intent(context, WebViewActivity.class);
                    intentEmergency.putExtra("url", url);
                    intentEmergency.putExtra("title", titleStr);
                    context.startActivity(intentEmergency);
                }
            });
        }
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set along with focus so the window handles outside touches and
        // the back key, which PopupWindow needs on older platforms.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(rootView);
    }
}
