/*
 * Base list adapter for pay-method rows: getView recycles or inflates payment_paymethod_item and
 * hands its icon, name and description views to the subclass's bindItem, while getCount and
 * getItem are left to subclasses.
 */
package com.velralio.payment.extraction.state.method;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.payment.R;

/**
 * 支付方式列表基类：每行一个图标、名称和说明
 */
public abstract class PayMethodBaseAdapter extends BaseAdapter {

	protected final Context context;

	public PayMethodBaseAdapter(Context context) {
		this.context = context;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when no recycled row is offered; attachToRoot is false because the
			// list adds the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.payment_paymethod_item, parent, false);
		}
		bindItem(position, (ImageView) convertView.findViewById(R.id.payment_paymethod_item_icon),
				(TextView) convertView.findViewById(R.id.payment_paymethod_item_name),
				(TextView) convertView.findViewById(R.id.payment_paymethod_item_desc));
		return convertView;
	}

	protected abstract void bindItem(int position, ImageView icon, TextView name, TextView desc);
}
