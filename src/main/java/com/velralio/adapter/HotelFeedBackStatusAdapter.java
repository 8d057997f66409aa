/*
 * Binds each hotel order to a row showing its name, stay dates and feedback state. A tap hands the
 * order number to the owning list activity's requestToken, so this adapter depends on that
 * activity and the activity decides what happens next.
 */
package com.velralio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.velralio.activity.myelong.MyElongUserFeedBackHotelListActivity;
import com.velralio.entity.hotel.HotelOrderEntity;
import com.velralio.taoflight.base.adapter.ElongBaseAdapter;

import java.util.List;

/**
 * Rows of the hotel check-in feedback list: hotel, stay dates and feedback state. Tapping a row
 * opens the feedback page of its order through the list screen.
 */
public class HotelFeedBackStatusAdapter extends ElongBaseAdapter<HotelOrderEntity> {

    /**
     * Typed as the list activity rather than a plain context because rows call its requestToken.
     */
    private final MyElongUserFeedBackHotelListActivity activity;

    public HotelFeedBackStatusAdapter(MyElongUserFeedBackHotelListActivity activity, List<HotelOrderEntity> orders) {
        super(activity);
        this.activity = activity;
        setItems(orders);
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.hotel_feedback_item, parent, false));
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        final HotelOrderEntity order = getItem(position);
        ((TextView) convertView.findViewById(R.id.hotel_feedback_item_name)).setText(order.getHotelName());
        // With arrival A and leave L this gives "A - L", and with only A it gives "A". With no
        // arrival the cell is empty even when a leave date is set.
        String dates = order.getArriveDate() == null ? "" : order.getArriveDate()
                + (order.getLeaveDate() == null ? "" : " - " + order.getLeaveDate());
        ((TextView) convertView.findViewById(R.id.hotel_feedback_item_date)).setText(dates);
        TextView status = (TextView) convertView.findViewById(R.id.hotel_feedback_item_status);
        // A null state text falls back to the feedback_go string, so an order without a recorded
        // state reads as a prompt.
        status.setText(order.getFeedbackStatusDesc() == null ? activity.getString(R.string.feedback_go) : order.getFeedbackStatusDesc());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.requestToken(order.getOrderNo());
            }
        });
    }
}
