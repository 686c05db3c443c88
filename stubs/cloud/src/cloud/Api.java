/*
 * Stand-in for the app's cloud service (test-side replacement, loopback only): one request as the
 * handlers see it, one reply, and the error that ends a request early.
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Api {
    private Api() {
    }

    // Message codes (msgCode / processResult.apiReturnCode) of this stand-in.
    static final int MSG_OK = 1000;
    static final int MSG_MISSING = 1001;
    static final int MSG_BAD_LOGIN = 1002;
    static final int MSG_TOKEN_UNKNOWN = 1003;
    static final int MSG_TOKEN_EXPIRED = 1004;
    static final int MSG_NOT_FOUND = 1005;
    static final int MSG_BAD_DATA = 1006;
    static final int MSG_NOT_SERVED = 9999;

    /** One request: the JSON body (or the text parts of a multipart body) and its file parts. */
    static final class Call {
        final String path;
        final int code;
        final JsonObject body;
        final List<Multipart.Part> files;

        Call(String path, int code, JsonObject body, List<Multipart.Part> files) {
            this.path = path;
            this.code = code;
            this.body = body;
            this.files = files == null ? new ArrayList<>() : files;
        }

        /** First non-empty value among the keys. */
        String str(String... keys) {
            for (String k : keys) {
                String s = Js.str(body, k);
                if (s != null && !s.trim().isEmpty()) return s.trim();
            }
            return null;
        }

        String need(String... keys) {
            String s = str(keys);
            if (s == null) throw new Fail(400, MSG_MISSING, "Missing field: " + keys[0]);
            return s;
        }

        JsonObject obj(String key) {
            return Js.obj(body, key);
        }
    }

    /** A reply: result, message, the v1 "info" payload and the v2 top-level keys. */
    static final class Reply {
        int resultCode = 200;
        int msgCode = MSG_OK;
        String message = "OK";
        JsonElement info = new JsonObject();
        final JsonObject top = new JsonObject();

        static Reply ok() {
            return new Reply();
        }

        Reply info(JsonElement e) {
            this.info = e;
            return this;
        }

        Reply put(String key, JsonElement e) {
            top.add(key, e);
            return this;
        }

        JsonObject infoObject() {
            return info.getAsJsonObject();
        }
    }

    /** Ends a request with a non-200 result. */
    static final class Fail extends RuntimeException {
        final int resultCode;
        final int msgCode;

        Fail(int resultCode, int msgCode, String message) {
            super(message);
            this.resultCode = resultCode;
            this.msgCode = msgCode;
        }
    }

    interface Handler {
        Reply handle(Call call);
    }
}
