/*
 * Uploads locally selected images in the background to one of two server endpoints chosen by
 * tagFrom, stopping at the first failure. The complaint tag sends each path in Bimp.cdrr through
 * UploadUtil, skipping entries already marked in Bimp.isAlreadyUpload and recording each outcome
 * there, so a retry resends only images not yet sent. Any other tag sends every path in Bimp.drr.
 * The callback's beforeUpload and afterUpload bracket the work on the main thread, and the JSON
 * passed to execute is forwarded to every upload call.
 */
package com.dp.android.elong;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.velralio.utils.Bimp;
import com.velralio.utils.UploadUtil;

public class UpLoadImageAsyncTask extends AsyncTask<JSONObject, Void, Boolean> {
    private static final String CUSTOMERSERVICECOMPLAINTTAG = "CustomerServiceComplaintFillinActivity";
    private static final String HOTELCOMMENTPUBLISHTAG = "HotelCommentPublishActivity";

    private UpLoadImageAsynTaskCallBack  imageCallback;
    private Context context;
    private  String tagFrom;

    public UpLoadImageAsyncTask(Context context,String tagFrom, UpLoadImageAsynTaskCallBack imageCallback ) {
        this.imageCallback = imageCallback;
        this.context = context;
        this.tagFrom = tagFrom;
    }

    @Override
    protected void onPreExecute() {
        imageCallback.beforeUpload();
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(JSONObject... params) {
        Boolean result = false;
        String filePath = null;
        String requestUrl = null;
        int picSize =0;
        int i = 0;
        // Complaint mode also clears Bimp.fileIdList before sending.
        if(CUSTOMERSERVICECOMPLAINTTAG.equals(tagFrom)){
            Bimp.fileIdList.clear();
            picSize=Bimp.cdrr.size();
            requestUrl = AppConstants.SERVER_URL_NEWMYELONG + "uploadComplaintPic";
        }else{
            //点评分享
            picSize =  Bimp.drr.size();
            filePath = Bimp.drr.get(i);
            requestUrl = AppConstants.SERVER_URL_MTOOLS+"hotelCommentImg";
        }

        try {
            UploadUtil uploadUtil = UploadUtil.getInstance();
            // The do-while sends at least one image. It ends after picSize images or at the first
            // false result; for example, with 3 images and the second failing, the third is never
            // tried and false is returned.
            do {
                if(CUSTOMERSERVICECOMPLAINTTAG.equals(tagFrom)){
                    // 投诉图片
                    filePath = Bimp.cdrr.get(i);
                    result = Bimp.isAlreadyUpload.get(i);
                    if (!result) {
                        result = uploadUtil.uploadFile(filePath, requestUrl, params[0],tagFrom);
                        Bimp.isAlreadyUpload.set(i, result);
                    }
                }else {
                    //点评分享图片
                    result = uploadUtil.uploadFile(Bimp.drr.get(i), requestUrl, params[0]);
                }
                i++;
                // 上传的图片数组不为空且每张图都上传成功
            } while (result && (i < picSize));
        } catch (Exception e) {
            // 异常消息
            e.printStackTrace();
            // Any exception, from list access or from the upload, is reported as failure.
            result = false;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        imageCallback.afterUpload(result);
        super.onPostExecute(result);
    }

    public interface UpLoadImageAsynTaskCallBack{
        /**
         * onPreExecute
         */
        void beforeUpload();
        /**
         * onPostExecute
         */
        void afterUpload(boolean result);


    }

}
