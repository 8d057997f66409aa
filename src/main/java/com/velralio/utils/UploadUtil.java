/*
 * Builds the multipart body by hand on an HttpURLConnection, streams the picture into it, then
 * reads the answer back through JSONHelper.validateJsonString and fastjson. The private upload
 * does the work and returns the parsed answer only on success; both uploadFile variants turn that
 * into a boolean, and the tagged one also records the FileId. A missing file, an IOException, a
 * status other than 200, or an answer that is empty or has IsError true is logged through Debug.u
 * under the given tag and gives null.
 */
package com.velralio.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads one picture as a multipart/form-data POST: each field of the request JSON is a text
 * part, the picture is the part "file". The server answers JSON; IsError false means stored, and
 * FileId names the stored file.
 */
public class UploadUtil
{
    private static final String TAG = "UploadUtil";
    /**
     * Multipart lines end in CRLF; each part opens with "--" and the boundary, and the body closes
     * with "--", the boundary and "--".
     */
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    private static final int TIMEOUT = 30 * 1000;

    /**
     * Holds no state, so the single instance can be shared.
     */
    private static UploadUtil uploadUtil;

    private UploadUtil()
    {
    }

    public static synchronized UploadUtil getInstance()
    {
        if (uploadUtil == null)
        {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    /**
     * @return true when the server stored the picture
     */
    public boolean uploadFile(String filePath, String requestUrl, JSONObject params)
    {
        // Logs under this class's TAG, since the caller gave none.
        return upload(filePath, requestUrl, params, TAG) != null;
    }

    /**
     * Like uploadFile(filePath, requestUrl, params); the FileId of a stored picture is added to
     * Bimp.fileIdList, which the screen named by tag sends with its form.
     */
    public boolean uploadFile(String filePath, String requestUrl, JSONObject params, String tag)
    {
        JSONObject result = upload(filePath, requestUrl, params, tag);
        if (result == null)
        {
            return false;
        }
        // Only reached for a stored picture, so a failed upload leaves the list unchanged.
        Bimp.fileIdList.add(result.getString("FileId"));
        return true;
    }

    /**
     * @return the server's answer when it stored the picture, else null
     */
    private JSONObject upload(String filePath, String requestUrl, JSONObject params, String tag)
    {
        File file = new File(filePath);
        // False both for a path that does not exist and for a directory.
        if (!file.isFile())
        {
            Debug.u(tag, "no picture at " + filePath);
            return null;
        }
        // A fresh random boundary per upload, so the text separating the parts is unlikely to
        // occur inside the picture's bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try
        {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null)
            {
                for (Map.Entry<String, Object> entry : params.entrySet())
                {
                    // String concatenation writes each value with String.valueOf, so a null value
                    // is sent as the text "null".
                    out.write((PREFIX + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=utf-8" + LINE_END + LINE_END
                            + entry.getValue() + LINE_END).getBytes("UTF-8"));
                }
            }
            out.write((PREFIX + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
                    + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
            // Copies the picture in 4 KB chunks instead of loading it whole.
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            try
            {
                while ((len = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, len);
                }
            }
            finally
            {
                in.close();
            }
            // The leading CRLF ends the file part before the closing boundary.
            out.write((LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            // Reading the status completes the request; anything but 200 counts as a failure.
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK)
            {
                Debug.u(tag, "upload of " + filePath + " answered " + status);
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // Reuses the 4 KB buffer to collect the answer bytes before decoding them as UTF-8.
            InputStream is = conn.getInputStream();
            while ((len = is.read(buffer)) != -1)
            {
                answer.write(buffer, 0, len);
            }
            is.close();
            JSONObject result = JSONObject.parseObject(JSONHelper.validateJsonString(answer.toString("UTF-8")));
            // fastjson's getBooleanValue gives false for a missing IsError, so an answer without
            // that field counts as stored.
            return result != null && !result.getBooleanValue("IsError") ? result : null;
        }
        catch (IOException e)
        {
            Debug.u(tag, "upload of " + filePath + " failed: " + e);
            return null;
        }
        finally
        {
            // Runs on every path, releasing the connection after success, failure or an exception.
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }
}
