/*
 * Downloads an update package on a background thread while a non-cancelable horizontal progress
 * dialog is shown, then asks ActivityApp to install it. The worker thread touches no views. It
 * posts progress, done and failed messages to a main-looper Handler, which updates or dismisses
 * the dialog. initMsgHandler must run before downloadPackage, and ctx must be an ActivityApp for
 * the install step.
 */
package lorlevex.projectbf.trunk;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <pre>
 *  作  用: 下载新的安装包, 下载完成后安装
 * </pre>
 */
public class UpdateModule extends SdkModule {
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_DONE = 2;
	private static final int MSG_FAILED = 3;

	private Handler msgHandler;
	private ProgressDialog progressDialog;

	public void initMsgHandler() {
		msgHandler = new Handler(Looper.getMainLooper(), msg -> {
			switch (msg.what) {
			case MSG_PROGRESS:
				// arg1 carries the percentage, from 0 to 100.
				progressDialog.setProgress(msg.arg1);
				break;
			case MSG_DONE:
				progressDialog.dismiss();
				try {
					((ActivityApp) ctx).installApk((String) msg.obj);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case MSG_FAILED:
				progressDialog.dismiss();
				Toast.makeText(ctx, "下载更新失败", Toast.LENGTH_LONG).show();
				break;
			}
			return true;
		});
	}

	public void downloadPackage(final String packageUrl, final String apkPath) {
		progressDialog = new ProgressDialog(ctx);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.setCancelable(false);
		progressDialog.show();
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(packageUrl).openConnection();
				// Any status other than 200, such as 404, jumps to the failure path before the
				// output file is opened.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				long total = connection.getContentLengthLong();
				long done = 0;
				// try-with-resources closes both streams, even when a read or write throws, and
				// does so before the length check below.
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkPath)) {
					byte[] buffer = new byte[8192];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
						done += count;
						if (total > 0) {
							// done is a long, so done * 100 cannot overflow an int before the
							// division; 4096 of 16384 bytes gives 25. The guard skips this when
							// the length is unknown (-1).
							msgHandler.obtainMessage(MSG_PROGRESS, (int) (done * 100 / total), 0).sendToTarget();
						}
					}
				}
				// A stream that ends short of the announced length counts as a failure, so a
				// truncated file never reaches MSG_DONE.
				if (total > 0 && done != total) {
					throw new IOException("incomplete " + done + "/" + total);
				}
				msgHandler.obtainMessage(MSG_DONE, apkPath).sendToTarget();
			} catch (IOException e) {
				Log.e("UpdateModule", "download " + packageUrl + " failed", e);
				// Every IOException, including those thrown above, ends in the failure toast.
				msgHandler.sendEmptyMessage(MSG_FAILED);
			}
		}).start();
	}
}
