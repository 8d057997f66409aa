/*
 * Binds a list of RedPacket items into rows built from red_packet_item_layout and styles each row
 * by whether its position is enabled. createViewHolder inflates a row and caches its child views
 * once. bindViewHolder fetches the item for the position and passes it, with the holder, to
 * renderItemView, which sets the background, texts, colours and selection mark. Every colour
 * choice follows one rule: the normal colour when isEnabled(position) is true, light gray
 * otherwise.
 */
package com.velralio.taoflight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.adapter.ElongBaseAdapter;
import com.velralio.taoflight.entity.response.RedPacket;

public class FlightRedPacketAdapter extends ElongBaseAdapter<RedPacket> {

    public FlightRedPacketAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        // The cast relies on createViewHolder below, which only ever returns a
        // RedPacketViewHolder.
        RedPacketViewHolder holder = (RedPacketViewHolder) viewHolder;
        RedPacket item = getItem(position);
        renderItemView(holder, item, position);
    }

    private void renderItemView(RedPacketViewHolder holder, RedPacket item, int position) {
        // set redpacket type
        switch (item.redPacketType) {
            // Type 1 gets the domestic background and type 2 the global one, each with a disabled
            // variant; any other type value sets no background in this method.
            case 1:
                holder.leftBg.setBackgroundResource(isEnabled(position) ? R.drawable.red_packet_left_domestic : R.drawable.red_packet_left_domestic_disable);
                break;
            case 2:
                holder.leftBg.setBackgroundResource(isEnabled(position) ? R.drawable.red_packet_left_global : R.drawable.red_packet_left_global_disable);
                break;
        }
        // set redpacket name
        holder.name.setText(item.name);
        holder.name.setTextColor(isEnabled(position) ?
                mContext.getResources().getColor(R.color.common_new_black) :
                mContext.getResources().getColor(R.color.common_light_gray));
        // set effective deadline
        holder.deadlineDescription.setText(String.format("有效期至%s", item.effectiveEndTime));
        holder.deadlineDescription.setTextColor(isEnabled(position) ?
                mContext.getResources().getColor(com.dp.android.elong.R.color.common_gray) :
                mContext.getResources().getColor(R.color.common_light_gray));
        // set redpacket tip
        if (!TextUtils.isEmpty(item.timeLimitTips)) {
            // Both branches set visibility, so a rebound row never keeps an earlier item's tip; a
            // tip of x is shown as (x).
            holder.expireTip.setVisibility(View.VISIBLE);
            holder.expireTip.setText(String.format("(%s)", item.timeLimitTips));
            holder.expireTip.setTextColor(isEnabled(position) ?
                    mContext.getResources().getColor(com.dp.android.elong.R.color.common_gray) :
                    mContext.getResources().getColor(R.color.common_light_gray));
        } else {
            holder.expireTip.setVisibility(View.GONE);
        }
        // set redpacket price
        holder.amount.setText(String.valueOf(item.amount));
        holder.amount.setTextColor(isEnabled(position) ?
                mContext.getResources().getColor(R.color.common_red) :
                mContext.getResources().getColor(R.color.common_light_gray));
        // The price symbol uses the same red/gray rule as the amount so both stay in step. The
        // selected mark after it uses INVISIBLE, which keeps its space, and appears only when the
        // item is both selected and enabled.
        holder.priceSymbol.setTextColor(isEnabled(position) ?
                mContext.getResources().getColor(R.color.common_red) :
                mContext.getResources().getColor(R.color.common_light_gray));
        // check redpacket enabled and selected then set selectedIcon
        holder.selectedIcon.setVisibility(item.isSelected && isEnabled(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself; parent is passed only so the
        // layout's parameters are resolved.
        View convertView = inflater.inflate(R.layout.red_packet_item_layout, parent, false);
        return new RedPacketViewHolder(convertView);
    }

    static class RedPacketViewHolder extends ElongBaseAdapter.ViewHolder {
        ImageView leftBg;
        TextView name;
        TextView deadlineDescription;
        TextView expireTip;
        TextView priceSymbol;
        TextView amount;

        ImageView selectedIcon;

        /**
         * Each child is looked up once per inflated row, so rebinding a recycled row needs no
         * further findViewById calls.
         */
        RedPacketViewHolder(View convertView) {
            super(convertView);
            leftBg = (ImageView) convertView.findViewById(R.id.left_bg);
            name = (TextView) convertView.findViewById(R.id.name);
            deadlineDescription = (TextView) convertView.findViewById(R.id.deadline_description);
            expireTip = (TextView) convertView.findViewById(R.id.expire_tip);
            priceSymbol = (TextView) convertView.findViewById(R.id.price_symbol);
            amount = (TextView) convertView.findViewById(R.id.amount);
            selectedIcon = (ImageView) convertView.findViewById(R.id.selected_icon);
        }
    }
}
