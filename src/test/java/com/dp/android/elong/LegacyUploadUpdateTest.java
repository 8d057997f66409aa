/*
 * Runs UpLoadImageAsyncTask and UpdateControl against a local StandInServer under Robolectric.
 * Pictures are small files written to the cache dir and queued in Bimp's static lists, which are
 * cleared before and after every test, and LegacyActions.uploads reads back what the server
 * received. The update tests check the notification, the downloaded elong.apk, the installer
 * Intent, the reuse of a cached apk of the wanted version, and the cleanup after a failed
 * download.
 */
package com.dp.android.elong;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.utils.Bimp;
import com.velralio.utils.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.LegacyActions;
import stubs.server.StandInServer;

/**
 * Picture upload and the self-update download against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyUploadUpdateTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = new StandInServer().start();
        Utils.setServerURL(server.url());
        app = RuntimeEnvironment.getApplication();
        Bimp.clearData();
        // Bimp's lists are static, so without this the pictures and file ids from one test would
        // reach the next.
        Bimp.fileIdList.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        Utils.setServerURL("http://mobile-api.example/");
        Bimp.clearData();
        Bimp.fileIdList.clear();
        // finish is called only while a download is still running.
        if (UpdateControl.ing) {
            UpdateControl.getInstance(app).finish();
        }
    }

    /**
     * The file holds the text picture plus the name, which the upload test compares byte for byte.
     */
    private String picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), ("picture " + name).getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** What the screen hears from the upload task. */
    static class Callback implements UpLoadImageAsyncTask.UpLoadImageAsynTaskCallBack {
        final List<Boolean> results = new ArrayList<>();
        boolean before;

        @Override
        public void beforeUpload() {
            before = true;
        }

        @Override
        public void afterUpload(boolean result) {
            results.add(result);
        }
    }

    /**
     * Sends orderNo 42 with the tag, which picks the review or complaint path. beforeUpload must
     * already have run when execute returns, and the method then waits for afterUpload.
     */
    private Callback upload(String tag) throws InterruptedException {
        Callback callback = new Callback();
        JSONObject params = new JSONObject();
        params.put("orderNo", "42");
        new UpLoadImageAsyncTask(app, tag, callback).execute(params);
        assertTrue(callback.before);
        waitUntil(() -> !callback.results.isEmpty());
        return callback;
    }

    @Test
    public void reviewPicturesAreUploadedOneByOne() throws Exception {
        Bimp.drr.add(picture("a.jpg"));
        Bimp.drr.add(picture("b.jpg"));

        assertEquals(true, upload("HotelCommentPublishActivity").results.get(0));

        List<LegacyActions.Upload> uploads = LegacyActions.uploads(server);
        // Both pictures in drr go out as separate hotelCommentImg uploads in list order, each with
        // the orderNo field.
        assertEquals(2, uploads.size());
        assertEquals("hotelCommentImg", uploads.get(0).action);
        assertEquals("a.jpg", uploads.get(0).fileName);
        assertEquals("b.jpg", uploads.get(1).fileName);
        assertArrayEquals("picture b.jpg".getBytes(StandardCharsets.UTF_8), uploads.get(1).content);
        assertEquals("42", uploads.get(1).fields.get("orderNo"));
    }

    @Test
    public void aReviewUploadThatBreaksAfterAStoredPictureFails() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        // The first upload is answered ok and the second with a bare string, so the task must
        // report false after trying both.
        server.on("hotelCommentImg", call -> answers.getAndIncrement() == 0 ? StandInServer.ok(null) : "busy");
        Bimp.drr.add(picture("a.jpg"));
        Bimp.drr.add(picture("b.jpg"));

        assertEquals(false, upload("HotelCommentPublishActivity").results.get(0));
        assertEquals(2, answers.get());
    }

    @Test
    public void complaintPicturesSkipTheUploadedOnesAndStopAtAFailure() throws Exception {
        Bimp.cdrr.add(picture("done.jpg"));
        // isAlreadyUpload runs parallel to cdrr, and true marks a picture as sent, so only new.jpg
        // goes out.
        Bimp.isAlreadyUpload.add(true);
        Bimp.cdrr.add(picture("new.jpg"));
        Bimp.isAlreadyUpload.add(false);

        assertEquals(true, upload("CustomerServiceComplaintFillinActivity").results.get(0));
        List<LegacyActions.Upload> uploads = LegacyActions.uploads(server);
        assertEquals(1, uploads.size());
        assertEquals("uploadComplaintPic", uploads.get(0).action);
        assertEquals("new.jpg", uploads.get(0).fileName);
        assertEquals(uploads.get(0).fileId, Bimp.fileIdList.get(0));
        // The server's file id lands in fileIdList and the picture's flag turns true.
        assertEquals(true, Bimp.isAlreadyUpload.get(1));

        Bimp.cdrr.add(app.getCacheDir() + "/missing.jpg");
        Bimp.isAlreadyUpload.add(false);
        Bimp.cdrr.add(picture("after.jpg"));
        Bimp.isAlreadyUpload.add(false);
        // A path with no file fails the upload and stops it, so after.jpg is never sent and the
        // server count stays at one.
        assertEquals(false, upload("CustomerServiceComplaintFillinActivity").results.get(0));
        assertEquals(1, LegacyActions.uploads(server).size());
        // The failed picture's flag stays false.
        assertEquals(false, Bimp.isAlreadyUpload.get(2));
    }

    @Test
    public void startDownloadsTheApkWithProgressAndStartsTheInstaller() throws Exception {
        // Version 2 with no cached apk starts a download, and notification 100 with the update
        // icon is posted at once.
        UpdateControl.getInstance(app).start(server.url() + "download/app.apk", 2);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(100);
        assertNotNull(notification);
        assertEquals(R.drawable.update_icon, notification.icon);

        waitUntil(() -> !UpdateControl.ing);
        File apk = new File(app.getCacheDir(), "elong.apk");
        assertEquals(LegacyActions.APK_SIZE, apk.length());
        // When ing drops, elong.apk in the cache dir has the full size and notification 100 is
        // gone.
        assertNull(shadowOf(manager).getNotification(100));

        // the notification's views show the last progress the download reported
        View views = notification.contentView.apply(app, new FrameLayout(app));
        // A progress of 100 and text ending in 100% show the final report.
        assertEquals(100, ((ProgressBar) views.findViewById(R.id.update_progressbar)).getProgress());
        assertTrue(((TextView) views.findViewById(R.id.update_textview)).getText().toString().endsWith("100%"));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(FileUtil.APK_MIME_TYPE, install.getType());
        // The installer Intent views the downloaded file with the APK MIME type.
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void aCachedInstallerOfTheWantedVersionIsInstalledWithoutDownload() throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + app.getPackageName() + "\" android:versionCode=\"5\"><application/></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(app.getCacheDir(), "elong.apk");
        // aapt packs a minimal apk with this package and versionCode 5 into the cached path. It
        // must be on PATH and the framework resources must sit at the given path; its output
        // becomes the failure message.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).redirectErrorStream(true).start();
        assertEquals(new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8), 0, aapt.waitFor());

        UpdateControl.getInstance(app).start(server.url() + "download/app.apk", 5);
        // The cached apk's version matches the wanted 5, so nothing is downloaded and the
        // installer opens it at once.
        assertFalse(UpdateControl.ing);
        assertTrue(server.received().isEmpty());
        assertEquals(apk.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());

        // a newer version is downloaded over it
        UpdateControl.getInstance(app).start(server.url() + "download/app.apk", 6);
        waitUntil(() -> !UpdateControl.ing);
        // The download replaces the aapt-built file, so its size is now APK_SIZE.
        assertEquals(LegacyActions.APK_SIZE, apk.length());
    }

    @Test
    public void aFailedDownloadIsReportedAndLeavesNoFile() throws Exception {
        UpdateControl.getInstance(app).start(server.url() + "download/missing.apk", 2);
        waitUntil(() -> !UpdateControl.ing);
        // A file the server does not have brings the download error toast.
        assertEquals(app.getString(R.string.apk_download_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app.getCacheDir(), "elong.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No apk is left, no installer starts and notification 100 is cancelled.
        assertNull(shadowOf(manager).getNotification(100));
    }
}
