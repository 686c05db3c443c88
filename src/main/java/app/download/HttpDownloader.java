/*
 * Downloads a URL into a file with OkHttp and reports progress and outcome through
 * DownloadListener2. The client is built through ProgressManager, so progress for a URL reaches
 * the listener that download registers for that URL. download enqueues the call, streams the
 * response body to destFileDir/destFileName, and posts success to the main thread. A shared flag
 * lets only one failure report through between the body-reading error path and the progress error
 * path. Static helpers turn byte counts and progress into text.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloader {
    public OkHttpClient client;
    /**
     * Bound to the main looper, so the success callback runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static HttpDownloader instance;

    public interface DownloadListener2 {
        void onDownloadSuccess();

        void onDownloading(ProgressInfo progressInfo);

        void onDownloadFailed();
    }

    public HttpDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        client = ProgressManager.getInstance().with(builder)
                .build();
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static HttpDownloader getInstance() {
        if (instance == null) {
            instance = new HttpDownloader();
        }
        return instance;
    }

    public void download(String url, String destFileDir, String destFileName, final DownloadListener2 listener) {


        final Request request = new Request.Builder().url(url).build();
        final Call call = client.newCall(request);
        // Shared by onResponse and onError, so whichever of them fails first reports and the other
        // stays silent.
        final AtomicBoolean failed = new AtomicBoolean(false);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                //下载失败
                String s = "DownloadUtils onFailure " + e;
                // Runs on OkHttp's callback thread and does not consult the failed flag.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                byte[] buf = new byte[2048];
                int len = 0;
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = response.body().byteStream();
                    // A non-2xx status goes to the catch before the file is created, so failure is
                    // reported and nothing is written.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final File file = new File(destFileDir, destFileName);
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    out = new FileOutputStream(file);
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                    // Success is posted to the main thread, while the failure calls run on the
                    // thread that hit the error.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (Exception e) {
                    String s = "DownloadUtils error " + e;
                    if (failed.compareAndSet(false, true)) listener.onDownloadFailed();
                } finally {
                    if (in != null)
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    if (out != null)
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                }
            }
        });
        // Registered after enqueue and keyed by the URL string. Progress callbacks go to the
        // listener directly without passing through mainHandler.
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                //这里就是你想要的进度信息
                listener.onDownloading(progressInfo);
            }

            @Override
            public void onError(long id, Exception e) {
                //请求过程中发生错误

                if (failed.compareAndSet(false, true)) listener.onDownloadFailed();
            }
        });
    }


    /**
     * Speed 1536, current 1572864 and total 3145728 give "1.5 kB/s(1.5 MB/3 MB)".
     */
    public static String formatProgress(ProgressInfo progressInfo) {
        String formatSpeed = formatSize(progressInfo.getSpeed()) + "/s";
        String formatTotalBytes = formatSize(progressInfo.getContentLength());
        String formatSoFarBytes = formatSize(progressInfo.getCurrentbytes());
        return formatSpeed + "(" + formatSoFarBytes + "/" + formatTotalBytes + ")";
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String originName) {
        // Returns the text after the last "/", so "a/b/c.zip" gives "c.zip". Because split drops
        // trailing empty strings, "a/b/" gives "b".
        String[] splits = originName.split("/");
        return splits[splits.length - 1];
    }

    public static String formatSize(long length) {
        String[] UNITS = new String[]{"B", "kB", "MB", "GB", "TB"};
        // Zero or negative input returns "0" with no unit, which keeps log10 away from
        // non-positive values.
        if (length <= 0) {
            return "0";
        }

        // digitGroups is the truncated base-1024 logarithm. For 5000 it is 1, and 5000/1024
        // formats as "4.9 kB" with at most one decimal and digit grouping.
        int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(length / Math.pow(1024, digitGroups)) + " " + UNITS[digitGroups];
    }


}
