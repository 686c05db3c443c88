package ala.exchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the protocol description (res/raw/ala_protocoljson): "jsonRecords", the records that name
 * every item of the Protocol_V2 file as "name_group_index_type_kind_length_decimals", and a bundled
 * sample of the file in both forms, "rawHexData" (hex) and "setupJson" (JSON). The stream is read
 * whole and closed by the constructor; a description that cannot be read gives no records and
 * empty samples.
 */
public class ExchangeFileReader {
    private JSONObject description;

    public ExchangeFileReader(InputStream inputStream) {
        description = new JSONObject();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n = inputStream.read(chunk); n != -1; n = inputStream.read(chunk)) {
                bytes.write(chunk, 0, n);
            }
            inputStream.close();
            description = new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> readJsonRecords() {
        ArrayList<String> records = new ArrayList<>();
        JSONArray list = description.optJSONArray("jsonRecords");
        for (int i = 0; list != null && i < list.length(); i++) {
            records.add(list.optString(i));
        }
        return records;
    }

    public String getRawHexData() {
        return description.optString("rawHexData");
    }

    public String getSetupJson() {
        JSONObject setup = description.optJSONObject("setupJson");
        return setup == null ? "" : setup.toString();
    }
}
