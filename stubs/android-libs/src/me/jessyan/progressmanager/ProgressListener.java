// Stand-in for the unserved me.jessyan.progressmanager library: the callback that ProgressManager
// calls with the byte counts of a response body as it is read, or with the error that stopped it.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
