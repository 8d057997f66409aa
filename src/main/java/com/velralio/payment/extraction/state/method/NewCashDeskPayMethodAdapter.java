/*
 * Feeds a list of PaymentSortInfo into the shared pay-method row: the base class inflates the row
 * and this class fills icon, name and description through PayMethodUtil.
 */
package com.velralio.payment.extraction.state.method;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.state.PayMethodType;
import com.velralio.payment.extraction.state.PayMethodUtil;

import java.util.List;

/**
 * 收银台支付方式列表
 */
public class NewCashDeskPayMethodAdapter extends PayMethodBaseAdapter {

	private final List<PaymentSortInfo> payMethods;

	public NewCashDeskPayMethodAdapter(Context context, List<PaymentSortInfo> payMethods) {
		super(context);
		this.payMethods = payMethods;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and bindItem expect a non-null list and a valid
		// position.
		return payMethods == null ? 0 : payMethods.size();
	}

	@Override
	public PaymentSortInfo getItem(int position) {
		return payMethods.get(position);
	}

	@Override
	protected void bindItem(int position, ImageView icon, TextView name, TextView desc) {
		PaymentSortInfo info = payMethods.get(position);
		PayMethodType type = PayMethodUtil.getPayMethodType(info);
		// The type's info map must hold an Integer under resourceId; a missing entry fails on
		// unboxing.
		icon.setImageResource((Integer) type.getTypeInfo().get("resourceId"));
		name.setText(PayMethodUtil.getPayMethodName(info));
		desc.setText(PayMethodUtil.getPayMethodDesc(info));
	}
}
