/*
 * Finds the description and total price views of the international card page and posts them, as a
 * map keyed by layout flag, to the activity, which the constructor registers as its observer.
 * Later calls set the price texts and the footer attributes on those same views. release then
 * drops the observer and the view references.
 */
package com.velralio.payment.collectinfo;

import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;

import java.util.HashMap;
import java.util.Observable;

/**
 * 国际卡收银台的业务View：订单描述、总价；通过 Observer 把这些View交给页面
 */
public class CIBusinessViewFacade extends Observable {

	private AbsPaymentCollectInfoActivity paymentActivity;
	private TextView descriptionView;
	private TextView totalPriceView;
	private TextView totalPriceTagView;

	public CIBusinessViewFacade(AbsPaymentCollectInfoActivity paymentActivity) {
		this.paymentActivity = paymentActivity;
		// The activity is registered here, so it receives the views map posted in
		// initDescriptionView.
		addObserver(paymentActivity);
	}

	public void initDescriptionView() {
		descriptionView = (TextView) paymentActivity.findViewById(R.id.payment_ci_description);
		totalPriceView = (TextView) paymentActivity.findViewById(R.id.payment_ci_totalprice);
		totalPriceTagView = (TextView) paymentActivity.findViewById(R.id.payment_ci_totalprice_tag);
		// The description comes from the "prodDescription" intent extra and stays empty when the
		// extra is absent.
		descriptionView.setText(paymentActivity.getIntent().getStringExtra("prodDescription"));
		HashMap<String, View> views = new HashMap<String, View>();
		views.put("addview_flag_foot1", descriptionView);
		views.put("addview_flag_order_totalprice", totalPriceView);
		views.put("addview_flag_order_totalprice_tag", totalPriceTagView);
		// java.util.Observable only notifies once setChanged has been called, so without this call
		// notifyObservers would do nothing.
		setChanged();
		notifyObservers(views);
	}

	/**
	 * @param hidSplit true 时描述与总价之间不显示分割线
	 */
	public void setFootViewAtt(boolean hidSplit) {
		CollectInfoUtil.setFootViewAtt(paymentActivity, descriptionView, hidSplit);
	}

	/**
	 * Requires initDescriptionView first, because the price views are null until it runs and again
	 * after release.
	 */
	public void setPriceData(String price, String desc) {
		totalPriceView.setText(price);
		totalPriceTagView.setText(desc);
	}

	/**
	 * After release, setPriceData and setFootViewAtt no longer have views to work on.
	 */
	public void release() {
		deleteObservers();
		descriptionView = null;
		totalPriceView = null;
		totalPriceTagView = null;
	}
}
