/*
 * Builds two custom views directly on a Robolectric activity: DatepickTabView with titles passed
 * as XML attributes, and IndexDotsView with a dot count and a highlighted index. The tests check
 * that the titles land in the two title views, that repeated selection and toggling keep
 * firstSelected and the two day layouts in step, and that initialising the dots again replaces the
 * old ones.
 */
package com.velralio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dp.android.elong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Custom views: the date tab switcher with its XML titles and selection, and the page dots.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theDateTabsTakeTheirXmlTitlesAndEachForcedSelectionSticks() {
        DatepickTabView tabs = new DatepickTabView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fstTitle, "入住").addAttribute(R.attr.sndTitle, "离店").build());
        assertEquals("入住", ((TextView) tabs.findViewById(R.id.txtFstTitle)).getText().toString());
        assertEquals("离店", ((TextView) tabs.findViewById(R.id.txtSndTitle)).getText().toString());

        // Selecting the second date twice in a row must leave it selected, not flip it back.
        tabs.setSndDateSelect();
        tabs.setSndDateSelect();
        assertFalse(tabs.firstSelected);
        assertTrue(tabs.llSndDay.isSelected());

        // toggle moves from the second tab to the first, and the two layouts' selected states
        // follow.
        tabs.toggle();
        assertTrue(tabs.firstSelected);
        assertTrue(tabs.llFstDay.isSelected());
        assertFalse(tabs.llSndDay.isSelected());

        // Forcing the first tab and then toggling lands on the second again, so toggle works from
        // a forced state.
        tabs.setFrsDateSelect();
        tabs.toggle();
        assertFalse(tabs.firstSelected);
        assertTrue(tabs.llSndDay.isSelected());
    }

    @Test
    public void theDotsAreSizedFromTheHighlightedDotAndMarkTheCurrentPage() {
        IndexDotsView dots = new IndexDotsView(activity, Robolectric.buildAttributeSet().build());
        // The second initViews with 4 dots replaces the first 3 instead of adding to them, giving
        // 4 children.
        dots.initViews(3, 1);
        dots.initViews(4, 2);
        assertEquals(4, dots.getChildCount());

        // The expected width is the highlighted drawable's minimum width divided by
        // IndexDotsView.SCALE, cut to an int; every dot, highlighted or not, must get it.
        int width = (int) (activity.getResources().getDrawable(R.drawable.pos_h).getMinimumWidth() / IndexDotsView.SCALE);
        assertTrue(width > 0);
        for (int i = 0; i < 4; i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            assertEquals(width, ((LinearLayout.LayoutParams) dot.getLayoutParams()).width);
            // Only index 2, the current page given to initViews, uses pos_h; the others use pos_n.
            assertEquals(i == 2 ? R.drawable.pos_h : R.drawable.pos_n, shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }
}
