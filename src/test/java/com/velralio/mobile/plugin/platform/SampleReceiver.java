/*
 * Records each broadcast it receives, and the context of the latest one, in static fields that
 * tests read.
 */
package com.velralio.mobile.plugin.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Receiver of the test plugin: keeps what it got. */
public class SampleReceiver extends BroadcastReceiver {

    /**
     * Static, so intents from every receiver instance collect in this one list.
     */
    static final List<Intent> received = new ArrayList<>();
    static Context lastContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
        lastContext = context;
    }
}
