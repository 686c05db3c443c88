/*
 * Loads a Bitmap or URL into an ImageView with Glide, skipping the load when the context's
 * activity is null, finishing or destroyed. Every overload casts the Context to Activity, so
 * callers must pass an Activity. The overloads taking skipCache give each request a signature from
 * the current time, so the cache key differs on every call; the plain URL overload uses Glide's
 * defaults.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class ImageLoaderUtils {

    /**
     * 展示图片
     *
     * @param skipCache 是否跳过缓存
     */
    public static void loadImage(Context context, final ImageView imageView, Bitmap bitmap,
            boolean skipCache) {
        RequestOptions options = new RequestOptions();

        // The signature changes on each call with the millisecond clock, so results cached under
        // an earlier key are not reused. skipCache additionally bypasses the memory cache.
        options.dontAnimate().skipMemoryCache(skipCache).
                signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
        if (!isActivityInvalid((Activity) context)) {
            Glide.with(context).asBitmap().load(bitmap).apply(options).into(imageView);
        }
    }

    /**
     * 展示图片
     */
    public static void loadImage(Context context, final ImageView imageView,
            String url) {
        if (!isActivityInvalid((Activity) context)) {
            Glide.with(context)
                    .load(url).
                    into(imageView);
        }
    }


    /**
     * 展示图片
     *
     * @param skipCache 是否跳过缓存
     */
    @SuppressLint("CheckResult")
    public static void loadImage(Context context, final ImageView imageView,
            String url, boolean skipCache) {

        RequestOptions options = new RequestOptions();

        // The chained result is discarded, which is what the CheckResult suppression silences. The
        // settings still apply because these calls modify this freshly created RequestOptions.
        options.dontAnimate().skipMemoryCache(skipCache).
                signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));

        if (!isActivityInvalid((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }


    /**
     * activity 是否无效
     */
    public static boolean isActivityInvalid(Activity mActivity) {
        // Keeps Glide from starting a load for an activity that is going away; a null activity
        // also counts as invalid.
        return mActivity == null
                || mActivity.isFinishing()
                || mActivity.isDestroyed();

    }


    /**
     * 展示图片 原始大小
     *
     * @param skipCache 是否跳过缓存
     */
    public static void loadImageOriginalSize(Context context, final ImageView imageView,
            Bitmap bitmap, boolean skipCache) {

        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image keeps its own size
        // instead of being fitted to the ImageView.
        RequestOptions options = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        options
                .dontAnimate().skipMemoryCache(skipCache).
                        signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));

        if (!isActivityInvalid((Activity) context)) {
            Glide.with(context).asBitmap().load(bitmap).apply(options)
                    .into(imageView);
        }


    }

    /**
     * 展示图片 原始大小
     *
     * @param skipCache 是否跳过缓存
     */
    public static void loadImageOriginalSize(Context context, final ImageView imageView,
            String url, boolean skipCache) {

        // Same options as the Bitmap overload: original size, no animation and a per-call
        // signature.
        RequestOptions options = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        options
                .dontAnimate()
                .skipMemoryCache(skipCache).signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));

        if (!isActivityInvalid((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }


    }
}
