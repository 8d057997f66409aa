/*
 * Builds the withdraw pop-up over a bare activity with three identity-type rows, the first one
 * preselected. It taps the third row and checks the selection flags, the listener's arguments and
 * that the window has closed.
 */
package com.velralio.payment.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ListView;

import com.velralio.android.payment.R;
import com.velralio.payment.customview.WithdrawPopWindow.PopEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay7: the withdraw pop-up lists the entries, and a tap selects only that row, hands it to the
 * listener and closes the window.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentWithdrawPopTest {

    @Test
    public void aTappedRowIsTheOnlySelectedOneAndReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PopEntity> rows = new ArrayList<PopEntity>();
        for (String desc : new String[] {"身份证", "护照", "军官证"}) {
            PopEntity row = new PopEntity();
            row.setItemDesc(desc);
            rows.add(row);
        }
        // Row 0 starts selected, so the test also proves that a tap clears the old selection.
        rows.get(0).setSeleced(true);
        // A two-slot array lets the anonymous listener record the row and the position it
        // received.
        final Object[] chosen = new Object[2];
        WithdrawPopWindow pop = new WithdrawPopWindow(activity, rows, new WithdrawPopWindow.OnPopSelecedListener() {
            @Override
            public void currentSelecedItem(PopEntity popEntity, int position) {
                chosen[0] = popEntity;
                chosen[1] = position;
            }
        });
        // The window has to be showing before the tap, so that the test can see it close.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        assertTrue(pop.isShowing());

        ListView list = (ListView) pop.getContentView().findViewById(R.id.lv_pop_withdraw);
        assertEquals(3, list.getAdapter().getCount());
        // The shadow's item click runs the list's click listener as a tap at position 2.
        shadowOf(list).performItemClick(2);

        assertEquals(rows.get(2), chosen[0]);
        assertEquals(2, chosen[1]);
        // The selection moves: row 2 is set and row 0 is cleared.
        assertTrue(rows.get(2).isSeleced());
        assertFalse(rows.get(0).isSeleced());
        assertFalse(pop.isShowing());
    }
}
