package com.velralio.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.utils.PaymentUtil;

import java.util.List;

/**
 * 付款详情（子订单）列表
 */
public class PaymentDetailAdapter extends BaseAdapter {

	private final Context context;
	private final List<SubOrderDetail> subOrderDetails;

	public PaymentDetailAdapter(Context context, List<SubOrderDetail> subOrderDetails) {
		this.context = context;
		this.subOrderDetails = subOrderDetails;
	}

	@Override
	public int getCount() {
		return subOrderDetails == null ? 0 : subOrderDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return subOrderDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.payment_detail_item, parent, false);
		}
		SubOrderDetail detail = subOrderDetails.get(position);
		((TextView) convertView.findViewById(R.id.payment_detail_item_title)).setText(detail.getSubOrderTitle());
		((TextView) convertView.findViewById(R.id.payment_detail_item_desc)).setText(detail.getSubOrderDesc());
		((TextView) convertView.findViewById(R.id.payment_detail_item_amount))
				.setText("¥" + PaymentUtil.doubleFormat(detail.getSubOrderAmount()));
		return convertView;
	}
}
