/*
 * Exercises, under Robolectric, screens that run with no server: the photo album picker, the
 * developer settings pages, the notification test page and CustomDialogBuilder. The picker tests
 * share the static lists in Bimp, which the picker reads on open and appends to on finish, so
 * tearDown clears them after every test. Each picker test builds an album with album(n), opens the
 * activity through openAlbum, and clicks grid cells fetched by cell. The settings tests read back
 * what each page wrote to SharedPreferences through pref.
 */
package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dp.android.elong.Globals;
import com.dp.android.elong.R;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.entity.ImageItem;
import com.velralio.utils.Bimp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screens that work without the server: the album picker, the developer pages and the
 * dialog builder.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLocalScreensTest {

    @After
    public void tearDown() {
        // Bimp's lists are static and outlive the activity. Without clearing them, pictures chosen
        // in one test would show up in the next test's counts and results.
        Bimp.clearData();
    }

    /**
     * Builds n fake album entries with ids and paths indexed from 0. For example, album(3) yields
     * p0.jpg, p1.jpg and p2.jpg under /sdcard/DCIM, so a click on cell 2 selects p2.jpg.
     */
    private static ArrayList<ImageItem> album(int n) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ImageItem item = new ImageItem();
            item.imageId = "id" + i;
            item.imagePath = "/sdcard/DCIM/p" + i + ".jpg";
            items.add(item);
        }
        return items;
    }

    /**
     * Opens the picker with a maximum of 5 pictures. The complaint tag decides the mode: with a
     * tag, the tests see results in Bimp.cdrr; with null, they see them in Bimp.drr with a limit
     * of one picture. setup() runs the activity through create, start and resume, so the grid
     * exists on return.
     */
    private static PhotoListActivity openAlbum(ArrayList<ImageItem> items, String complaintTag) {
        Intent intent = new Intent(Globals.getContext(), PhotoListActivity.class);
        intent.putExtra(PhotoListActivity.EXTRA_IMAGE_LIST, items);
        intent.putExtra("MaxPictureCount", 5);
        intent.putExtra("CompalintTag", complaintTag);
        return Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
    }

    /**
     * Asks the grid's adapter for the cell view directly, passing no view to reuse. Clicking the
     * returned view is how the tests select a picture without laying out the grid.
     */
    private static View cell(PhotoListActivity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.hotel_comment_photolist_gridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void theAlbumPickerHandsTheChosenPicturesBack() {
        // One picture is already in the complaint list before the picker opens. It counts toward
        // the limit, which is why the title starts at 1/5 rather than 0/5.
        Bimp.cdrr.add("/sdcard/DCIM/earlier.jpg");
        Bimp.isAlreadyUpload.add(true);
        PhotoListActivity activity = openAlbum(album(3), "complaint");
        TextView done = (TextView) activity.findViewById(R.id.common_head_finish);
        assertEquals("完成(1/5)", done.getText().toString());

        // Cells are clicked out of order, 2 then 0. The result keeps click order after the earlier
        // picture, not album order.
        cell(activity, 2).performClick();
        cell(activity, 0).performClick();
        assertEquals("完成(3/5)", done.getText().toString());
        done.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/earlier.jpg", "/sdcard/DCIM/p2.jpg", "/sdcard/DCIM/p0.jpg"), Bimp.cdrr);
        // Only the picture that was there before keeps its true upload flag. Each newly chosen one
        // is appended with false, so the flag list stays the same length as cdrr.
        assertEquals(Arrays.asList(true, false, false), Bimp.isAlreadyUpload);
    }

    @Test
    public void theAlbumPickerRefusesPicturesBeyondItsLimit() {
        // Without a complaint tag the picker holds one picture even though 5 was passed. The
        // second click is refused with a toast, and only p0 comes back in Bimp.drr.
        PhotoListActivity activity = openAlbum(album(2), null);
        cell(activity, 0).performClick();
        cell(activity, 1).performClick();
        // Runs the main looper so the toast posted by the refused click is shown before its text
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.common_head_finish).performClick();
        assertEquals(Arrays.asList("/sdcard/DCIM/p0.jpg"), Bimp.drr);
    }

    /**
     * Reads a string from the named preferences file, or null when the key was never written.
     */
    private static String pref(String file, String key) {
        return Globals.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void eachDeveloperPageStoresWhatIsTyped() {
        SetDeviceIDTestActivity device = Robolectric.buildActivity(SetDeviceIDTestActivity.class).setup().get();
        ((EditText) device.findViewById(R.id.input_value_text)).setText("  dev-42 ");
        // The typed value has spaces on both sides; the stored one does not, so the page trims
        // before saving.
        device.findViewById(R.id.bottom_popup_confirm).performClick();
        assertEquals("dev-42", pref("custom_user_device_id", "custom_device_id"));
        assertTrue(device.isFinishing());

        SetDeviceIDTestActivity reset = Robolectric.buildActivity(SetDeviceIDTestActivity.class).setup().get();
        // A fresh page's cancel button overwrites the stored device id with an empty value rather
        // than leaving "dev-42".
        reset.findViewById(R.id.bottom_popup_cancel).performClick();
        assertEquals("", pref("custom_user_device_id", "custom_device_id"));

        SetEchatIpTestActivity echat = Robolectric.buildActivity(SetEchatIpTestActivity.class).setup().get();
        ((EditText) echat.findViewById(R.id.input_value_text)).setText(" im.travel.test ");
        echat.findViewById(R.id.bottom_popup_confirm).performClick();
        assertEquals("im.travel.test", pref("ECHAT_IP", "echatServiceIp"));

        XieChenUrlSettingActivity url = Robolectric.buildActivity(XieChenUrlSettingActivity.class).setup().get();
        EditText input = (EditText) url.findViewById(R.id.input_value_text);
        // The URL page's hint shows the default address before anything is typed.
        assertEquals("http://www.travel.example", input.getHint().toString());
        input.setText("http://activity.travel.test");
        url.findViewById(R.id.bottom_popup_confirm).performClick();
        assertEquals("http://activity.travel.test", pref("xiechen", "url"));

        Intent intent = new Intent(Globals.getContext(), TestNotificationActivity.class);
        intent.putExtra("title", "Sale");
        intent.putExtra("json", "{\"a\":1}");
        // The notification page copies its "title" and "json" extras into its two text views as
        // they stand.
        TestNotificationActivity notification = Robolectric.buildActivity(TestNotificationActivity.class, intent).setup().get();
        assertEquals("Sale", notification.textview.getText().toString());
        assertEquals("{\"a\":1}", notification.textview1.getText().toString());
    }

    @Test
    public void theDialogBuilderShowsItsTitleMessageAndButtons() {
        // A plain activity is enough to host the dialog. The dialog's window width is later
        // compared with this activity's display width.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicks = new ArrayList<>();
        CustomDialogBuilder builder = new CustomDialogBuilder(activity, CustomDialogBuilder.LOADING_DIALOG_IDS, CustomDialogBuilder.WIDTH_FILLPARENT);
        builder.setTitle("Title");
        builder.setMessage("Message");
        // Both listeners record which button fired. The test can then prove the positive listener
        // never ran while the validator refused.
        builder.setPositiveButton("OK", (dialog, which) -> clicks.add(which));
        builder.setNegativeButton("No", (dialog, which) -> clicks.add(which));
        // A one-element array lets the lambda read a flag the test flips later, since a captured
        // local must stay effectively final.
        final boolean[] allowed = { false };
        builder.setValidator(button -> allowed[0]);
        builder.show();

        assertTrue(builder.isShowing());
        View root = builder.getDialog().getWindow().getDecorView();
        assertEquals("Title", ((TextView) root.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Message", ((TextView) root.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("OK", ((TextView) builder.getButton(CustomDialogBuilder.BUTTON_POSITIVE)).getText().toString());
        // WIDTH_FILLPARENT makes the dialog window as wide as the default display.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), builder.getDialog().getWindow().getAttributes().width);

        // The validator returns false here, so the positive click neither dismisses the dialog nor
        // reaches its listener.
        builder.getButton(CustomDialogBuilder.BUTTON_POSITIVE).performClick();
        assertTrue("the validator keeps it open", builder.isShowing());
        allowed[0] = true;
        // With the validator now allowing, the negative click records BUTTON_NEGATIVE and closes
        // the dialog. This is why the click list holds that single entry.
        builder.getButton(CustomDialogBuilder.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE), clicks);
        assertFalse(builder.isShowing());
    }
}
