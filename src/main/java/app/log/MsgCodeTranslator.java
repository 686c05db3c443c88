/*
 * Builds a lazily loaded static map from integer message codes to display text, read from the JSON
 * asset MsgCodeTrans.txt. getMessages calls loadMessages on first use. loadMessages parses the
 * asset with Gson into MsgCodeEntry records, picks each entry's text by the default locale's
 * country, and stores it with commas turned into line breaks. If loading fails partway, the map
 * keeps the entries added so far, possibly none. Because the map is then non-null, getMessages
 * does not reload it.
 */
package app.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.util.AssetReader;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class MsgCodeTranslator {
    public static SparseArray<String> messages;
    
    public static SparseArray<String> getMessages(Context context) {
        if (messages == null) {
            MsgCodeTranslator.loadMessages(context);
        }

        return messages;
    }

    public static void loadMessages(Context context) {
        // The map is replaced first, so calling loadMessages again discards all earlier entries
        // and re-reads the asset.
        messages = new SparseArray<>();

        try {
            String json = AssetReader.readAssetAsUtf8(context, "MsgCodeTrans.txt");
            MsgCodeEntry[] entries = new Gson().fromJson(json, MsgCodeEntry[].class);
            
            for (MsgCodeEntry entry : entries) {
                int code = entry.getCode();
                String messageText;
                // A country containing TW or HK picks the zh-TW field, exactly CN picks zh-CN, and
                // anything else falls back to field b. The en-US field is not consulted here.
                String country = Locale.getDefault().getCountry().toUpperCase();
                if (country.contains("TW") || country.contains("HK")) {
                    messageText = entry.getTraditionalText();
                } else if (country.equals("CN")) {
                    messageText = entry.getSimplifiedText();
                } else {
                    messageText = entry.getDefaultText();
                }
                
                // Entries with no text for the chosen locale are skipped, so a lookup of that code
                // in the SparseArray returns null.
                if (TextUtils.isEmpty(messageText)) {
                    continue;
                }
                
                // Both ASCII and full-width commas become newlines, so "A,B，C" is stored as three
                // lines.
                messageText = messageText.replace(",", "\n");
                messageText = messageText.replace("，", "\n");
                
                MsgCodeTranslator.messages.put(code, messageText);
            }
        } catch (Exception ignored) { }
    }
    
    /**
     * Gson record for one asset entry. The serialized names map the short JSON keys a and b, and
     * the locale tags, onto these fields.
     */
    public class MsgCodeEntry {
        @SerializedName("a")
        public int code;

        @SerializedName("b")
        public String defaultText;

        @SerializedName("zh-CN")
        public String simplifiedText;

        @SerializedName("zh-TW")
        public String traditionalText;

        @SerializedName("en-US")
        public String englishText;

        public String getEnglishText() {
            return englishText;
        }

        public void setEnglishText(String englishText) {
            this.englishText = englishText;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public void setDefaultText(String defaultText) {
            this.defaultText = defaultText;
        }

        public String getDefaultText() {
            return this.defaultText;
        }

        public void setSimplifiedText(String simplifiedText) {
            this.simplifiedText = simplifiedText;
        }

        public String getSimplifiedText() {
            // Null and empty both become "", which loadMessages then skips as missing.
            if (TextUtils.isEmpty(this.simplifiedText)) {
                return "";
            }

            return this.simplifiedText;
        }

        public void setTraditionalText(String traditionalText) {
            this.traditionalText = traditionalText;
        }

        public String getTraditionalText() {
            if (TextUtils.isEmpty(this.traditionalText)) {
                return "";
            }

            return this.traditionalText;
        }
    }
}
