/*
 * Counts and prunes red packet lists in place through one shared instance. The filters mutate the
 * caller's list and do not return a new one. filterUnAvailableRedPackets runs the validity filter
 * first and then drops unavailable packets.
 */
package com.velralio.taoflight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.taoflight.base.manager.BaseManager;
import com.velralio.taoflight.entity.response.RedPacket;

import java.util.ArrayList;
import java.util.Iterator;

public class RedPacketManager extends BaseManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile RedPacketManager INSTANCE;
    private RedPacketManager(Context context) {
        super(context);
    }

    public static RedPacketManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (RedPacketManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RedPacketManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A null or empty list gives 0; only packets with both available and specialFit equal to 1 are
     * counted.
     */
    public int getAvailableRedPacketNum(ArrayList<RedPacket> redPackets) {
        int num = 0;
        if (redPackets != null && !redPackets.isEmpty()) {
            for (RedPacket redPacket : redPackets) {
                if (redPacket.available == 1 && redPacket.specialFit == 1) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Removes null entries, entries with an empty id or name, and entries whose amount is zero or
     * less.
     */
    public void filterInvalidRedPackets(ArrayList<RedPacket> redPackets) {
        if (redPackets != null && !redPackets.isEmpty()) {
            Iterator<RedPacket> iterator = redPackets.iterator();
            while (iterator.hasNext()) {
                RedPacket redPacket = iterator.next();
                if (redPacket == null || TextUtils.isEmpty(redPacket.redPacketId) || redPacket.amount <= 0 || TextUtils.isEmpty(redPacket.name)) {
                    // Removal goes through the iterator, since removing through the list inside
                    // the loop would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    public void filterUnAvailableRedPackets(ArrayList<RedPacket> redPackets) {
        // Nulls must be gone before the loop below reads available. For example, [available=1,
        // null, available=0] first becomes [available=1, available=0] and then [available=1].
        filterInvalidRedPackets(redPackets);
        if (redPackets != null && !redPackets.isEmpty()) {
            Iterator<RedPacket> iterator = redPackets.iterator();
            while (iterator.hasNext()) {
                RedPacket redPacket = iterator.next();
                if (redPacket.available == 0) {
                    iterator.remove();
                }
            }
        }
    }
}
