/*
 * Adapts a list of SubOrderDetail rows to the payment_detail_item layout, filling each row's
 * title, description and yuan-prefixed amount from the sub-order at that position.
 */
package com.velralio.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.taoflight.base.adapter.ElongBaseAdapter;

import java.util.List;

/**
 * 付款详情（子订单）列表
 */
public class PaymentDetailAdapter extends ElongBaseAdapter<SubOrderDetail> {

	public PaymentDetailAdapter(Context context, List<SubOrderDetail> subOrderDetails) {
		super(context);
		// The base class takes the list through setItems, so getItem(position) in bindViewHolder
		// reads from this list.
		setItems(subOrderDetails);
	}

	@Override
	protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
		// Passing false inflates the row with the parent's layout params but leaves it unattached,
		// because the list view attaches the rows itself.
		return new ViewHolder(inflater.inflate(R.layout.payment_detail_item, parent, false));
	}

	@Override
	protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
		// Each field is looked up on convertView by id, and the amount text is "¥" followed by
		// PaymentUtil.doubleFormat of getSubOrderAmount.
		SubOrderDetail detail = getItem(position);
		((TextView) convertView.findViewById(R.id.payment_detail_item_title)).setText(detail.getSubOrderTitle());
		((TextView) convertView.findViewById(R.id.payment_detail_item_desc)).setText(detail.getSubOrderDesc());
		((TextView) convertView.findViewById(R.id.payment_detail_item_amount))
				.setText("¥" + PaymentUtil.doubleFormat(detail.getSubOrderAmount()));
	}
}
