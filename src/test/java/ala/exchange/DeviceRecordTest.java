/*
 * Runs DeviceRecord round trips. Each test encodes a JSON record to hex using a list of record
 * descriptions, decodes that hex with the same list, and reads back the JSON file the decoder
 * exports. It then checks that every input value is present in that file. FILE_ALA_CONNECT is
 * pointed at a fresh temporary folder before each test and restored afterwards, so exports never
 * reach the real root.
 */
package ala.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;
import pack.ala.fragment.SettingFragment;

/** The codec as SettingFragment.convertProtocol drives it: JSON to hex, then hex back to JSON. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds the static root while a test runs, since the field is shared by every test in the
     * process.
     */
    private String savedRoot;

    @Before
    public void exportToTempFolder() {
        savedRoot = LibraryActivity.FILE_ALA_CONNECT;
        // The trailing slash is needed because roundTrip appends "exportV2/" directly to this
        // path.
        LibraryActivity.FILE_ALA_CONNECT = folder.getRoot().getPath() + "/";
    }

    @After
    public void restoreRoot() {
        LibraryActivity.FILE_ALA_CONNECT = savedRoot;
    }

    @Test
    public void bundledSampleConvertsToHexAndBack() throws Exception {
        // Both the description list and the setup JSON come from the bundled raw resource, so this
        // test follows whatever that file holds.
        ExchangeFileReader ef = new ExchangeFileReader(RuntimeEnvironment.getApplication().getResources()
                .openRawResource(R.raw.ala_protocoljson));
        ArrayList<String> records = ef.readJsonRecords();
        String setup = ef.getSetupJson();

        JSONObject decoded = roundTrip(records, setup);

        // fileInfo, activityInfo (decimals, a negative 2sc value, a time, multi-byte numbers) and
        // the two-row lap array all come back with their values.
        assertSameValues(new JSONObject(setup), decoded);
    }

    @Test
    public void arrayAndEmptyValueCloseTheirGroups() throws Exception {
        ArrayList<String> records = new ArrayList<>(Arrays.asList(
                "fileInfo_1_0_null_JSONObject_null_null",
                "type_1_1_number_JSONString_1_0",
                "sizes_1_41_number_JSONArray_2_0",
                "activityInfo_17_0_null_JSONObject_null_null",
                "type_17_1_number_JSONString_1_0",
                "calories_17_24_number_JSONString_2_0",
                "null_255_255_null_JSONString_null_null"));

        // calories goes in as an empty string; the expected JSON below has it come back as the
        // string "null".
        JSONObject decoded = roundTrip(records,
                "{\"fileInfo\": {\"type\": \"1\", \"sizes\": [300, 5]}, \"activityInfo\": {\"type\": \"2\", \"calories\": \"\"}}");

        // A list of two-byte numbers as the last member of a group, and an empty value (written
        // as a null item) as the last member of the record.
        assertSameValues(new JSONObject("{\"fileInfo\": {\"type\": \"1\", \"sizes\": [300, 5]},"
                + " \"activityInfo\": {\"type\": \"2\", \"calories\": \"null\"}}"), decoded);
    }

    @Test
    public void aLongRideAndAThreeDecimalGforceComeBackWhole() throws Exception {
        // Each hand-built list starts with the fileInfo group and its type, and ends with the
        // null_255_255 entry.
        ArrayList<String> records = new ArrayList<>(Arrays.asList(
                "fileInfo_1_0_null_JSONObject_null_null",
                "type_1_1_number_JSONString_1_0",
                "activityInfo_17_0_null_JSONObject_null_null",
                "totalDistanceMeters_17_15_number_JSONString_4_0",
                "maxGforceX_17_98_2sc_JSONString_2_3",
                "null_255_255_null_JSONString_null_null"));
        String json = "{\"fileInfo\": {\"type\": \"1\"}, \"activityInfo\": {\"totalDistanceMeters\": \"100000\", \"maxGforceX\": \"1.005\"}}";

        // A four-byte number of 65536 or more keeps one byte a token, and 1.005 g is not cut to 1.004.
        assertSameValues(new JSONObject(json), roundTrip(records, json));
    }

    @Test
    public void aRecordWithThousandsOfItemsDecodesWhole() throws Exception {
        StringBuilder laps = new StringBuilder();
        // 2000 rows; i % 200 keeps lapIndex below 200, while lapTotalSecond climbs to 1999.
        for (int i = 0; i < 2000; i++) {
            // The first row gets no leading comma, so the joined rows form a valid JSON array
            // body.
            laps.append(i == 0 ? "" : ", ").append("{\"lapIndex\": \"").append(i % 200)
                    .append("\", \"lapTotalSecond\": \"").append(i).append("\"}");
        }

        // Every item of a long record is read in turn, not one nested call deeper per item.
        assertLapsComeBack(laps.toString(), "lapIndex_18_1_number_JSONString_1_0", "lapTotalSecond_18_6_number_JSONString_2_0");
    }

    @Test
    public void lapsWithTenFieldsEncodeAndComeBack() throws Exception {
        // lap holds the nine fields after lapIndex and carries the row's closing brace, so each
        // row is an opening lapIndex plus lap. The two rows differ only in lapIndex.
        String lap = "\"lapStartSecondPoint\": \"0\", \"lapTotalSecond\": \"900\", \"lapTotalDistanceMeters\": \"2500\","
                + " \"lapAvgHeartRateBpm\": \"150\", \"lapRunAvgCadence\": \"88\", \"lapCycleAvgCadence\": \"0\","
                + " \"lapCycleAvgWatt\": \"0\", \"lapTotalStrokes\": \"0\", \"lapSwolf\": \"0\"}";

        // The field count of a lap row (10) is written as a length byte like any other.
        assertLapsComeBack("{\"lapIndex\": \"1\", " + lap + ", {\"lapIndex\": \"2\", " + lap,
                "lapIndex_18_1_number_JSONString_1_0", "lapStartSecondPoint_18_5_number_JSONString_2_0",
                "lapTotalSecond_18_6_number_JSONString_2_0", "lapTotalDistanceMeters_18_7_number_JSONString_4_0",
                "lapAvgHeartRateBpm_18_10_number_JSONString_1_0", "lapRunAvgCadence_18_14_number_JSONString_1_0",
                "lapCycleAvgCadence_18_15_number_JSONString_1_0", "lapCycleAvgWatt_18_16_number_JSONString_2_0",
                "lapTotalStrokes_18_20_number_JSONString_2_0", "lapSwolf_18_39_number_JSONString_2_0");
    }

    /** Round-trips fileInfo.type and the given activityLap rows, and checks every value. */
    private void assertLapsComeBack(String laps, String... lapFields) throws Exception {
        ArrayList<String> records = new ArrayList<>(Arrays.asList("fileInfo_1_0_null_JSONObject_null_null",
                "type_1_1_number_JSONString_1_0", "activityLap_18_0_null_JSONArray_null_null"));
        // The lap field descriptions go between the fileInfo entries and the closing null_255_255
        // entry.
        records.addAll(Arrays.asList(lapFields));
        records.add("null_255_255_null_JSONString_null_null");
        // The laps string becomes the body of the activityLap array.
        String json = "{\"fileInfo\": {\"type\": \"1\"}, \"activityLap\": [" + laps + "]}";
        assertSameValues(new JSONObject(json), roundTrip(records, json));
    }

    /** Encodes json, decodes the hex, and parses the JSON file the decoder exports. */
    private JSONObject roundTrip(ArrayList<String> records, String json) throws Exception {
        SettingFragment fragment = new SettingFragment();
        // selectedName becomes the encoder's export prefix.
        fragment.selectedName = "sample";
        for (String record : records) {
            fragment.addLogEntry(record);
        }
        // The encoder gets 1 with the JSON text and the decoder gets 0 with the hex; both receive
        // the same descriptions and fragment entries, so they agree on the record layout.
        DeviceRecord encoder = new DeviceRecord(1, new StringBuffer(json), records, fragment.entries, 2);
        encoder.setExportPrefix(fragment.selectedName);
        encoder.parseNextToken();
        // The hex is read only after parseNextToken has run the conversion.
        String hex = encoder.getNormalizedHex();
        // Passing hex as the message shows the whole output when the prefix check fails.
        assertTrue(hex, hex.startsWith("0,0,c6,"));

        DeviceRecord decoder = new DeviceRecord(0, new StringBuffer(hex), records, fragment.entries, 1);
        decoder.parseNextToken();
        // exportStatus must be 1 before the exported file, named by fileName2 under exportV2, is
        // read.
        assertEquals(1, decoder.exportStatus);
        File exported = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2/" + decoder.fileName2);
        return new JSONObject(new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
    }

    /** Every value of expected is in actual; numbers are compared as numbers ("-12" = "-12.0"). */
    private static void assertSameValues(Object expected, Object actual) throws Exception {
        // Only expected's keys are walked, so extra keys in actual pass; arrays must match in
        // length and in order.
        if (expected instanceof JSONObject) {
            JSONObject e = (JSONObject) expected;
            for (Iterator<String> keys = e.keys(); keys.hasNext(); ) {
                String key = keys.next();
                assertTrue("missing " + key + " in " + actual, ((JSONObject) actual).has(key));
                assertSameValues(e.get(key), ((JSONObject) actual).get(key));
            }
        } else if (expected instanceof JSONArray) {
            JSONArray e = (JSONArray) expected;
            assertEquals(e.length(), ((JSONArray) actual).length());
            for (int i = 0; i < e.length(); i++) {
                assertSameValues(e.get(i), ((JSONArray) actual).get(i));
            }
        } else if (String.valueOf(expected).matches("-?[0-9.]+")) {
            assertEquals(Double.parseDouble(String.valueOf(expected)), Double.parseDouble(String.valueOf(actual)), 1e-9);
        } else {
            assertEquals(String.valueOf(expected), String.valueOf(actual));
        }
    }
}
