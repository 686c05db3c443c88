/*
 * Starts a download through the system DownloadManager as soon as the object is built, and tracks
 * its outcome with a broadcast receiver. The constructor stores the context, URL and title, then
 * calls initDownload, which builds the request, registers the receiver and enqueues the request,
 * keeping the returned id. When a completion broadcast arrives, the receiver looks up that id,
 * records a percent value and, on success, shows a toast and sets the finished flag. Callers can
 * poll isFinished and getProgress, or cancel with removeDownload.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

public class DownloadHelper {

    /**
     * Id returned by enqueue. The receiver filters its query by it and removeDownload passes it
     * back to the manager, so both depend on initDownload having run.
     */
    public long downloadId;
    public DownloadManager downloadManager;
    public BroadcastReceiver receiver;
    public String url;
    public String title ;
    public DownloadManager.Request request;
    public Context context;
    /**
     * Percent from 0 to 100, written only when a completion broadcast is handled, so it does not
     * rise while the transfer runs.
     */
    public double progress=0;
    public Boolean finished=false;
    public String tag ="Ala_DownloadManager";

    /**
     * The constructor enqueues at once, so the context must already be able to register receivers
     * and reach the download service.
     */
    public DownloadHelper(Context c, String url, String title) {
        this.context=c;
        this.url=url;
        this.title=title;
        initDownload();
    }

    /**
     * Asks the manager to cancel the download with the stored id and drop its record.
     */
    public void removeDownload() {

        downloadManager.remove(downloadId);


    }

    public boolean isFinished(){
       return finished;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public double getProgress(){
       return progress;
    }

    public void initDownload(){

        File destDir = new File("/ala_connect/sync_temp/w/fw/wb001/");
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();

                // Every ACTION_DOWNLOAD_COMPLETE broadcast reaches this receiver, including those
                // for other downloads, and the query below looks only at this object's id.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) //如果是下载完成
                {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst())
                    {
                        int columnIndex;
                        columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        long down = c.getLong(columnIndex);

                        columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        long total = c.getLong(columnIndex);

                        columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // Integer arithmetic truncates. With 1500 of 4000 bytes, 150000/4000 gives
                        // 37, stored as 37.0. A total of zero or less, as when the size is
                        // unknown, gives 0.
                        progress = total > 0 ? down*100/total : 0;
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex))
                        {
                            // 下载成功
                            String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                            LibraryActivity.context.getPackageName();
                            Toast.makeText(context,context.getString(R.string.universal_operating_finished),Toast.LENGTH_SHORT).show();
                            finished = true;
                            // The receiver is unregistered once this download succeeds, fails
                            // or is removed.
                            context.unregisterReceiver(receiver);
                        }
                        else if (DownloadManager.STATUS_FAILED == c.getInt(columnIndex))
                        {
                            context.unregisterReceiver(receiver);
                        }

                    }
                    else
                    {
                        context.unregisterReceiver(receiver);
                    }
                    c.close();
                }
                else{
                    LibraryActivity.context.getPackageName();
                }
            }
        };
        if(!url.contains("http"))
        {
            StringBuilder s = new StringBuilder("http://");
            s.append(url);
            url=s.toString();
        }
        LibraryActivity.context.getPackageName();
        request = new DownloadManager.Request(Uri.parse(url.trim()));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(title);
        request.setDescription(title);
        request.setAllowedOverRoaming(false);
        LibraryActivity.context.getPackageName();
        // Saves under the public external directory named by destDir's path, using the title as
        // the file name.
        request.setDestinationInExternalPublicDir(destDir.getPath(),title);
        // The receiver is registered before enqueue, so a completion broadcast cannot come before
        // the receiver is in place.
        context.registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = downloadManager.enqueue(request);



    }



}
