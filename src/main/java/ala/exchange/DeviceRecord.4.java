package ala.exchange;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pack.ala.ala_connect.LibraryActivity;

/**
 * Turns JSON records into an encoded command string in output. depth tracks nesting: 0 for
 * top-level scalars, 1 inside an array opened by startArray. All state sits in public fields with
 * no synchronization, so calls must not overlap across threads.
 */
public class DeviceRecord {
    public BufferedWriter writer;
    public JSONObject currentJson;
    public JSONObject originalData;
    public JSONArray currentArray;
    public String[] tokens;
    public String group;
    public Pattern pattern;
    public File exportDir;
    public int depth;
    public File exportFile;
    public int code;
    public String fileName2;
    public int exportStatus;
    public Boolean skipping;
    public String foundValue;
    public Boolean capturing;
    public int columnCount;
    public int remaining;
    public int pairCount;
    public int chunkCount;
    public String chunkText;
    public ArrayList<JSONArray> arrayStack;
    public HashMap<String, String> keyMap;
    public int counter;
    public String separator;
    public String output;
    public ArrayList<String> countList;
    public ArrayList<String> dataList;
    public ArrayList<String> entries;
    public int position;
    public String fileMd5;
    public String title;
    public String subtitle;
    public String header;
    public String footer;
    public String prefix;
    public String suffix;
    public String label;
    public String caption;
    public String note;
    public String summary;
    public String description;
    public String remark;
    public String detail;
    public int option;

    /**
     * Does nothing unless main is true. A count of -1 selects open-ended mode; any other count is
     * an exclusive upper bound for counter.
     */
    public void processRecords(String command, int count, Boolean main) {
        if (!main) return;
        if (count != -1) {
            counter++;
            // counter is bumped before the loop, so with counter 0 and count 4 only indices 1, 2
            // and 3 are visited. The loop leaves counter at count and does not reset it.
            while (counter < count) {
                for (int i = 0; i < entries.size(); i++) {
                    // Entries read as key_command_index. An underscore inside the key would shift
                    // command and index into the wrong fields.
                    String[] pair = entries.get(i).split("_");
                    if(pair[1].equals(command)&&pair[2].equals(String.valueOf(counter))) {
                        try {
                            String keyed = pair[0].toString();
                            switch (depth) {
                                case 0:
                                    // Only non-empty values without braces or brackets count as
                                    // scalars here. Nested objects and arrays are left for
                                    // startArray and appendRecords.
                                    if (!currentJson.optString(keyed).equals("") && !currentJson.optString(keyed).contains("{") && !currentJson.optString(keyed).contains("[")) {
                                        if (remaining > 0)
                                            remaining--;
                                        if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                            LibraryActivity.context.getPackageName();
                                            currentJson.getString(keyed);
                                        }
                                        if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                            LibraryActivity.context.getPackageName();
                                        }
                                        // Only the exact text "true" encodes as 1. Every other
                                        // value, including "1", encodes as 0.
                                        output = output + encodeCommand("," + pair[1] + "," + pair[2] + "," + (currentJson.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                    }
                                    break;
                                case 1:
                                    // For group 8 at counters 53 and 54 the top-level value is
                                    // never taken. Those always go through the per-element branch.
                                    if (!currentJson.optString(keyed).equals("") && !(group + "_" + counter).equals("8_53") && !(group + "_" + counter).equals("8_54")) {
                                        if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                            LibraryActivity.context.getPackageName();
                                            currentJson.getString(keyed);
                                        }
                                        if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                            LibraryActivity.context.getPackageName();
                                        }
                                        output = output + getRecordSeparator() + encodeCommand("," + pair[1] + "," + pair[2] + "," + (currentJson.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");

                                        capturing = true;
                                        depth = 0;
                                        currentArray = null;
                                        // This break leaves only the switch. Later entries in the
                                        // same pass are matched with depth already back at 0.
                                        arrayStack.clear();
                                        break;
                                    } else {
                                        for (int j = 0; j < currentArray.length(); j++) {
                                            JSONObject entry = currentArray.getJSONObject(j);
                                            if (!entry.optString(keyed).equals("")) {
                                                String line = encodeCommand("," + pair[1] + "," + pair[2] + "," + (entry.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                                if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                                    LibraryActivity.context.getPackageName();
                                                    entry.getString(keyed);
                                                }
                                                // depth is 1 here, so every element line goes to
                                                // slot 0 of dataList.
                                                putLine(dataList, depth - 1, line);
                                            }
                                        }
                                    }
                            }
                        } catch (JSONException e) {
                            // a failed lookup skips the restore check for this entry
                            continue;
                        }
                        // Once remaining reaches zero, each entry that gets past the switch
                        // switches currentJson back to originalData, even if nothing was written.
                        if (remaining <= 0) {
                            currentJson = originalData;
                            remaining = 0;
                        }
                    }
                }
                counter++;
            }
        } else if (count == -1) {
            counter++;
            // In open-ended mode, counter is only a rising lower bound, and entries are taken in
            // list order. Starting from 0, entries with indices 1 and 1 give one match: the second
            // fails 1 >= 2.
            for (int i = 0; i < entries.size(); i++) {
                String[] pair = entries.get(i).split("_");
                // A non-numeric index throws NumberFormatException, which the JSONException
                // handler does not catch.
                if(pair[1].equals(command)&&Integer.valueOf(pair[2])>=counter) {
                    try {
                        String keyed = pair[0].toString();
                        switch (depth) {
                            case 0:
                                if (!currentJson.optString(keyed).equals("") && !currentJson.optString(keyed).contains("{") && !currentJson.optString(keyed).contains("[")) {
                                    if (remaining > 0)
                                        remaining--;
                                    if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                        LibraryActivity.context.getPackageName();
                                        currentJson.getString(keyed);
                                    }
                                    if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                        LibraryActivity.context.getPackageName();
                                    }
                                    output = output + encodeCommand("," + pair[1] + "," + pair[2] + "," + (currentJson.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                }
                                break;
                            case 1:
                                if (!currentJson.optString(keyed).equals("") && !(group + "_" + counter).equals("8_53") && !(group + "_" + counter).equals("8_54")) {
                                    if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                        LibraryActivity.context.getPackageName();
                                        currentJson.getString(keyed);
                                    }
                                    if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                        LibraryActivity.context.getPackageName();
                                    }
                                    output = output + getRecordSeparator() + encodeCommand("," + pair[1] + "," + pair[2] + "," + (currentJson.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                    capturing = true;
                                    depth = 0;
                                    currentArray = null;
                                    arrayStack.clear();
                                    break;
                                } else {
                                    for (int j = 0; j < currentArray.length(); j++) {
                                        JSONObject entry = currentArray.getJSONObject(j);
                                        if (!entry.optString(keyed).equals("")) {
                                            String line = encodeCommand("," + pair[1] + "," + pair[2] + "," + (entry.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                            if (Boolean.valueOf(LibraryActivity.alaDeBugShow)) {
                                                LibraryActivity.context.getPackageName();
                                                entry.getString(keyed);
                                            }
                                            putLine(dataList, depth - 1, line);
                                        }
                                    }
                                }
                        }
                    } catch (JSONException e) {
                        // a failed lookup skips the restore check but still advances the counter
                        counter++;
                        continue;
                    }
                    if (remaining <= 0) {
                        currentJson = originalData;
                        remaining = 0;
                    }
                    counter++;
                }
            }
            // Open-ended mode always ends with counter at 0, unlike bounded mode.
            counter = 0;
        }
    }

    /**
     * Writes data to exportV2 under the library folder. Type 0 names the file with "at", any other
     * type with "lt".
     */
    public void exportToFile(String data, Boolean status,int type) {
        String baseName = type==0?"at":"lt";

        // Locale.US keeps the digits in the name ASCII whatever the device locale is.
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US);
        String timestamp = dateTime.format(Calendar.getInstance().getTime());

        baseName = baseName + "_" + timestamp;

        exportDir = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2/");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        // The name resolves only to the second, and FileWriter truncates. Two exports of the same
        // type within one second leave only the last.
        exportFile = new File(exportDir, baseName + ".txt");
        try {
            writer = new BufferedWriter(new FileWriter(exportFile));
            writer.write(data);
            writer.flush();
            writer.close();

            if (status) {
                exportStatus = 1;
                fileName2 = baseName + ".txt";

            } else {
                exportStatus = 2;
                fileName2 = baseName + "_Error.txt";
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                e.getMessage();
            }
            exportStatus = 2;
        }
        fileMd5 = LibraryActivity.getFileMD5(LibraryActivity.FILE_ALA_CONNECT + "exportV2/" + fileName2);
    }


    /**
     * Opens array mode for key. It writes a header with the element count, then a second line with
     * the field count of element 0 only.
     */
    public void startArray(String key, String array1, String array2) {
        try {
            currentArray = currentJson.optJSONArray(key);
            depth = 1;
            // The part-0 length result is parsed back from hex to decimal. The part-1 result is
            // written as returned.
            output = output + encodeCommand("," + array1 + "," + array2 + ",5," + Integer.valueOf(encodeLengthByte(currentArray.length(), 0), 16) + "," + encodeLengthByte(currentArray.length(), 1) + ",0,128");
            if (currentArray.length() != 0) {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                    String.valueOf(currentArray.length());
                    String.valueOf(currentArray.getJSONObject(0).length());
                }
                output = output + encodeCommand(",254,254,6," + encodeLengthByte(currentArray.getJSONObject(0).length(), 0) + "," + encodeLengthByte(currentArray.getJSONObject(0).length(), 1) + ",0,128");
                countList.clear();
                dataList.clear();
                countList.add(String.valueOf(currentArray.getJSONObject(0).length()));
                // "-" is one character long, so the length-3 test in appendRecords stays false
                // until slot 0 holds a longer line.
                dataList.add("-");
            } else {
                // An empty array writes a zero-count line and drops straight back to depth 0.
                output = output + encodeCommand(",254,254,6,0,0,0,128");
                countList.clear();
                dataList.clear();
                depth = 0;
                currentArray = null;
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    /**
     * The dataList parameter shadows the field. The field is reached only as this.dataList.
     */
    public void appendRecords(String condition, String array1, String array2, String recordType, String itemCount, JSONArray dataList) {
        String key=condition;
        if (extractValue(3, condition, dataList.optJSONObject(0), dataList, array1 + "_" + array2)) {
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            // recordType is compared with the text "null", not a null reference. Any value other
            // than "null" or "number" writes nothing.
            if (!recordType.equals("null")) {
                if (recordType.equals("number")) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    try {
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject currentObject = dataList.getJSONObject(i);
                            StringBuffer result = new StringBuffer();
                            String hexValues = "";
                            // Flattens the array by stripping brackets and quotes, then splitting
                            // on commas. Elements that contain any of these characters split
                            // wrongly.
                            String[] arrayValues = currentObject.getJSONArray(condition).toString().replace("[", "").replace("]", "").replace("\"", "").split(",");
                            // "[]" flattens to "", and split gives one empty element. That case
                            // writes a zero-count header and no values.
                            if (arrayValues[0].equals("")) {
                                result.append(encodeCommand("," + array1 + "," + array2 + ",5," + encodeLengthByte(0, 0) + "," + encodeLengthByte(0, 1) + ",0,128"));
                                result.append(encodeCommand(",254,254,3,0,0," + itemCount + ",128"));
                            } else {
                                result.append(encodeCommand("," + array1 + "," + array2 + ",5," + Integer.valueOf(encodeLengthByte(arrayValues.length, 0), 16) + "," + encodeLengthByte(arrayValues.length, 1) + ",0,128"));
                                result.append(encodeCommand(",254,254,3,0,0," + itemCount + ",128"));
                                for (int j = 0; j < arrayValues.length; j++) {
                                    // itemCount must be a decimal integer, or Integer.valueOf
                                    // throws, and that exception is not caught here.
                                    hexValues = hexValues + encodeValue(Integer.valueOf(itemCount), arrayValues[j]);
                                }
                            }
                            // The newline is appended even when hexValues is empty.
                            result.append("\n" + hexValues);
                            putLine(this.dataList, depth - 1, result.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                arrayStack.clear();
                columnCount = 0;
                pairCount = 0;
                chunkCount = 0;

                // Integer division: 6 keys give 3 columns, and 7 keys also give 3.
                columnCount = (dataList.optJSONObject(0).names().length()) / 2;
                for (int i = 0; i < dataList.length(); i++) {
                    // Elements without the key add null to arrayStack.
                    arrayStack.add(dataList.optJSONObject(i).optJSONArray(key));
                }
                chunkText = array1 + separator + array2;
                capturing = true;
                depth++;
            }
        } else if (extractValue(1, condition, currentJson, currentArray, array1 + "_" + array2)) {
            // Slot 0 only reaches three characters once a real line has replaced the "-"
            // placeholder.
            if (this.dataList.get(0).length() >= 3) {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                arrayStack.clear();
                columnCount = 0;
                output = output + getRecordSeparator();
                // startArray sets depth to 1 regardless, so this decrement only matters if the
                // array is missing.
                depth--;
                startArray(key, array1, array2);
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                skipping = true;
                if (Boolean.valueOf(skipping)) {
                    //这边主要是对key进行定义
                    foundValue = keyMap.get(array1 + "_" + array2);
                }
                depth--;
            }
        } else {
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            // From depth 1 this gives -1. processRecords writes nothing while depth is neither 0
            // nor 1.
            depth -= 2;
        }
    }
}
