// Stand-in for the unserved me.jessyan.progressmanager library. with(builder) adds an OkHttp
// network interceptor that wraps each response body in a counting source; while the body is read,
// the listeners registered for the call's URL get ProgressInfo reports (at most every 150 ms and
// once at the end) or the read error, on the main thread; after the end or an error the URL's
// listeners are dropped, as each download registers its own.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class ProgressManager {
    private static final long REFRESH_MS = 150;
    private static volatile ProgressManager instance;

    private static final AtomicLong NEXT_ID = new AtomicLong();
    private final Map<String, List<ProgressListener>> responseListeners = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) instance = new ProgressManager();
            }
        }
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // This stub adds only a network interceptor that counts response bodies. The public
        // ProgressManager library also counts request bodies for upload progress, reported to
        // listeners given through addRequestListener. This class has no such method, so nothing
        // here reports upload progress.
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                if (response.body() == null) return response;
                // The key is the URL the caller asked for, also after a redirect.
                String url = chain.call().request().url().toString();
                return response.newBuilder().body(new CountingBody(url, response.body())).build();
            }
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> list = responseListeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            responseListeners.put(url, list);
        }
        list.add(listener);
    }

    private List<ProgressListener> listenersFor(String url) {
        List<ProgressListener> list = responseListeners.get(url);
        return list == null ? new ArrayList<ProgressListener>() : list;
    }

    private final class CountingBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private final long id = NEXT_ID.incrementAndGet();
        private BufferedSource source;

        CountingBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) source = Okio.buffer(counting(body.source()));
            return source;
        }

        private Source counting(Source in) {
            return new ForwardingSource(in) {
                long total;
                boolean done;
                long lastBytes;
                long lastTime = SystemClock.elapsedRealtime();

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (final IOException e) {
                        for (final ProgressListener l : listenersFor(url)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    l.onError(id, e);
                                }
                            });
                        }
                        responseListeners.remove(url);
                        throw e;
                    }
                    if (n > 0) total += n;
                    long now = SystemClock.elapsedRealtime();
                    if ((n == -1 && !done) || (n > 0 && now - lastTime >= REFRESH_MS)) {
                        done = n == -1;
                        long interval = Math.max(1, now - lastTime);
                        final ProgressInfo info = new ProgressInfo(id, total, contentLength(),
                                (total - lastBytes) * 1000 / interval);
                        lastBytes = total;
                        lastTime = now;
                        for (final ProgressListener l : listenersFor(url)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    l.onProgress(info);
                                }
                            });
                        }
                        // a finished download's listeners are done; the next download registers anew
                        if (done) responseListeners.remove(url);
                    }
                    return n;
                }
            };
        }
    }
}
