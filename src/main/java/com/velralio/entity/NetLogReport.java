package com.velralio.entity;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One record of the debug network log: which request went where, how long it took and what came
 * back. With debug on, the JSON tasks append each record to the file NET_LOG_REPORT.
 */
public class NetLogReport
{
    public static final String NET_LOG_REPORT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/netlog/net_log_report.txt";

    private final long time = System.currentTimeMillis();
    private String url;
    private String action;
    private long timeDifference;
    private String result;

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setTimeDifference(long timeDifference)
    {
        this.timeDifference = timeDifference;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    /**
     * Shows one recorded request (address, method, headers, request, answer or error) in a dialog
     * built on the given layout, whose text view is log_network_debug_text.
     */
    public static void popupMessageDialog(android.app.Activity activity, int layoutId,
            com.velralio.framework.net.debug.DebugReqInfo reqInfo)
    {
        android.view.View view = android.view.LayoutInflater.from(activity).inflate(layoutId, null);
        android.widget.TextView text = (android.widget.TextView) view.findViewById(com.dp.android.elong.R.id.log_network_debug_text);
        text.setText("url:" + reqInfo.getUrl() + "\nmethod:" + reqInfo.getMethod() + "\ncostTime:" + reqInfo.getCostTime()
                + "ms\nheaders:" + reqInfo.getHeaders() + "\nrequest:" + reqInfo.getRequest()
                + "\nresponse:" + reqInfo.getResponse() + (reqInfo.getError() != null ? "\nerror:" + reqInfo.getError() : ""));
        new android.app.AlertDialog.Builder(activity).setTitle(reqInfo.getUrl()).setView(view)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The record as the lines appended to the log file.
     */
    public String getNetLogReport()
    {
        return "time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time)) + "\n"
                + "url:" + url + "\n"
                + "action:" + action + "\n"
                + "timeDifference:" + timeDifference + "ms\n"
                + "result:" + result + "\n\n";
    }
}
