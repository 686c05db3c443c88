/*
 * Reads files bundled in the app's assets through the Context's AssetManager. readAssetText
 * swallows any failure, printing the stack trace and returning an empty string, while
 * readAssetAsUtf8 lets IOException reach the caller. Both size their buffer from available(),
 * decode it as UTF-8 and close the stream with try-with-resources.
 */
package app.util;

import android.content.Context;

import java.io.InputStream;

/**
 * Helpers for reading bundled asset files.
 */
public class AssetReader {
    public static String readAssetText(Context context, String assetName) {
        try (InputStream assetStream = context.getResources().getAssets().open(assetName)) {
            byte[] buffer = new byte[assetStream.available()];
            assetStream.read(buffer);
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream openAssetStream(Context context, String assetName) throws java.io.IOException {
        return context.getResources().getAssets().open(assetName);
    }

    public static String readAssetAsUtf8(Context context, String assetName) throws java.io.IOException {
        try (InputStream is = openAssetStream(context, assetName)) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            return new String(buffer, "UTF-8");
        }
    }
}
