/*
 * A static logging front end. Each level method supplies its level constant, and the one-argument
 * forms also supply the shared logTag, before funnelling into print. printJson pretty-prints a
 * JSON object or array with a two-space indent and sends each resulting line through debug. Text
 * that starts with neither bracket is ignored, and a parse failure produces a warning instead.
 */
package app.log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Logger {
    public static String logTag = "DemoLog";

    /**
     * The levels rise with severity and are all derived from LEVEL_VERBOSE: verbose 2, debug 3,
     * info 4, warn 5 and error 6.
     */
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_DEBUG = LEVEL_VERBOSE + 1;
    public static final int LEVEL_INFO = LEVEL_VERBOSE + 2;
    public static final int LEVEL_WARN = LEVEL_VERBOSE + 3;
    public static final int LEVEL_ERROR = LEVEL_VERBOSE + 4;

    public static boolean logEnabled = true;

    public static void print(int log_level, String tag, String message) {
        // 只检查开关，不输出任何日志
        if (!logEnabled) {
            return;
        }
    }

    public static void verbose(String message) {
        Logger.verbose(Logger.logTag, message);
    }

    public static void verbose(String tag, String message) {
        Logger.print(LEVEL_VERBOSE, tag, message);
    }

    public static void debug(String message) {
        Logger.debug(Logger.logTag, message);
    }

    public static void debug(String tag, String message) {
        Logger.print(LEVEL_DEBUG, tag, message);
    }

    public static void info(String message) {
        Logger.info(Logger.logTag, message);
    }

    public static void info(String tag, String message) {
        Logger.print(LEVEL_INFO, tag, message);
    }

    public static void warn(String message) {
        Logger.warn(Logger.logTag, message);
    }

    public static void warn(String tag, String message) {
        Logger.print(LEVEL_WARN, tag, message);
    }

    public static void error(String message) {
        Logger.error(Logger.logTag, message);
    }

    public static void error(String tag, String message) {
        Logger.print(LEVEL_ERROR, tag, message);
    }

    public static void printJson(String msg) {
        Logger.printJson(Logger.logTag, msg);
    }

    public static void printJson(String tag, String msg) {
        String message;

        // Trimming lets the opening bracket be found even after leading whitespace. A null msg
        // throws here, before the try block.
        msg = msg.trim();
        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(2);// 返回格式化的json字符串，其中的数字表示缩进的空格数
                // Splitting on the platform line separator turns each pretty-printed line into its
                // own debug call.
                String[] splits = message.split(System.getProperty("line.separator"));
                for (String split : splits) {
                    debug(tag, split);
                }
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(2);
                String[] splits = message.split(System.getProperty("line.separator"));
                for (String split : splits) {
                    debug(tag, split);
                }
            }
        } catch (Exception e) {
            // Parsing finishes before any line is logged, so malformed input produces only this
            // single warning.
            Logger.warn(tag, "json error");
        }
    }
}
