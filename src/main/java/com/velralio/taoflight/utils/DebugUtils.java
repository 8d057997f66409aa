/*
 * Debug tooling. It picks the API server, browses, clears and saves captured network request logs,
 * sets a virtual GPS location, and opens an H5 URL test page. The selection popups are all built
 * on one single-choice list helper. It takes a dialog id and a default index and reports the pick
 * to an IValueSelectorListener.
 */
package com.velralio.taoflight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.velralio.activity.others.HtmlUrlTestActivity;
import com.velralio.entity.NetLogReport;
import com.velralio.framework.net.debug.DebugReqInfo;
import com.velralio.framework.net.debug.DebugReqManager;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.utils.BDLocationManager;

import java.io.File;
import java.util.List;

public class DebugUtils {
    /**
     * Dialog ids passed to the list helper, so a shared listener can tell which list a selection
     * came from.
     */
    public static final int DEBUG_ID_SERVER_NET = 0;
    public static final int DEBUG_ID_NET_LOG = 1;

    /**
     * Ignores its context and always returns 0, the first server entry.
     */
    public static int netDefaultIndex(Context context) {
        return 0;
    }

    public static void popupDebugServerSelectWindow(final Activity context,
                                                    final IValueSelectorListener listener, final int defaultIndex) {
        // Has nine entries, one more than netServerSave's preset list, so choosing the last entry
        // takes the custom-address path there.
        final String[] servers = {"", "", "",
                "", "", "", "", "",
                ""};
        ArrayAdapter<String> serverAdapter = new ArrayAdapter<String>(context, R.layout.checklist_item, R.id.checklist_item_text, servers);
        com.dp.android.elong.Utils.popupValueSingleCheckListAutoSelect(context, 0, context.getString(com.velralio.android.taoflight.R.string.debug_server), serverAdapter, defaultIndex, listener);
    }

    /**
     * selectIndex must not be negative. Indexes 0 to 7 pick a preset and anything from 8 up opens
     * the input window. For example, 8 opens the input window, while 1 stores the second preset.
     */
    public static void netServerSave(final Activity activity, int selectIndex) {
        String[] server = {"http://mobile-api.example/", "http://10.39.34.70/", "http://10.39.34.70:8080/",
                "http://192.168.9.28/", "http://192.168.14.206/", "http://192.168.14.140/", "http://192.168.233.41/",
                "http://192.168.233.94/"};

        // an index past the preset list means a custom server address
        if (selectIndex > server.length - 1) {
            com.dp.android.elong.Utils.popupValueInputWindow(activity, 0, activity.getString(com.velralio.android.taoflight.R.string.debug_server));
        } else {
            com.dp.android.elong.Utils.setServerURL(server[selectIndex]);
            // Persists the choice under "serverurl" in the "server_url" preferences. apply()
            // writes to disk asynchronously.
            SharedPreferences sp = activity.getSharedPreferences("server_url", Context.MODE_PRIVATE);
            sp.edit().putString("serverurl", server[selectIndex]).apply();
        }

    }

    public static void popupDebugLogSelectWindow(Activity context,
                                                 IValueSelectorListener listener) {
        String[] planets = context.getResources().getStringArray(
                R.array.planets_array_log);
        ArrayAdapter<String> logAdapter = new ArrayAdapter<String>(context,
                R.layout.checklist_item, R.id.checklist_item_text, planets);
        // Opens the log options with id DEBUG_ID_NET_LOG and the second item (index 1)
        // preselected.
        com.dp.android.elong.Utils.popupValueSingleCheckListAutoSelect(context,
                DebugUtils.DEBUG_ID_NET_LOG,
                context.getString(R.string.planet_prompt_log), logAdapter, 1,
                listener);
    }

    public static void popupDebugLogInfoListWindow(final Activity activity) {
        final List<DebugReqInfo> reqInfoRecords = DebugReqManager.getInstance(
                activity).getReqRecords();
        // With no records it shows a notice and returns, so no empty list is shown.
        if (reqInfoRecords == null || reqInfoRecords.isEmpty()) {
            com.dp.android.elong.Utils.showInfo(activity, null, "Log info file is empty");
            return;
        }
        ArrayAdapter<DebugReqInfo> logAdapter = new ArrayAdapter<DebugReqInfo>(
                activity, R.layout.checklist_item, R.id.checklist_item_text,
                reqInfoRecords);
        // Uses dialog id 2 with the first record preselected.
        com.dp.android.elong.Utils.popupValueSingleCheckListAutoSelect(activity,
                2, activity.getString(R.string.planet_prompt_log), logAdapter,
                0, new IValueSelectorListener() {

                    @Override
                    public void onValueSelected(int id, Object... values) {
                        // values[0] is taken as the selected position (an Integer). It indexes the
                        // same list the adapter shows, so the position maps to the matching
                        // record.
                        DebugReqInfo reqInfo = reqInfoRecords
                                .get((Integer) values[0]);
                        NetLogReport.popupMessageDialog(activity,
                                R.layout.log_network_debug, reqInfo);
                    }
                });
    }

    /**
     * Clears all captured request records and tells the user.
     */
    public static void networkLogClear(Activity activity) {
        DebugReqManager.getInstance(activity).clear();
        com.dp.android.elong.Utils.showInfo(activity, null, "Log file had been clear.");
    }

    /**
     * Writes the records to a file and shows its absolute path. A null file here would throw
     * NullPointerException.
     */
    public static void networkLogSave(Activity activity) {
        File logFile = DebugReqManager.getInstance(activity)
                .saveRecordToFile();
        com.dp.android.elong.Utils.showInfo(activity, null, "save records to file "
                + logFile.getAbsolutePath() + ".");
    }


    /**
     * Shows a dialog with longitude and latitude fields. The negative button turns on a virtual
     * location built from the inputs, and the positive button turns it off. Either button hides
     * the keyboard and closes the dialog.
     */
    public static void showVirtualLocationDialog(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(com.velralio.android.taoflight.R.layout.pop_virtual_location, null);
        com.dp.android.elong.Utils.showConfirmDialog(context,
                context.getString(com.velralio.android.taoflight.R.string.string_virtual_location_button),
                null,
                com.velralio.android.taoflight.R.string.string_virtual_location_set,
                com.velralio.android.taoflight.R.string.string_virtual_location_canel,
                contentView,
                false,
                new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
        EditText lon_text = (EditText) contentView.findViewById(com.velralio.android.taoflight.R.id.lon_text);
        EditText lat_text = (EditText) contentView.findViewById(com.velralio.android.taoflight.R.id.lat_text);
        String lonStr = lon_text.getText().toString();
        String latStr = lat_text.getText().toString();
        // Empty input leaves the virtual location flag unchanged and only shows a toast.
        if (com.dp.android.elong.Utils.isEmptyString(lonStr) || com.dp.android.elong.Utils.isEmptyString(latStr)) {
            Toast.makeText(context, "输入的经纬度数值不能为空！", Toast.LENGTH_LONG).show();
        } else {
            try {
                // Both values are parsed before anything is set. If longitude parses but latitude
                // does not, neither the location nor the flag changes.
                double lon = Double.parseDouble(lonStr);
                double lat = Double.parseDouble(latStr);
                BDLocationManager.getInstance().setVirtualLOcation(lon, lat);
                AppConstants.isVirtualLocation = true;
            } catch (NumberFormatException e) {
                Toast.makeText(context, "输入的经纬度数值不符合格式要求！", Toast.LENGTH_LONG).show();

            }
        }
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
        AppConstants.isVirtualLocation = false;

        }
        com.dp.android.elong.Utils.hidenputKeyboardImmediately(context, contentView);
        dialog.dismiss();
        }
    });


    }

    public static void goToH5Debug(Context context){
        // A local broadcast only reaches receivers registered with LocalBroadcastManager in this
        // process. It is sent before the test activity starts.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        Intent intentToHotel = new Intent("com.dp.android.elong.ACTION_HOTELSEARCH");
        lbm.sendBroadcast(intentToHotel);
        Intent intent = new Intent(context, HtmlUrlTestActivity.class);
        context.startActivity(intent);
    }
}
