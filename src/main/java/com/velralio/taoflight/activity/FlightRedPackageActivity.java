/*
 * Lists the user's red packets. initLocalData copies the list passed in the "redPackets" intent
 * extra, drops invalid entries through RedPacketManager, and sorts the rest by RedPacket's natural
 * ordering. initContentView then binds that list to a FlightRedPacketAdapter under the header and
 * relies on redPackets already being filled.
 */
package com.velralio.taoflight.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.adapter.FlightRedPacketAdapter;
import com.velralio.taoflight.base.activity.BaseVolleyActivity;
import com.velralio.taoflight.entity.response.RedPacket;
import com.velralio.taoflight.manager.RedPacketManager;

import java.util.ArrayList;
import java.util.Collections;

public class FlightRedPackageActivity extends BaseVolleyActivity {

    private ArrayList<RedPacket> redPackets;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @SuppressWarnings("unchecked")
    protected synchronized void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        redPackets = new ArrayList<>();

        // Copying into a new list means the filtering and sorting below act on this activity's own
        // list, not the extra's object.
        redPackets.addAll((ArrayList<RedPacket>) getIntent().getSerializableExtra("redPackets"));

        //过滤无效的红包
        RedPacketManager.getInstance(this).filterInvalidRedPackets(redPackets);

        //默认排序
        Collections.sort(redPackets);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.flight_coupon_list);
        setHeader("机票红包");
        ListView redPacketListView = (ListView) findViewById(R.id.flights_couponlist_result);
        FlightRedPacketAdapter redPacketAdapter = new FlightRedPacketAdapter(this);
        // The adapter gets the same list instance that was filtered and sorted above.
        redPacketAdapter.setItems(redPackets);
        redPacketListView.setAdapter(redPacketAdapter);
    }

}
