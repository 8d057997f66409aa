/*
 * Downloads one plugin archive into the app's files directory, resumes a partial .tmp file with an
 * HTTP Range request, checks the result against the expected MD5 and unzips it through ZipUtils
 * into a folder of the same name under the plugin directory. call runs downloadFile on a queue
 * thread; downloadFile picks the file name and either reuses a matching local copy or calls
 * downloadByHttpClient, which repeats excuteDownLoad while isReconnect asks for a retry and then
 * streams the bytes while reporting progress. Outcomes reach the caller through
 * DownloadMiddleListener.onDownloadComplete, with the unzip folder path on success or null on
 * failure. An interrupted thread stops the read loop and leaves the .tmp file for the next
 * attempt.
 */
package com.velralio.cloud.download.work;

import android.content.Context;
import android.net.Proxy;
import android.text.TextUtils;

import com.velralio.cloud.download.utils.DownloadLog;
import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.download.utils.ZipUtils;
import com.velralio.cloud.listener.DownloadMiddleListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.Callable;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadTask implements Callable<Boolean> {
	private Context mContext;
	private DownloadMiddleListener mListener;
	/**
	 * md5 is both the expected digest of the archive and the key the queue uses to refuse
	 * duplicate tasks; packageName is passed back unchanged in every completion callback.
	 */
	private String md5, downUrl, packageName;
	public String tag;
	public Integer mSequence;
	private boolean mCanceled = false;
	public boolean isPause = false;
	private boolean isUnzip = false;

	public static final int DOWNLOAD_ERROR = -1;
	public static final int DOWNLOAD_LOADING = 0;
	public static final int DOWNLOAD_SUCCESS = 1;

	public DownloadTask(Context context, String downUrl, String md5,
			String packageName, boolean isUnzip,
			DownloadMiddleListener mListener) {
		this.mContext = context;
		this.mListener = mListener;
		this.downUrl = downUrl;
		this.md5 = md5;
		this.packageName = packageName;
		this.isUnzip = isUnzip;
	}

	public String getMd5() {
		return md5;
	}

	public void cancel() {
		mCanceled = true;
	}

	public boolean isCanceled() {
		return mCanceled;
	}

	private void downloadFile() {
		// 确定 file 文件的名称
		boolean isExist = false;
		String pkgNamae = DownloadUtils.getDownloadFileName(downUrl);
		DownloadLog.i("pkgName:" + pkgNamae);
		// An empty file name from the URL ends the task with no callback at all.
		if (!TextUtils.isEmpty(pkgNamae)) {
			// 存放下载文件的目录
			File fileDir = mContext.getFilesDir();
			DownloadLog.d("fileDir:" + fileDir);
			File downDir = new File(fileDir, DownloadQueue.DOWNLOAD_PATH);
			File pluginDir = new File(fileDir, DownloadQueue.PLUGIN_PATH);
			// Created when absent, and also attempted when a regular file holds the name.
			if (!downDir.exists() || downDir.isFile()) {
				downDir.mkdir();
			}
			if (!pluginDir.exists() || pluginDir.isFile()) {
				pluginDir.mkdir();
			}
			// 存放下载文件的完整路径
			File downLoadFile = new File(downDir, pkgNamae);
			// Canonical-path checks reject any name, such as one containing ../, that would put
			// the archive, its .tmp file or the unzip folder outside its directory; a rejected
			// name reports failure and stops.
			if (!isInsideDir(downDir, downLoadFile)
					|| !isInsideDir(downDir, new File(downDir, pkgNamae + ".tmp"))
					|| !isInsideDir(pluginDir, new File(pluginDir, pkgNamae))) {
				DownloadLog.d("invalid file name:" + pkgNamae);
				if (mListener != null) {
					mListener.onDownloadComplete(null, packageName, false);
				}
				return;
			}

			try {
				// A leftover final file is kept only if its digest equals md5 exactly, case
				// included; otherwise it is deleted and fetched again.
				if (downLoadFile.exists() && downLoadFile.isFile()) {
					String oldmd5 = DownloadUtils.getMd5ByFile(downLoadFile);
					if (oldmd5.equals(md5)) {
						isExist = true;
					} else {
						downLoadFile.delete();
						downLoadFile = new File(downDir, pkgNamae);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// 存放下载的临时文件的完整路径
			String tmpPath = downDir.getAbsolutePath() + "/" + pkgNamae + ".tmp";
			File tmp = new File(tmpPath);

			// 本地没有校验通过的文件时开始下载
			if (!isExist) {
				if (downloadByHttpClient(downUrl, tmpPath, mContext, pkgNamae)) {

					// After a complete transfer the .tmp is renamed onto the final name, and that
					// file must match md5, ignoring case, before it is unzipped.
					DownloadLog.d(pkgNamae
							+ "is downloaded successfully and saved to: "
							+ downDir.getAbsolutePath());
					// 将临时文件重命名为正式文件

					try {
						// 摘要比较
						if (tmp.renameTo(downLoadFile)
								&& DownloadUtils.getMd5ByFile(downLoadFile)
										.equalsIgnoreCase(md5)) {
							DownloadLog.d("getMd5ByFile(downLoadFile):"
									+ DownloadUtils.getMd5ByFile(downLoadFile));
							File unZipFile = new File(pluginDir, pkgNamae);
							if (!unZipFile.exists() || unZipFile.isFile()) {
								unZipFile.mkdir();
							}
							ZipUtils.unZip(unZipFile.getAbsolutePath(),
									downLoadFile.getAbsolutePath());
							mListener.onDownloadComplete(
									unZipFile.getAbsolutePath(), packageName,
									true);
							DownloadLog.d("unzip successful to "
									+ unZipFile.getAbsolutePath());

						} else {
							// 重命名或校验失败，会执行下面这段
							tmp.delete();

							// If the rename failed, the .tmp is removed so the next run starts
							// from byte zero; if the rename worked but the digest differs, the bad
							// final file stays and the existence check deletes it on the next run.
							mListener.onDownloadComplete(null, packageName,
									false);
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					// The transfer failed or was interrupted; the .tmp is kept so a later run can
					// resume from its length.
					if (mListener != null) {
						mListener.onDownloadComplete(null, packageName, false);
						DownloadLog.d("Update download failed!");
					}
				}
			} else {
				// A verified copy is already present, so the network is skipped and the archive is
				// unzipped again.
				DownloadLog.d(pkgNamae + "is already exists and it's path is "
						+ downLoadFile.getAbsolutePath());
				File unZipFile = new File(pluginDir, pkgNamae);
				if (!unZipFile.exists() || unZipFile.isFile()) {
					unZipFile.mkdir();
				}

				ZipUtils.unZip(unZipFile.getAbsolutePath(),
						downLoadFile.getAbsolutePath());

				mListener.onDownloadComplete(unZipFile.getAbsolutePath(),
						packageName, true);
				DownloadLog.d("unzip successful to "
						+ unZipFile.getAbsolutePath());
			}
		}
	}

	/**
	 * Appending the separator makes a sibling such as download2 fail the prefix test against
	 * download. Canonical paths resolve . and .. segments, so download/../x becomes files/x and
	 * fails. An IOException during canonicalization counts as outside.
	 */
	private static boolean isInsideDir(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns true whatever happens; success or failure is reported only through the listener, so
	 * the Future's value carries no result.
	 */
	@Override
	public Boolean call() throws Exception {
		downloadFile();

		return true;
	}

	/**
	 * 以http方式断点续传下载到临时文件
	 */
	private boolean downloadByHttpClient(String strPath, String destFileName,
			Context ctx, String apkName) {
		InputStream is = null;
		RandomAccessFile fos = null;
		File destFile;
		boolean result = false;
		HttpGet request = null;
		HttpClient httpClient = null;
		long tmpFileSize = 0;

		URL httpurl;
		// 已下载的总大小，已经写到文件中
		destFile = new File(destFileName);
		// The existing .tmp length becomes the resume offset in the Range header; with no .tmp it
		// stays 0 and the whole file is requested.
		if (destFile.exists() && destFile.isFile()) {
			DownloadLog.i("-------------tmp exist---------------:" + destFile);
			DownloadLog.i("-------------tmp exist---------------:"
					+ destFile.length());
			tmpFileSize = destFile.length();
		}

		try {
			httpurl = new URL(strPath);
			request = new HttpGet(httpurl.toURI());

			// 设置头域，并添加已下载的头域信息（这里是重点）
			request.addHeader("X-Online-Host", httpurl.getHost());
			request.addHeader("Range", "bytes=" + tmpFileSize + "-");
			DownloadLog.i("tmpFileSize:" + tmpFileSize);
			HttpParams http_params = new BasicHttpParams();
			// 设置超时
			int timeout = 30 * 1000;
			int connecttimeout = 1000 * 10;// 超时 10秒
			// Read timeout is 30 s and connect timeout is 10 s.
			HttpConnectionParams.setSoTimeout(http_params, timeout);
			HttpConnectionParams.setConnectionTimeout(http_params,
					connecttimeout);
			httpClient = new DefaultHttpClient(http_params);
			HttpResponse httpRespone = null;

			// 如果遇到网络错误，重连6次
			int retry = 1;
			// retry is incremented before isReconnect sees it, so isReconnect sees 2 through 7 and
			// stops at 7: at most six requests, all reusing the same HttpGet. An exception from
			// execute skips the retries and goes straight to the catch blocks.
			do {
				httpRespone = excuteDownLoad(httpClient, request, httpurl);
				retry++;
			} while (isReconnect(httpRespone, retry));

			// This counts only the bytes in this response, which for a 206 is the remainder after
			// the offset; it is negative when the length is unknown.
			long totalCount = httpRespone.getEntity().getContentLength();
			DownloadLog.i("response code:"
					+ httpRespone.getStatusLine().getStatusCode());
			DownloadLog.i("totalCount" + totalCount);
			// 416 means the offset cannot be served, for example when the .tmp already covers the
			// whole file; the .tmp is deleted so the next attempt starts fresh, and this call
			// returns false.
			if (httpRespone.getStatusLine().getStatusCode() == 416) {
				destFile.delete();
			}
			long time = System.currentTimeMillis();
			// 返回200 或者206
			if (httpRespone != null
					&& httpRespone.getStatusLine().getStatusCode() == 200
					|| httpRespone.getStatusLine().getStatusCode() == 206) {

				is = httpRespone.getEntity().getContent();
				// A 200 means the server ignored Range and sent the whole body, so the offset is
				// reset and the file is rewritten from the start.
				if (httpRespone.getStatusLine().getStatusCode() == 200) {
					tmpFileSize = 0;
				}
				// setLength cuts off any bytes past the offset, then writing continues at the
				// offset.
				fos = new RandomAccessFile(destFile, "rw");
				fos.setLength(tmpFileSize);
				fos.seek(tmpFileSize);
				int nRead = 0;
				byte[] buf = new byte[3 * 1024];
				long downloadingCount = 0;

				// mod is about one percent of the full size, and at least 1. With offset 2000 and
				// 8000 bytes remaining, mod = 100 and tempCount starts at 2000 % 100 = 0, so a
				// progress report fires once more than 100 new bytes have built up, and again each
				// time the running remainder passes 100.
				long mod = Math.max(1, (tmpFileSize + totalCount) / 100);
				int division = (int) (tmpFileSize / mod);
				long tempCount = tmpFileSize % mod;
				// Ends at end of stream or when the thread is interrupted, as
				// DownloadQueue.cancelTask does through cancel(true).
				while (!Thread.currentThread().isInterrupted()) {
					if ((nRead = is.read(buf)) == -1) {
						break;
					}
					fos.write(buf, 0, nRead);

					tempCount += nRead;
					downloadingCount += nRead;
					if (mListener != null) {

						// Percent of the whole file, resumed part included, rounded half up: with
						// offset 2000, 3000 bytes read and 8000 remaining, (3000 + 2000) / (2000 +
						// 8000) * 100 = 50.
						double d = (downloadingCount + tmpFileSize * 1.0d)
								/ (tmpFileSize * 1.0d + totalCount) * 100;
						BigDecimal b = new BigDecimal(d);
						double f1 = b.setScale(0, BigDecimal.ROUND_HALF_UP)
								.doubleValue();
						int number = (int) f1;
						if (tempCount > mod) {
							tempCount = tempCount % mod;
							// 更新下载进度百分比
							mListener.progressChange(number);
						}
					}

				}

				is.close();

				DownloadLog.i("fos.getFilePointer():" + fos.getFilePointer());
				fos.close();
				DownloadLog.i("time:" + (System.currentTimeMillis() - time));

				// After an interrupted loop result stays false, but the bytes already written
				// remain in the .tmp for resuming.
				if (!Thread.currentThread().isInterrupted()) {
					result = true;
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// Closes whatever is still open and aborts the request to release the connection;
			// closing a stream or file that the normal path already closed has no effect.
			try {
				if (is != null) {
					is.close();
					is = null;
				}
				if (fos != null) {
					fos.close();
					fos = null;
				}
				if (request != null) {
					request.abort();
					request = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 建立下载连接，WAP网络下走系统代理
	 * 
	 * @param httpClient
	 * @param request
	 * @param url
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	private HttpResponse excuteDownLoad(HttpClient httpClient,
			HttpGet request, URL url) throws ClientProtocolException,
			IOException {
		HttpResponse httpRespone;
		String netType = DownloadUtils.initNetWorkType(mContext);
		DownloadLog.i("netType:" + netType);
		// On the listed WAP network types the request is routed through the system default proxy,
		// with an explicit target host; with no proxy host or port configured, or on any other
		// network, it goes direct.
		if (netType.equals("cmwap") || netType.equals("uniwap")
				|| netType.equals("ctwap") || netType.equals("3gwap")) {
			String strProxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			if (TextUtils.isEmpty(strProxyHost) || proxyPort == -1) {
				httpRespone = httpClient.execute(request);
			} else {
				// cmwap
				HttpHost proxyHost = new HttpHost(Proxy.getDefaultHost(),
						Proxy.getDefaultPort(), "http");
				// getPort is -1 when the URL has no explicit port, which HttpHost treats as the
				// scheme's default port.
				HttpHost targetHost = new HttpHost(url.getHost(), url.getPort(),
						url.getProtocol());
				// The proxy is set on the client's shared params, so it stays in effect for
				// retries made with this client.
				httpClient.getParams().setParameter(
						"http.route.default-proxy", proxyHost);
				httpRespone = httpClient.execute(targetHost, request);
			}

		} else {
			httpRespone = httpClient.execute(request);
		}
		return httpRespone;
	}

	/**
	 * 如果遇到网络错误，重连6次
	 * 
	 * @param httpRespone
	 * @param cout
	 * @return
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	private boolean isReconnect(HttpResponse httpRespone, int cout)
			throws IllegalStateException, IOException {
		boolean isReconnect = false;
		if (httpRespone != null) {
			// Retries any status outside 200 to 298 while cout is at most 6; a status in that
			// range, or a null response, ends the loop. The failed body is closed before the next
			// request is sent.
			if ((httpRespone.getStatusLine().getStatusCode() < 200 || httpRespone
					.getStatusLine().getStatusCode() >= 299) && cout <= 6) {

				httpRespone.getEntity().getContent().close();
				try {
					Thread.sleep(50);
					isReconnect = true;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return isReconnect;
	}
}
