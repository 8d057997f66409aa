/*
 * STAND-IN for the app's plugin download host (the URL a cloud command carries in ActionParam.commandInfo).
 * It serves one plugin package, "plugins/sample.zip": a zip holding the plugin APK that aapt builds (at first
 * use) from stubs/server/data/plugin (manifest naming test classes, one string, one layout). A "Range:
 * bytes=N-" request is answered 206 with the bytes from N on (resumed download), else 200 with all of it;
 * Content-Length is always set. "plugins/sample.zip.md5" answers the zip's MD5 (32 lower-case hex digits),
 * the value a cloud command carries for the download's check.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PluginActions {

    public static final String ZIP = "plugins/sample.zip";
    private static final String[] SOURCES = {"AndroidManifest.xml", "res/values/strings.xml", "res/layout/plugin_page.xml"};
    private static final Map<String, File> apks = new HashMap<>();
    private static byte[] zip;

    public static void register(StandInServer server) {
        server.on(ZIP, call -> {
            byte[] all = zip();
            String range = call.header("range");
            long from = range == null ? 0 : Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (from <= 0 || from >= all.length) {
                return all;
            }
            call.status = 206;
            call.responseHeaders.put("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
            return Arrays.copyOfRange(all, (int) from, all.length);
        });
        server.on(ZIP + ".md5", call -> md5(zip()).getBytes(StandardCharsets.UTF_8));
    }

    /** The plugin APK built with aapt from stubs/server/data/plugin (built once per JVM). */
    public static File apk() throws IOException, InterruptedException {
        return apk(SOURCES[0]);
    }

    /** The same with another manifest file of stubs/server/data/plugin (another package and pages). */
    public static synchronized File apk(String manifest) throws IOException, InterruptedException {
        File apk = apks.get(manifest);
        if (apk == null) {
            File dir = Files.createTempDirectory("plugin-src").toFile();
            for (String name : SOURCES) {
                File f = new File(dir, name);
                f.getParentFile().mkdirs();
                String from = name.equals(SOURCES[0]) ? manifest : name;
                Files.write(f.toPath(), StandInServer.data("plugin/" + from).getBytes(StandardCharsets.UTF_8));
            }
            File out = new File(dir, "sample.apk");
            Process p = new ProcessBuilder("aapt", "package", "-f", "-M", new File(dir, "AndroidManifest.xml").getPath(),
                    "-S", new File(dir, "res").getPath(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                    "-F", out.getPath()).redirectErrorStream(true).start();
            String log = new String(StandInServer.readAll(p.getInputStream()), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IOException("aapt failed: " + log);
            }
            apk = out;
            apks.put(manifest, apk);
        }
        return apk;
    }

    /** The plugin package: a zip holding sample.apk. */
    public static synchronized byte[] zip() throws IOException, InterruptedException {
        if (zip == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                out.putNextEntry(new ZipEntry("sample.apk"));
                out.write(Files.readAllBytes(apk().toPath()));
                out.closeEntry();
            }
            zip = bytes.toByteArray();
        }
        return zip;
    }

    public static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
