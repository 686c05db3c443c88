/*
 * Downloads a list of URLs one after another with OkHttp and unpacks each one as a zip archive
 * into a single folder. startDownload stores the batch in instance fields and starts the first
 * download. internalListener receives each finished file, calls ZipUtils.unzip, then advances
 * index and either starts the next URL or reports overall success to the caller's listener.
 * Success and failure callbacks are posted to the main thread through mainHandler, while progress
 * comes from a ProgressManager listener registered per URL. The batch lives in fields of one
 * shared instance, so calling startDownload again before a batch ends replaces the state the
 * running chain reads.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import app.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    public interface DownloadListener2 {
        void onDownloading(ProgressInfo progressInfo);
        void onDownloadSuccess();
        void onDownloadFailed(String message);
    }

    public static FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance==null) instance=new FileDownloader();
        return instance;
    }


    /**
     * Timeouts take effect only when this call creates the instance; if an instance already
     * exists, it is returned with its earlier client and timeouts. The first value is the connect
     * timeout in minutes, the other two are in seconds.
     */
    public static FileDownloader getInstance(int minutes,int writeTimeout,int readTimeout) {
        if (instance==null) instance=new FileDownloader(minutes,writeTimeout,readTimeout);
        return instance;
    }


    public OkHttpClient client;
    public Handler mainHandler;//消息处理

    public FileDownloader(){
        mainHandler = new Handler(Looper.getMainLooper());
        //监听下载进度
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // Building the client through ProgressManager.with lets ProgressManager see this client's
        // response bodies, which is what makes the per-URL listeners in downloadFile receive
        // progress.
        client = ProgressManager.getInstance().with(builder).build();
    }

    /**
     * 设置掉线时间
     **/
    public FileDownloader(int minutes,int writeTimeout,int readTimeout){
        mainHandler = new Handler(Looper.getMainLooper());
        //监听下载进度
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder
                .connectTimeout(minutes, TimeUnit.MINUTES)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS);
        client = ProgressManager.getInstance().with(builder).build();
    }



    /**
     * Picks the unit from the base-1024 logarithm and prints at most one decimal. For example,
     * 1536 gives a log of 1.06, so index 1, then 1536/1024 = 1.5, giving "1.5 kB". Zero or
     * negative counts return "0" with no unit.
     */
    public static String formatSize (long byteCount) {
        if (byteCount <= 0) return "0";
        int d = (int)(Math.log10(byteCount) / Math.log10(1024));

        final String [] units = {"B", "kB", "MB", "GB", "TB"};
        String pre = units[d];

        DecimalFormat f = new DecimalFormat("#,##0.#");
        return f.format(byteCount / Math.pow (1024, d)) + " " + pre;
    }



    /**
     * Produces the speed followed by loaded and total sizes. For example, 2048 B/s with 512000 of
     * 1572864 bytes gives "2 kB/s(500 kB/1.5 MB)".
     */
    public static String formatProgress(ProgressInfo progressInfo) {
        String speed =formatSize(progressInfo.getSpeed())+"/s";
        String total=formatSize(progressInfo.getContentLength());
        String loaded=formatSize(progressInfo.getCurrentbytes());
        speed=speed+"("+loaded+"/"+total+")";
        return  speed;
    }



    public String saveDir;//本地保存文件的文件夹
    public String fileName;//下载文件的名称
    public List<String> urls;//下载的地址
    /**
     * index is the position in urls of the file now downloading; count is urls.size(), fixed when
     * the batch starts.
     */
    public int index = 0;
    public int count = 0;
    public DownloadListener2 listener;


    public static String getFileNameFromUrl(String url){
        String[] strs = url.split("/");
        return strs[strs.length - 1];
    }

    /**
     * Chains the batch: each finished download is unzipped into saveDir before the next URL
     * starts, so files are handled strictly one at a time, and a failed download or unzip stops
     * the chain.
     */
    public FileDownloader.DownloadListener2 internalListener=new DownloadListener2() {

        @Override
        public void onDownloading(ProgressInfo progressInfo) {
            listener.onDownloading(progressInfo);
        }

        @Override
        public void onDownloadSuccess() {
            // The archive path is rebuilt from the fields, so fileName must still hold the name of
            // the file just downloaded when this runs.
            ZipUtils.unzip(saveDir+"/"+fileName,saveDir,new ZipUtils.UnzipListener(){

                @Override
                public void onSuccess() {

                    // With three URLs, index goes 0→1 and 1→2, starting the second and third
                    // downloads. After the third unzip it becomes 3, equals count, and success is
                    // reported once.
                    index++;
                    //检索条件是否符合
                    if (index<count){
                        String url=urls.get(index);
                        fileName=getFileNameFromUrl(url);
                        downloadFile(url,saveDir,fileName,internalListener);
                    }
                    //否则不符合条件_成功
                    else{
                        listener.onDownloadSuccess();
                    }

                }

                @Override
                public void onError(String msg) {
                    listener.onDownloadFailed(msg);

                }
            });

        }

        @Override
        public void onDownloadFailed(String message){
            listener.onDownloadFailed(message);
        }
    };


    //启动下载
    public void startDownload(List<String> urls, String saveDir, final DownloadListener2 listener) {
        //启动第一个文件下载
        String url=urls.get(0);
        // Fields are set only after urls.get(0) has succeeded. An empty list therefore throws
        // IndexOutOfBoundsException and leaves the previous batch's state in place.
        this.urls=urls;
        this.saveDir=saveDir;
        this.fileName=getFileNameFromUrl(url);
        this.index=0;
        this.count=urls.size();
        this.listener=listener;
        // Passes internalListener rather than the caller's listener, so a finished file triggers
        // the unzip and the next step.
        downloadFile(url,saveDir,fileName,internalListener);

    }

    //开始下载指定文件
    public void downloadFile(String url, final String saveDir, final String fileName, final DownloadListener2 listener) {

        Logger.verbose("開始下載 "+url);
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the request on OkHttp's dispatcher threads, and this method returns at
        // once.
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    // The body stream is taken before the status check so the finally block closes
                    // it on an HTTP error too. A non-2xx status becomes an IOException and reaches
                    // the failure path as "HTTP <code> <message>".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }

                    File file = new File(saveDir, fileName);
                    if (!file.getParentFile().exists()){
                        file.getParentFile().mkdirs();
                    }
                    // Opens without append, so an existing file of the same name is overwritten.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // 下载完成
                    Logger.debug("下載完成");
                    // Completion is posted to mainHandler, so internalListener starts the unzip
                    // and the next request from the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadFailed(e.getMessage());
                        }
                    });
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });

        //实时监视下载情况
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // Progress is forwarded directly, not through mainHandler, so it arrives on
                // whatever thread ProgressManager calls from.
                listener.onDownloading(progressInfo);
            }

            @Override
            public void onError(long id, final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(e.getMessage());
                    }
                });
            }
        });

    }



}
