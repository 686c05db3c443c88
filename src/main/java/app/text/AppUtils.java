/*
 * Static helpers that each perform one short, fixed sequence of steps. They parse integers in a
 * given radix and then scale or offset them, assemble text with StringBuilder, fill raw data
 * definition and group objects, move values between shared preferences and maps, and pass built
 * text to the log methods of the BLE classes. No helper calls another, and the class keeps no
 * state. Many helpers append to a StringBuilder that the caller owns, so its text builds up across
 * calls and each call returns or logs the whole buffer, not only the newly added part.
 */
package app.text;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltedex.alalib.bean.file.LifeTrackingPointLayer;
import com.caltedex.alalib.bean.file.raw.RawDataDefinition;
import com.caltedex.alalib.bean.file.raw.RawGroup;
import com.caltedex.alalib.bean.report.ReportLifeTrackingDay;
import com.google.android.gms.dynamic.IObjectWrapper;

import app.log.Logger;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_ble.BLETestClass;

public class AppUtils {
    public static float scaleAndOffset(float value, float move, float scale, float start) {
        // Subtracts the offset before scaling. For value 10, move 4, scale 2 and start 1 the
        // result is 1 + 6 * 2 = 13.
        return start + (value - move) * scale;
    }

    public static int scaleIntAndOffset(int value, int scale, int div, int start) {
        // Integer arithmetic multiplies first and then divides, truncating toward zero. For value
        // 7, scale 3, div 2 and start 0 the result is 21 / 2 = 10. The product can overflow int
        // before the division, and a div of zero throws ArithmeticException.
        return start + (value * scale / div);
    }

    public static int pointSecondRatioOffset(LifeTrackingPointLayer point, int div, int start) {
        // Integer division drops any remainder of the point's seconds, and a div of zero throws
        // ArithmeticException.
        return start + (point.getPointSecond() / div);
    }

    public static int parseRadixPlus(String str, int radix, int add) {
        // Integer.valueOf throws NumberFormatException on null, empty or out-of-radix input. For
        // "1f" in radix 16 with add 1 the result is 32.
        return Integer.valueOf(str, radix).intValue() + add;
    }

    public static int parseRadixMulAdd(String str, int radix, int mul, int add) {
        // For "ff" in radix 16 with mul 2 and add 1 the result is 255 * 2 + 1 = 511.
        return Integer.valueOf(str, radix).intValue() * mul + add;
    }

    public static SharedPreferences.Editor putParsedInt(String str, int radix, SharedPreferences.Editor editor, String key) {
        // Returns the same editor so calls can be chained. Nothing is stored until the caller
        // applies or commits it.
        return editor.putInt(key, Integer.valueOf(str, radix).intValue());
    }

    /**
     * Stores the finished definition under index, replacing any entry already at that key. It then
     * returns a new definition preset with the next ids, so a caller can pass in the current item
     * and keep building with the one returned.
     */
    public static RawDataDefinition putDefinition(SparseArray arr, int index, RawDataDefinition finished, int itemId, int groupId) {
        arr.put(index, finished);
        RawDataDefinition next = new RawDataDefinition();
        next.setId(itemId);
        next.setGroupId(groupId);
        return next;
    }

    /**
     * Same store-then-start-next pattern as putDefinition, for groups keyed by index.
     */
    public static RawGroup putGroup(SparseArray arr, int index, RawGroup finished, int id, String nameEnUs) {
        arr.put(index, finished);
        RawGroup next = new RawGroup(id);
        next.setGroupNameEnUs(nameEnUs);
        return next;
    }

    public static IObjectWrapper readBinderWrapper(Parcel data) {
        // The binder must be read before the parcel is recycled, and the caller must not touch the
        // parcel after this call.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        data.recycle();
        return result;
    }

    public static Object applyToChar(CharSequence source, int index, Function1 function) {
        // charAt throws IndexOutOfBoundsException outside 0 to length - 1. The char is boxed
        // before it is passed to the function.
        return function.invoke(Character.valueOf(source.charAt(index)));
    }

    public static Object getFromEnd(List list, int size, int bias) {
        // The index is list.size() - size - bias. For a list of 10 with size 3 and bias 1 this
        // reads index 6. A negative or too-large index throws.
        return list.get((list.size() - size) - bias);
    }

    public static String concatWithCapacity(int capacity, String prefix, int value) {
        // Capacity only presizes the builder and does not affect the result.
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String concatFourParts(int capacity, String prefix, int middle, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(middle).append(suffix).toString();
    }

    public static String concatFiveParts(int capacity, String prefix, int middle1, String middle2, int suffix) {
        return new StringBuilder(capacity).append(prefix).append(middle1).append(middle2).append(suffix).toString();
    }

    public static String concatThreeParts(int capacity, String prefix, String middle) {
        return new StringBuilder(capacity).append(prefix).append(middle).toString();
    }

    public static String concatFourStrings(int capacity, String prefix, String middle1, String middle2) {
        return new StringBuilder(capacity).append(prefix).append(middle1).append(middle2).toString();
    }

    /**
     * Returns everything the builder holds after the append, and the caller's builder keeps the
     * added text.
     */
    public static String appendStringResource(Activity activity, int resId, StringBuilder sb) {
        sb.append(activity.getString(resId));
        return sb.toString();
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThreeStrings(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    /**
     * String.format uses the default locale, so the digit and decimal formatting of the appended
     * text can vary by device.
     */
    public static String appendFormatted(String format, Object[] args, StringBuilder sb) {
        sb.append(String.format(format, args));
        return sb.toString();
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The preference key is whatever sb already held plus first and second. For example, sb
     * "user_" with "a" and "b" reads key "user_ab". sb is left changed.
     */
    public static String getPrefStringFromBuilder(StringBuilder sb, String first, String second, SharedPreferences sp, String defValue) {
        sb.append(first);
        sb.append(second);
        return sp.getString(sb.toString(), defValue);
    }

    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String appendBleNameAndStrings(BLEClass bleClass, StringBuilder sb, String first, String second) {
        // The device id goes first, ahead of the two strings.
        sb.append(BLEClass.getDeviceId(bleClass));
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder buildFourStrings(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newPackageBuilder(Activity activity) {
        activity.getPackageName();
        return new StringBuilder();
    }

    public static StringBuilder newPackageBuilderWith(Activity activity, String prefix) {
        activity.getPackageName();
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderWith(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * Replaces any list already mapped to key. The empty list is returned so the caller fills it
     * in place through the map.
     */
    public static ArrayList putNewListLinked(LinkedHashMap map, Object key) {
        ArrayList next = new ArrayList<>();
        map.put(key, next);
        return next;
    }

    /**
     * Same as putNewListLinked for any Map. Insertion order is kept only if the map itself keeps
     * it.
     */
    public static ArrayList putNewList(Map map, Object key) {
        ArrayList next = new ArrayList<>();
        map.put(key, next);
        return next;
    }

    public static RequestBody toJsonRequestBody(HashMap params, MediaType mediaType) {
        // The map is serialized through JSONObject into one JSON string, which becomes the body
        // with the given media type.
        return RequestBody.create(mediaType, new JSONObject(params).toString());
    }

    public static void putEmptyExtras(Intent intent) {
        intent.putExtras(new Bundle());
    }

    public static void putPrefIntAsString(SharedPreferences sp, String prefKey, int defValue, HashMap map, String mapKey) {
        // The int preference, or defValue if it is absent, is stored in the map as its decimal
        // string.
        map.put(mapKey, String.valueOf(sp.getInt(prefKey, defValue)));
    }

    public static void appendPrefString(SharedPreferences sp, String prefKey, String defValue, StringBuilder sb, String suffix) {
        // Appends the stored string, or defValue if it is absent, followed by the suffix.
        sb.append(sp.getString(prefKey, defValue));
        sb.append(suffix);
    }

    /**
     * Sets the id, both target keys and the English name; fillDefinitionNames or
     * fillDefinitionNamesUnits supplies the other fields.
     */
    public static void fillDefinitionKeys(RawDataDefinition definition, String itemId, int targetKey1, int targetKey2, String nameEnUs) {
        definition.setItemId(itemId);
        definition.setTargetKey1(targetKey1);
        definition.setTargetKey2(targetKey2);
        definition.setNameEnUs(nameEnUs);
    }

    public static void fillDefinitionNames(RawDataDefinition definition, String nameZhTw, String nameZhCn, String defaultValue) {
        definition.setNameZhTw(nameZhTw);
        definition.setNameZhCn(nameZhCn);
        definition.setDefaultValue(defaultValue);
    }

    public static void fillDefinitionNamesUnits(RawDataDefinition definition, String nameZhTw, String nameZhCn, String unitEnUs, String unitZhTw) {
        definition.setNameZhTw(nameZhTw);
        definition.setNameZhCn(nameZhCn);
        definition.setUnitEnUs(unitEnUs);
        definition.setUnitZhTw(unitZhTw);
    }

    public static void logException(Exception e, StringBuilder sb) {
        // A null message is appended as the text "null". The log line holds the builder's earlier
        // text followed by the message.
        sb.append(e.getMessage());
        Logger.error(sb.toString());
    }

    public static void formatFragment(String format, Fragment fragment) {
        String s = format + fragment;
    }

    public static void putFormattedReplaced(String format, Object[] args, String target, String replacement, HashMap map, String key) {
        // Every occurrence of target in the formatted text is replaced before it is stored under
        // key.
        map.put(key, String.format(format, args).replace(target, replacement));
    }

    public static void appendFormattedThen(String format, Object[] args, StringBuilder sb, String next) {
        sb.append(String.format(format, args));
        sb.append(next);
    }

    public static void appendMixedFive(StringBuilder sb, int first, String second, int third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * The server log receives the whole accumulated buffer, not only the value and text added
     * here.
     */
    public static void appendAndSendBle(StringBuilder sb, int value, String text, BLEClass bleClass) {
        sb.append(value);
        sb.append(text);
        bleClass.logToServer(sb.toString());
    }

    /**
     * The level and the always flag are passed through unchanged with the whole buffer text.
     */
    public static void sendBleMessage(StringBuilder sb, int value, BLEClass bleClass, int level, boolean always) {
        sb.append(value);
        bleClass.appendLog(level, sb.toString(), always);
    }

    public static void appendFourStrings(StringBuilder sb, String text, String text2, String text3, String text4) {
        sb.append(text);
        sb.append(text2);
        sb.append(text3);
        sb.append(text4);
    }

    public static void sendBleLog(StringBuilder sb, String text, BLEClass bleClass) {
        sb.append(text);
        bleClass.logToServer(sb.toString());
    }

    public static void sendBleMessageStr(StringBuilder sb, String text, BLEClass bleClass, int level, boolean always) {
        sb.append(text);
        bleClass.appendLog(level, sb.toString(), always);
    }

    /**
     * Same as sendBleMessageStr, but the log goes to the test BLE class.
     */
    public static void sendBleTestMessage(StringBuilder sb, String text, BLETestClass bleTestClass, int level, boolean always) {
        sb.append(text);
        bleTestClass.appendLog(level, sb.toString(), always);
    }

    public static String[] splitViewText(TextView view, String token) {
        // split treats token as a regular expression, so characters such as "." or "|" must be
        // escaped. Trailing empty strings are dropped.
        return view.getText().toString().split(token);
    }

    public static String[] splitStartTime(ReportLifeTrackingDay report, String token) {
        // The start time is trimmed of surrounding whitespace, then split on the regex token.
        return report.getStartTime().trim().split(token);
    }

    public static int parseIntOffset(String text, int offset) {
        // Parses base 10 and throws NumberFormatException on non-numeric text.
        return Integer.valueOf(text).intValue() + offset;
    }

    public static int parseRadixScale(String text, int radix, int scale) {
        // For "a" in radix 16 with scale 3 the result is 30.
        return Integer.valueOf(text, radix).intValue() * scale;
    }

    public static StringBuilder newBuilderStringIntString(String text, int value, String text2) {
        return new StringBuilder().append(text).append(value).append(text2);
    }

    public static StringBuilder newBuilderTwoStrings(String text, String text2) {
        return new StringBuilder().append(text).append(text2);
    }

    public static void appendIntStringNoResult(StringBuilder sb, int value, String text) {
        sb.append(value);
        sb.append(text);
        sb.toString();
    }

    public static int lengthPlus(String text, int offset) {
        // String.valueOf turns null into "null", so null text with offset 1 gives 5.
        return String.valueOf(text).length() + offset;
    }
}
