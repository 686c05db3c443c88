package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Every overload casts context to Activity and loads only while that Activity is live. A
 * non-Activity context throws ClassCastException, and a null context skips the load.
 */
public class ImageLoaderUtils {

    /**
     * 展示图片
     *
     * @param skipCache 是否跳过缓存
     */
    public static void loadImage(Context context, final ImageView imageView, Bitmap url,
            boolean skipCache) {
        d.d.a.q.a<d.d.a.q.f_2> options = new d.d.a.q.f_2();

        // A fresh timestamp string is built on every call, so no two calls pass the same value
        // here.
        options.b().b(skipCache).
                a(new d.d.a.r.e_2(String.valueOf(System.currentTimeMillis())));
        if (!isActivityInvalid((Activity) context)) {
            d.d.a.b.e(context).a().a(url).a(options).a(imageView);
        }
    }

    /**
     * 展示图片
     */
    public static void loadImage(Context context, final ImageView imageView,
            String url) {
        // This overload passes no options, unlike the skipCache variants.
        if (!isActivityInvalid((Activity) context)) {
            d.d.a.b.e(context)
                    .a(url).
                    a(imageView);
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

        d.d.a.q.a<d.d.a.q.f_2> options = new d.d.a.q.f_2();

        options.b().b(skipCache).
                a(new d.d.a.r.e_2(String.valueOf(System.currentTimeMillis())));

        if (!isActivityInvalid((Activity) context)) {
            d.d.a.b.e(context)
                    .a(url)
                    .a(options)
                    .a(imageView);
        }

    }


    /**
     * activity 是否无效
     */
    public static boolean isActivityInvalid(Activity mActivity) {
        // Null, finishing and destroyed all count as invalid, and callers skip the load in every
        // one of these cases.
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
            Bitmap url, boolean skipCache) {

        // Both sizes are set to Integer.MIN_VALUE, which only the original-size variants do.
        d.d.a.q.a<d.d.a.q.f_2> options = new d.d.a.q.f_2()
                .a(Integer.MIN_VALUE, Integer.MIN_VALUE);

        options
                .b().b(skipCache).
                        a(new d.d.a.r.e_2(String.valueOf(System.currentTimeMillis())));

        if (!isActivityInvalid((Activity) context)) {
            d.d.a.b.e(context).a().a(url).a(options)
                    .a(imageView);
        }


    }

    /**
     * 展示图片 原始大小
     *
     * @param skipCache 是否跳过缓存
     */
    public static void loadImageOriginalSize(Context context, final ImageView imageView,
            String url, boolean skipCache) {

        d.d.a.q.a<d.d.a.q.f_2> options = new d.d.a.q.f_2()
                .a(Integer.MIN_VALUE, Integer.MIN_VALUE);

        options
                .b()
                .b(skipCache).a(new d.d.a.r.e_2(String.valueOf(System.currentTimeMillis())));

        if (!isActivityInvalid((Activity) context)) {
            d.d.a.b.e(context)
                    .a(url)
                    .a(options)
                    .a(imageView);
        }


    }
}
