// Stand-in for the unserved me.jessyan.progressmanager library: one progress report of a response
// body being read (bytes so far, total length, speed in bytes per second).
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long id;
    private long currentBytes;
    private long contentLength;
    private long speed;

    public ProgressInfo(long id, long currentBytes, long contentLength, long speed) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.speed = speed;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    /** Bytes per second over the interval since the previous report. */
    public long getSpeed() {
        return speed;
    }

    /** Whole percent read; 0 while the length is unknown. */
    public int getPercent() {
        if (contentLength <= 0) return 0;
        return (int) (currentBytes * 100 / contentLength);
    }
}
