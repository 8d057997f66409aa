/*
 * Tests cloud-driven plugin download and the plugin and cloud order tables under Robolectric.
 * setUp waits for background plugin threads, resets plugin state, starts the plugin platform and
 * the cloud manager, and starts a StandInServer that serves the sample zip and its MD5. command()
 * stores a plugin row and the matching order 5. download() runs CloudVersionManager.startDownload
 * and blocks until the listener reports the end and the later writes land. The tests then check
 * the installed files, the updated row, the resend flag and leftover-file handling. The last test
 * exercises PluginDAO and CloudOrderDAO directly.
 */
package com.velralio.cloud;

import static com.velralio.mobile.plugin.platform.PluginTestSupport.PKG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velralio.cloud.db.dao.CloudOrderDAO;
import com.velralio.cloud.db.dao.PluginDAO;
import com.velralio.cloud.entity.ActionParam;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.listener.StartDownloadListener;
import com.velralio.cloud.version.CloudVersionManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.platform.PluginTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.PluginActions;
import stubs.server.StandInServer;

/** Plugin download from the stand-in server, the cloud store DB. */
@RunWith(RobolectricTestRunner.class)
public class CloudDownloadTest {

    private Application app;
    private StandInServer server;
    private ElongCloudManager cloud;

    @Before
    public void setUp() throws Exception {
        // Waiting for the threads before reset keeps work left over from an earlier test from
        // writing into the state being cleared.
        PluginTestSupport.awaitMantisThreads();
        PluginTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        EPluginLoadPlatform.getInstance().initPlatform(app);
        cloud = ElongCloudManager.getInstance(app);
        server = new StandInServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A plugin row waiting for cloud command 5, which carries the download URL, MD5 and version. */
    private CloudInfo command(String md5) {
        PluginInfo row = new PluginInfo();
        row.setName(PKG);
        row.setIsNeedUpdate(true);
        // The row is flagged for update with a placeholder URL. A successful download later clears
        // both the flag and the URL.
        row.setUpdateUrl("x");
        // Order id 5 ties the plugin row to the cloud order stored below, which carries the same
        // id.
        row.setOrderId(5);
        ElongCloudManager.pluginDAO.addPluginInfo(row);
        ActionParam param = new ActionParam();
        param.setCommandInfo(server.url() + PluginActions.ZIP);
        param.setMd5(md5);
        // Data version 7 becomes the plugin's code once installed, which getPluginCode checks.
        param.setDataVersion(7);
        CloudInfo info = new CloudInfo();
        info.setOrderId(5);
        info.setAppMinVersion("1.0");
        info.setActionParam(param);
        new CloudOrderDAO(app).addCloudInfo(info);
        return info;
    }

    private Object[] download(CloudInfo info) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // Slot 0 receives the installed path and slot 1 the success flag, both written by the
        // listener thread.
        Object[] result = new Object[2];
        CloudVersionManager.getInstance(app, cloud).startDownload(new StartDownloadListener() {
            @Override
            public void progressChange(int progress) {
            }

            @Override
            public void onDownloadComplete(String path, String packageName, boolean success) {
                result[0] = path;
                result[1] = success;
                done.countDown();
            }
        }, cloud.findPluginInfoByPackageName(PKG), info, app);
        // The download reports on another thread. After 20 seconds without a report the test fails
        // here rather than hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // the record and then the resend flag are written after the listener hears of the end
        for (int i = 0; i < 100 && (Boolean) result[1] && (cloud.findPluginInfoByPackageName(PKG).getOrderId() != 0
                || !app.getSharedPreferences("elong_cloud", 0).getBoolean("isNeedSendPluginVersion", false)); i++) {
            // At most 100 waits of 50 ms, or 5 seconds, pass before returning. A failed download
            // skips the wait because result[1] is false.
            Thread.sleep(50);
        }
        return result;
    }

    private String serverMd5() throws Exception {
        // The server publishes the zip's MD5 at the zip path plus ".md5", so the command can carry
        // the correct sum.
        try (InputStream in = new URL(server.url() + PluginActions.ZIP + ".md5").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void downloadInstallsPluginAndUpdatesRow() throws Exception {
        Object[] result = download(command(serverMd5()));

        assertEquals(true, result[1]);
        // The plugin is unpacked into a directory named after the zip, under the plugin path, with
        // the apk inside it.
        File dir = new File(cloud.getPluginPath(), "sample.zip");
        assertEquals(dir.getAbsolutePath(), result[0]);
        assertTrue(new File(dir, "sample.apk").isFile());
        PluginInfo row = cloud.findPluginInfoByPackageName(PKG);
        assertEquals(dir.getAbsolutePath(), cloud.getPluginPath(PKG));
        assertEquals(7, cloud.getPluginCode(PKG));
        assertEquals("1.0", row.getMinVersion());
        assertFalse(row.getIsNeedUpdate());
        assertNull(row.getUpdateUrl());
        assertTrue(app.getSharedPreferences("elong_cloud", 0).getBoolean("isNeedSendPluginVersion", false));
        // doHire must load the plugin from the stored path, proving the unpacked apk can be used.
        assertNotNull(EPluginLoadPlatform.getInstance().doHire(cloud.getPluginPath(PKG)));
    }

    @Test
    public void md5MismatchFailsAndKeepsRow() throws Exception {
        // An MD5 that does not match the served zip makes the download fail with a null path.
        Object[] result = download(command("00000000000000000000000000000000"));

        assertEquals(false, result[1]);
        assertNull(result[0]);
        PluginInfo row = cloud.findPluginInfoByPackageName(PKG);
        // A failed check leaves the row's order id and update flag as they were, and removes both
        // the installed apk and the .tmp file.
        assertEquals(5, row.getOrderId());
        assertTrue(row.getIsNeedUpdate());
        assertFalse(new File(app.getFilesDir(), "plugin/sample.zip/sample.apk").exists());
        assertFalse(new File(app.getFilesDir(), "download/sample.zip.tmp").exists());
    }

    /** A partial download left in the .tmp file is resumed with a Range request. */
    @Test
    public void partialDownloadIsResumed() throws Exception {
        File tmp = new File(app.getFilesDir(), "download/sample.zip.tmp");
        tmp.getParentFile().mkdirs();
        // The first 300 bytes of the zip are left as a partial download.
        Files.write(tmp.toPath(), Arrays.copyOf(PluginActions.zip(), 300));

        Object[] result = download(command(serverMd5()));

        assertEquals(true, result[1]);
        StandInServer.Call call = server.last(PluginActions.ZIP);
        // The request asks for the rest of the file from byte 300, and the server answers 206 with
        // only that part.
        assertEquals("bytes=300-", call.header("Range"));
        assertEquals(206, call.status);
        assertTrue(new File(app.getFilesDir(), "plugin/sample.zip/sample.apk").isFile());
    }

    /** A complete file left in the .tmp file is answered in full, and the download starts over. */
    @Test
    public void aCompleteLeftoverIsDownloadedAgain() throws Exception {
        File tmp = new File(app.getFilesDir(), "download/sample.zip.tmp");
        tmp.getParentFile().mkdirs();
        Files.write(tmp.toPath(), PluginActions.zip());

        Object[] result = download(command(serverMd5()));

        assertEquals(true, result[1]);
        // A full leftover is not resumed. The server answers with status 200 and the whole file,
        // and the install still succeeds.
        assertEquals(200, server.last(PluginActions.ZIP).status);
        assertTrue(new File(app.getFilesDir(), "plugin/sample.zip/sample.apk").isFile());
    }

    /** Rows are upserted by plugin name / order id; flags survive their inverted storage. */
    @Test
    public void daoUpsertsAndKeepsFlags() {
        PluginDAO dao = new PluginDAO(app);
        PluginInfo row = new PluginInfo();
        row.setName(PKG);
        row.setDisable(true);
        row.setIsGoH5(false);
        dao.addPluginInfo(row);
        row.setVersion(3);
        // Adding the same plugin name again updates the stored row, so one row holds version 3
        // instead of two rows.
        dao.addPluginInfo(row);

        assertEquals(1, dao.listPlugins().size());
        PluginInfo read = dao.getPluginInfo(PKG);
        assertEquals(3, read.getVersion());
        assertTrue(read.getDisable());
        assertFalse(read.getIsGoH5());

        CloudInfo info = new CloudInfo();
        info.setOrderId(9);
        info.setBizType(29);
        info.setCommandType(9);
        info.setActionParam(new ActionParam());
        info.getActionParam().setExtendParams("{\"mode\":1}");
        // The order is looked up both by its id and by the pair of business type 29 and command
        // type 9.
        new CloudOrderDAO(app).addNormalCloudInfo(info);
        assertEquals("{\"mode\":1}", cloud.getExtendParams(29, 9));
        assertEquals(9, cloud.getCloudInfo(9).getOrderId());
        assertEquals(29, cloud.getCloudInfo(9).getBizType());
        // A command type with no stored order gives null extend params rather than another order's
        // value.
        assertNull(cloud.getExtendParams(29, 10));
    }
}
