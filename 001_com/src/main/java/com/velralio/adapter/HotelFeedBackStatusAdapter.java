package com.velralio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.velralio.activity.myelong.MyElongUserFeedBackHotelListActivity;
import com.velralio.entity.hotel.HotelOrderEntity;

import java.util.List;

/**
 * Rows of the hotel check-in feedback list: hotel, stay dates and feedback state. Tapping a row
 * opens the feedback page of its order through the list screen.
 */
public class HotelFeedBackStatusAdapter extends BaseAdapter {

    private final MyElongUserFeedBackHotelListActivity activity;
    private final List<HotelOrderEntity> orders;

    public HotelFeedBackStatusAdapter(MyElongUserFeedBackHotelListActivity activity, List<HotelOrderEntity> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public HotelOrderEntity getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.hotel_feedback_item, parent, false);
        }
        final HotelOrderEntity order = getItem(position);
        ((TextView) convertView.findViewById(R.id.hotel_feedback_item_name)).setText(order.getHotelName());
        String dates = order.getArriveDate() == null ? "" : order.getArriveDate()
                + (order.getLeaveDate() == null ? "" : " - " + order.getLeaveDate());
        ((TextView) convertView.findViewById(R.id.hotel_feedback_item_date)).setText(dates);
        TextView status = (TextView) convertView.findViewById(R.id.hotel_feedback_item_status);
        status.setText(order.getFeedbackStatusDesc() == null ? activity.getString(R.string.feedback_go) : order.getFeedbackStatusDesc());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.requestToken(order.getOrderNo());
            }
        });
        return convertView;
    }
}
