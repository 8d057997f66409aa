/*
 * Shows a full-screen, focusable popup with a title and a ListView of payment methods supplied by
 * a NewCashDeskPayMethodAdapter, and closes when the root area is tapped. The constructor inflates
 * the layout, looks up the views and binds the adapter. showAtLocation then hides the soft
 * keyboard and, once layout reports the container's size, caps its height to a share of the screen
 * height. dismiss restores wrap_content sizing and clears the one-shot flag so the next showing
 * measures again.
 */
package com.velralio.payment.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 选择支付方式弹层
 */
public class PayMethodPopupWindow extends PopupWindow {
	private final View popRootView; // 根View
	private LinearLayout rootContainer; // 根容器宿主
	private TextView titleView;
	private ListView paymethodContainer;
	private String titleDesc;
	private NewCashDeskPayMethodAdapter payMethodAdapter;
	private Context context;
	private int rootContainerHeight; // 内容部分高度
	/**
	 * Set after the first global layout of a showing so the height cap is computed only once per
	 * showing; dismiss clears it.
	 */
	private boolean firstFlag;


	public PayMethodPopupWindow(Context context, String titleDesc,
								NewCashDeskPayMethodAdapter payMethodAdapter) {
		this.context = context;
		this.titleDesc = titleDesc;
		this.payMethodAdapter = payMethodAdapter;
		this.popRootView = LayoutInflater.from(context).inflate(R.layout.payment_popup_exchange_paymethod, null, false);
		setContentView(popRootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setAnimationStyle(R.style.payment_popoutwindow_animation);
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		initView(popRootView);
		initEvent();
	}

	/**
	 * 事件初始化
	 */
	private void initEvent() {
		titleView.setText(titleDesc);
		// The adapter is attached only when the ListView has none yet, so an adapter already set
		// on the list is kept.
		if (!PaymentUtil.isEmptyString(payMethodAdapter)
				&& paymethodContainer != null
				&& paymethodContainer.getAdapter() == null) {
			paymethodContainer.setAdapter(payMethodAdapter);
			payMethodAdapter.notifyDataSetChanged();
		}

		// 外部点击事件
		popRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 获取选择支付方式控件们
	 *
	 * @param rootView
	 */
	private void initView(View rootView) {
		rootContainer = (LinearLayout) rootView.findViewById(R.id.popup_multicheck_list_window);
		titleView = (TextView) rootView.findViewById(R.id.payment_popup_paymethods_title);
		paymethodContainer = (ListView) rootView.findViewById(R.id.payment_popup_paymethods_container);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		setFocusable(true);
		// context must be an Activity, here and in the layout listener; any other Context fails
		// the cast with ClassCastException.
		PaymentUtil.hideSoftKeyboard((Activity) context);
		// Registered after super.showAtLocation so the listener fires once the container has been
		// laid out and has a real height.
		limitPopWinHeight(0.40104946f);
	}

	private void limitPopWinHeight(final float percent) {
		ViewTreeObserver vto = rootContainer.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (!firstFlag) {
					rootContainerHeight = rootContainer.getHeight();
					LinearLayout.LayoutParams params;
					// The maximum height is the screen height times (1 - percent); e.g. a 2000 px
					// screen gives 2000 × 0.59895054 ≈ 1197.9, truncated to 1197 px below.
					float limitHeight = PaymentUtil.getScreenHeight((Activity) context) * (1 - percent);
					if (rootContainerHeight > limitHeight) {
						params = (LinearLayout.LayoutParams) rootContainer.getLayoutParams();
						params.height = (int) limitHeight;
					} else {
						// Content that fits keeps wrap_content rather than a fixed height.
						params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					}
					rootContainer.setLayoutParams(params);
					firstFlag = true;
				}

			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
		firstFlag = false;
		// Going back to wrap_content lets the next showing measure the natural content height
		// instead of the previously capped one.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rootContainer.setLayoutParams(params);
	}
}
