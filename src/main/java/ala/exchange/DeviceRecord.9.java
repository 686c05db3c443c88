package ala.exchange;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pack.ala.ala_connect.LibraryActivity;

/**
 * All walk state lives in public fields, so a conversion depends on what earlier calls left there.
 * convertJsonToHex must not run concurrently on one instance.
 */
public class DeviceRecord {

    /** JSON objects used while walking the tree */
    public JSONObject rootJson;
    public JSONObject currentJson;
    public JSONObject tempObjectFrom;
    public JSONArray currentArray;

    public String lastObjectKey;
    public String key;
    public String jsonKey;
    public String valueType;
    public String level;
    public String mc;
    public String row;
    public String tempParentKey;
    public Pattern pattern;
    /**
     * The String branch handles nesting levels 0, 1 and 2.
     */
    public int arrayNestingLevel;
    public Boolean active;
    public int counter;
    public StringBuffer auxBuffer;
    public String hexOutput;
    public StringBuffer headBuffer;
    public int position;
    public String label;
    public StringBuffer partBuffer;
    public StringBuffer tailBuffer;
    public Boolean skipNextEnd;
    public String countKey;
    public String doctorChose;
    public Boolean enableOutput;
    public int countWrite;
    public int valueGetCount;
    public String auxArrayKey;
    public ArrayList<JSONArray> arrayStack;
    public Boolean doctorChoseDM;
    public String separator;
    public String output;
    public ArrayList<String> countList;
    public ArrayList<String> dataList;
    public ArrayList<String> linesList;
    public ArrayList<String> order;
    public int extraCount;
    public String extraText;
    public String extraValue;
    public int mode;

    /**
     * Walks the JSON held in auxBuffer along the entries of order, builds the hex
     * output and hands it to sendPacket once the 255_255 entry is reached.
     */
    public void convertJsonToHex() {
        try {
            // auxBuffer must hold a JSON object. Both references point at the same parsed root,
            // and currentJson is moved from there during the walk.
            currentJson = rootJson = new JSONObject(auxBuffer.toString());

            arrayNestingLevel = 0;                    // current nesting level
            tempParentKey = "1";                // previous group/key
            enableOutput = true;

            // The header is written only when hexOutput is empty. It is cleared after sendPacket,
            // so each completed conversion starts with a new header.
            if (hexOutput.equals("")) {
                // Both length fields come from the number of top-level keys in rootJson.
                hexOutput = "0,0,c6," +
                        encodeLengthByte(rootJson.length(), 0) + "," +
                        encodeLengthByte(rootJson.length(), 1) + "," +
                        "0,80";

                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~起頭初始化    HEX：" + hexOutput;
                }
            }

            // Entries are handled strictly in list order. Group, nesting and current object carry
            // over from one entry to the next.
            for (int index = 0; index < order.size(); index++) {
                // Each code entry holds underscore-separated fields
                String[] tag = order.get(index).split("_");

                lastObjectKey = tag[0];
                key = tag[1];
                jsonKey = tag[2];
                valueType = tag[3];  // number, null, utf8
                level = tag[4];  // JSONObject, JSONArray, String
                mc = tag[5];
                row = tag[6];

                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                            lastObjectKey + " → " + key + "_" + jsonKey + "、[" +
                            valueType + "、" + level + "]、" +
                            tempParentKey + "、" + arrayNestingLevel + "…" +
                            doctorChoseDM + "(" + doctorChose + ")";
                }

                // ---------- Track file generation & descend into arrays ----------
                if (!tempParentKey.equals(key)) {
                    // The finished group is processed with -1 before doctorChoseDM is recomputed
                    // for the new key. Swapping these two steps would hand the old group the new
                    // group's flag.
                    processRecords(tempParentKey, -1, doctorChoseDM);

                    // Update guard flag and descend key/value
                    doctorChoseDM = checkTypeCode(key, jsonKey);

                    // Close any extra nesting levels
                    if (arrayNestingLevel != 0) {
                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                        }
                        // The loop runs once per open level, as snapshotted in temp. Each pass
                        // tests the field arrayNestingLevel rather than i, so the branch taken
                        // depends on what processNestedData leaves in that field.
                        int temp = arrayNestingLevel;
                        for (int i = temp; i > 0; i--) {
                            if (arrayNestingLevel == 1) {
                                // At level 1, closing the array only appends lineSuffix to the
                                // pending output.
                                output = output + lineSuffix();
                            } else {
                                processNestedData(arrayNestingLevel - 1);
                            }
                        }
                    }

                    // Reset state for the new key
                    skipNextEnd = false;
                    // The skip state is reset so that skipping cannot carry into the new group.
                    countKey = "0";
                    tempParentKey = key;
                    arrayNestingLevel = 0;
                    currentArray = null;
                    enableOutput = true;
                    // Lookups for the new group start again from the top-level object.
                    currentJson = rootJson;
                } else {
                    // jsonKey must parse as an integer. NumberFormatException is not caught by the
                    // JSONException handler and propagates to the caller.
                    processRecords(tempParentKey, Integer.valueOf(jsonKey), doctorChoseDM);
                }

                // A "0" entry leaves enableOutput as it was: true right after a key change,
                // otherwise whatever the previous entry set.
                if (jsonKey.equals("0")) {
                    // Skip zero-valued sentinel entries
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                lastObjectKey + " → (他媽的為 0 ???????????????????)";
                    }
                } else {
                    // An empty doctorChose means no filter. Otherwise the match is a substring
                    // test: with doctorChose "userId,age", the key "id" passes but "Id2" does not.
                    if (!doctorChose.equals("") && !doctorChose.contains(lastObjectKey)) {
                        // Key must be present in the selection
                        enableOutput = false;
                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                    lastObjectKey + " → (略)";
                        }
                    } else if (isSkipped(doctorChose)) {
                        enableOutput = false;
                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                    lastObjectKey + " → (跳)";
                        }
                    } else {
                        enableOutput = true;
                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                    lastObjectKey + " → (抓)";
                        }
                    }
                }

                // The comparison is numeric, so "10" counts as above "9". Entries are skipped
                // while jsonKey is at or below countKey, and skipping stops on the entry whose
                // jsonKey equals countKey. That entry is itself skipped.
                if (skipNextEnd && (Integer.valueOf(jsonKey) <= Integer.valueOf(countKey))) {
                    // Skip until reaching the stored key level
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                lastObjectKey + " → (略)";
                    }

                    if (Integer.valueOf(jsonKey).intValue() == Integer.valueOf(countKey).intValue()) {
                        skipNextEnd = false; // Resume operations after the end found
                    }
                } else {

                    if (enableOutput) {

                        // ================== JSONArray ==================
                        if (level.equals("JSONArray")) {

                            // ---------- Scalar array ----------
                            if (valueType.equals("null")) {
                                if (arrayNestingLevel == 0) {
                                    // When userAddress rejects the address, the array context is
                                    // dropped so later entries do not read from a stale array.
                                    if (userAddress(1, lastObjectKey, currentJson, currentArray, key + "_" + jsonKey)) {
                                        nowArray(lastObjectKey, key, jsonKey);
                                    } else {
                                        arrayNestingLevel = 0;
                                        currentArray = null;
                                    }
                                } else {
                                    if (arrayStack.size() == 0) {
                                        // At deeper levels the array is scanned only while no
                                        // inner arrays are stacked.
                                        scanJSONArray(lastObjectKey, key, jsonKey, valueType, mc, currentArray);
                                    }
                                }

                                // ---------- Numeric array ----------
                            } else if (valueType.equals("number")) {
                                if (arrayNestingLevel == 0) {
                                    if (userAddress(1, lastObjectKey, currentJson, currentArray, key + "_" + jsonKey)) {
                                        String array1 = currentJson.getJSONArray(lastObjectKey).toString();
                                        // Brackets and quotes are stripped before splitting on
                                        // commas, so a string value containing a comma splits into
                                        // two values.
                                        array1 = array1.replace("[", "").replace("]", "").replace("\"", "");
                                        String[] array1Array = array1.split(",");

                                        // The first length field is parsed from base 16, so
                                        // encodeLengthByte must return hex text here or
                                        // NumberFormatException escapes the catch. For example,
                                        // "1f" is written as 31, while the second field is written
                                        // exactly as returned.
                                        output += encodeCommand("," + key + "," + jsonKey + ",5" + "," + Integer.valueOf(encodeLengthByte(array1Array.length, 0), 16) + "," + encodeLengthByte(array1Array.length, 1) + "," + "0,128");

                                        output += encodeCommand(",254,254,3,0,0," + mc + ",128");
                                        String temp = "";
                                        for (int i = 0; i < array1Array.length; i++) {
                                            // mc must parse as an integer for each value.
                                            temp += encodeValue(Integer.valueOf(mc), array1Array[i]);
                                        }

                                        // The encoded values follow the two command strings on a
                                        // new line.
                                        output += "\n" + temp;
                                    } else {
                                        arrayNestingLevel = 0;
                                        currentArray = null;
                                    }

                                } else if (arrayNestingLevel == 1) {
                                    // Every element must be a JSONObject. Any other element makes
                                    // getJSONObject throw and aborts the conversion. Elements
                                    // without the key are skipped.
                                    if (currentArray != null) {
                                        for (int b = 0; b < currentArray.length(); b++) {
                                            if (!currentArray.getJSONObject(b).optString(lastObjectKey).equals("")) {
                                                if (LibraryActivity.alaDeBugShow) {
                                                    LibraryActivity.context.getPackageName();
                                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~陣列(" + (b + 1) + "/" + currentArray.length() + ")全數值陣列 " + lastObjectKey + "_" + key + "_" + jsonKey;
                                                }

                                                if (userAddress(3, lastObjectKey, currentArray.optJSONObject(b), currentArray, key + "_" + jsonKey)) {
                                                    JSONObject j = currentArray.getJSONObject(b);

                                                    StringBuffer temp = new StringBuffer();

                                                    LibraryActivity.context.getPackageName();
                                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  " + lastObjectKey + " → (數值陣列) " + j.getJSONArray(lastObjectKey).toString();

                                                    String array1 = j.getJSONArray(lastObjectKey).toString();
                                                    array1 = array1.replace("[", "").replace("]", "").replace("\"", "");
                                                    String[] array1Array = array1.split(",");

                                                    // "[]" becomes "" after stripping and split returns
                                                    // one empty string. This test therefore catches an
                                                    // empty array and writes a zero count with no
                                                    // values.
                                                    if (array1Array[0].equals("")) {
                                                        temp.append(encodeCommand("," + key + "," + jsonKey + ",5" + "," + encodeLengthByte(0, 0) + "," + encodeLengthByte(0, 1) + "," + "0,128"));

                                                        temp.append(encodeCommand(",254,254,3,0,0," + mc + ",128"));

                                                        String temp2 = "";
                                                        array1 = temp2;
                                                    } else {

                                                        temp.append(encodeCommand("," + key + "," + jsonKey + ",5" + "," + Integer.valueOf(encodeLengthByte(array1Array.length, 0), 16) + "," + encodeLengthByte(array1Array.length, 1) + "," + "0,128"));

                                                        temp.append(encodeCommand(",254,254,3,0,0," + mc + ",128"));

                                                        String temp2 = "";
                                                        for (int i = 0; i < array1Array.length; i++) {
                                                            temp2 += encodeValue(Integer.valueOf(mc), array1Array[i]);
                                                        }

                                                        array1 = temp2;
                                                    }
                                                    temp.append("\n" + array1);

                                                    // Per-element output goes into dataList at slot
                                                    // arrayNestingLevel - 1 instead of output.
                                                    putLine(dataList, arrayNestingLevel - 1, temp.toString());
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (arrayStack.size() == 0) {
                                        scanJSONArray(lastObjectKey, key, jsonKey, valueType, mc, currentArray);
                                    }
                                }

                                // ---------- String array ----------
                            } else if (valueType.equals("utf8")) {

                            }

                            // ================== JSONObject ==================
                        } else if (level.equals("JSONObject")) {

                            if (arrayNestingLevel == 0) {

                                if (userAddress(2, lastObjectKey, currentJson, currentArray, key + "_" + jsonKey)) {

                                    // Pending output is moved into linesList first, so each nested
                                    // object starts on its own line.
                                    if (!output.equals("")) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~add Output ：" + output;
                                        }

                                        linesList.add(output);
                                        output = "";
                                    }

                                    enableOutput = true;
                                    tempObjectFrom = currentJson;
                                    // tempObjectFrom keeps the parent, so currentJson can be
                                    // restored once the child's field count runs out.
                                    currentJson = getChildObject(lastObjectKey, currentJson);

                                    // Emit metadata for the nested object in one line
                                    output += encodeCommand("," + key + "," + jsonKey + "," + encodeString(key) + "," + String.valueOf(currentJson.length()) + ",0,0,128");

                                    if (LibraryActivity.alaDeBugShow) {
                                        LibraryActivity.context.getPackageName();
                                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~字串初始化    Key：" + key + "," + jsonKey;
                                    }

                                    // The child's key count is what the String branch counts down
                                    // before returning to the parent.
                                    valueGetCount = currentJson.names().length();

                                } else {
                                    enableOutput = false;
                                    arrayNestingLevel = 0;
                                    currentArray = null;
                                }
                            } else if (arrayNestingLevel == 1) {
                                if (userAddress(2, lastObjectKey, currentJson, currentArray, key + "_" + jsonKey)) {

                                    if (!output.equals("")) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~add Output ：" + output + lineSuffix();
                                        }

                                        // At level 1, the pending line also gets lineSuffix,
                                        // closing the array line before the object's line starts.
                                        linesList.add(output + lineSuffix());
                                        output = "";
                                    }

                                    tempObjectFrom = currentJson;
                                    currentJson = getChildObject(lastObjectKey, currentJson);

                                    output += encodeCommand("," + key + "," + jsonKey + "," + encodeString(key) + "," + String.valueOf(currentJson.length()) + ",0,0,128");
                                    if (LibraryActivity.alaDeBugShow) {
                                        LibraryActivity.context.getPackageName();
                                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~陣列後物件     Key：" + key + "," + jsonKey;
                                    }

                                    if (LibraryActivity.alaV2LogShow) {
                                        LibraryActivity.context.getPackageName();
                                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~tempObjectFrom    " + tempObjectFrom;
                                    }

                                    if (LibraryActivity.alaV2LogShow) {
                                        LibraryActivity.context.getPackageName();
                                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~nowObjectFrom    " + currentJson;
                                    }

                                    // Reset helper state
                                    valueGetCount = currentJson.names().length();
                                    // Entering an object ends the array context: the level goes
                                    // back to 0 and both currentArray and arrayStack are cleared.
                                    arrayNestingLevel = 0;
                                    currentArray = null;
                                    arrayStack.clear();
                                }
                            }

                            // ================== String ==================
                        } else if (level.contains("String")) {
                            if (arrayNestingLevel == 0) {

                                // The key test searches the serialized object for the quoted name.
                                // It also matches the name when it appears as a nested key or as a
                                // string value. Values containing "{" or "[" are treated as
                                // structures and never written by this branch.
                                if (currentJson.toString().contains("\"" + lastObjectKey + "\"")
                                        && !currentJson.optString(lastObjectKey).contains("{") && !currentJson.optString(lastObjectKey).contains("[")) {

                                    // 去判斷陣列結束後剩下的位元檢查 有的還要繼續做
                                    boolean doIt = false;
                                    // valueGetCount counts down the fields of the object currently
                                    // entered. While it is positive, even an empty value is
                                    // written, as the type-2 zero command below. Once it reaches
                                    // zero, only non-empty values are written.
                                    if (valueGetCount > 0) {
                                        doIt = true;
                                        valueGetCount--;
                                    } else if (!currentJson.optString(lastObjectKey).equals("")) {
                                        doIt = true;
                                    }
                                    if (doIt) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + currentJson.getString(lastObjectKey);
                                        }

                                        if (!currentJson.optString(lastObjectKey).equals("")) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~物件" + (valueGetCount + 1) + "取值    HEX：" + checkTypeAndGetValueAndEncode(key, jsonKey, valueType, "0", "0", mc, row, currentJson.getString(lastObjectKey));
                                            }
                                            output += checkTypeAndGetValueAndEncode(key, jsonKey, valueType, "0", "0", mc, row, currentJson.getString(lastObjectKey));

                                        } else {
                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~物件" + (valueGetCount + 1) + "取值    HEX：" + encodeCommand("," + key + "," + jsonKey + "," + "2" + "," + "0" + "," + "0" + "," + "0" + ",0");
                                            }

                                            output += encodeCommand("," + key + "," + jsonKey + "," + "2" + "," + "0" + "," + "0" + "," + "0" + ",128");
                                        }
                                    }

                                    // readField runs for every present key, whether or not a value
                                    // was written.
                                    readField(lastObjectKey, order.get(index), currentJson);
                                }

                            } else if (arrayNestingLevel == 1) {

                                // Only the first element decides whether values are read per
                                // element. An empty currentArray makes getJSONObject(0) throw
                                // JSONException, which ends the whole conversion through the
                                // catch.
                                if (currentArray != null && !currentArray.getJSONObject(0).optString(lastObjectKey).equals("")) {
                                    for (int b = 0; b < currentArray.length(); b++) {
                                        JSONObject j = currentArray.getJSONObject(b);

                                        if (!j.optString(lastObjectKey).equals("")) {
                                            String value = checkTypeAndGetValueAndEncode(key, jsonKey, valueType, "0", "0", mc, row, j.getString(lastObjectKey));

                                            // Boolean strings replace the value encoded above with
                                            // a fixed command carrying 1 or 0.
                                            if (j.getString(lastObjectKey).equals("true")) {
                                                value = encodeCommand("," + key + "," + jsonKey + "," + ("1") + ",0,0,0,0");
                                            } else if (j.getString(lastObjectKey).equals("false")) {
                                                value = encodeCommand("," + key + "," + jsonKey + "," + ("0") + ",0,0,0,0");
                                            }

                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + j.getString(lastObjectKey) + "   Array next";
                                            }

                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~陣列(" + (b + 1) + "/" + currentArray.length() + ")取值    HEX：" + value;
                                            }

                                            putLine(dataList, arrayNestingLevel - 1, value);

                                            readField(lastObjectKey, order.get(index), j);
                                        }
                                    }

                                } else {

                                    // The key sits on the enclosing object rather than in the
                                    // array elements, so the array is finished. lineSuffix closes
                                    // its line before the value, and all array state is reset.
                                    if (!currentJson.optString(lastObjectKey).equals("")) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + currentJson.getString(lastObjectKey) + "   Array exit ";
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~陣列後取值    " + checkTypeAndGetValueAndEncode(key, jsonKey, valueType, "0", "0", mc, row, currentJson.getString(lastObjectKey));
                                        }

                                        output += lineSuffix() + checkTypeAndGetValueAndEncode(key, jsonKey, valueType, "0", "0", mc, row, currentJson.getString(lastObjectKey));
                                        readField(lastObjectKey, order.get(index), currentJson);
                                        enableOutput = true;
                                        arrayNestingLevel = 0;
                                        currentArray = null;
                                        arrayStack.clear();

                                    } else {
                                        for (int b = 0; b < currentArray.length(); b++) {
                                            JSONObject j = currentArray.getJSONObject(b);

                                            if (!j.optString(lastObjectKey).equals("")) {
                                                String value = checkTypeAndGetValueAndEncode(key, jsonKey, valueType, "0", "0", mc, row, j.getString(lastObjectKey));
                                                if (LibraryActivity.alaDeBugShow) {
                                                    LibraryActivity.context.getPackageName();
                                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + j.getString(lastObjectKey) + "   Array next";
                                                }
                                                putLine(dataList, arrayNestingLevel - 1, value);

                                                readField(lastObjectKey, order.get(index), j);
                                            }
                                        }
                                    }
                                }
                            } else if (arrayNestingLevel == 2) {

                                if (LibraryActivity.alaDeBugShow) {
                                    LibraryActivity.context.getPackageName();
                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~JSONArrayList  " + arrayStack.size();
                                }

                                // 陣列中的陣列
                                if (arrayStack.size() != 0) {
                                    for (int i = 0; i < arrayStack.size(); i++) {

                                        JSONArray temp2 = arrayStack.get(i);

                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~inArraySize  Count：" + temp2.length() + "  Value：" + temp2.getJSONObject(0).length();
                                        }

                                        for (int j = 0; j < temp2.length(); j++) {
                                            JSONObject secondObject = temp2.getJSONObject(j);
                                            if (!secondObject.optString(lastObjectKey).equals("")) {
                                                String value = checkTypeAndGetValueAndEncode(key, jsonKey, valueType, "0", "0", mc, row, secondObject.getString(lastObjectKey));
                                                if (LibraryActivity.alaDeBugShow) {
                                                    LibraryActivity.context.getPackageName();
                                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + secondObject.getString(lastObjectKey);
                                                }

                                                putLine(dataList, arrayNestingLevel - 1, value);

                                                readField(lastObjectKey, order.get(index), secondObject);
                                            }

                                            // 如果當前位址等於 陣列長度
                                            if (j == temp2.length() - 1) {
                                                if (countList.size() <= arrayNestingLevel - 1) {
                                                    countList.add(auxArrayKey + separator + String.valueOf(temp2.getJSONObject(0).length()));
                                                }

                                                //替換 count
                                                putLine(countList, arrayNestingLevel - 1, String.valueOf(temp2.length()));
                                            }
                                        }
                                    }

                                    // 退回上層陣列
                                    countWrite--;
                                    if (countWrite == 0) {
                                        arrayNestingLevel--;

                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                        }

                                        processNestedData(arrayNestingLevel);

                                        removeItem(countList, arrayNestingLevel);
                                        removeItem(dataList, arrayNestingLevel);

                                        auxArrayKey = "";
                                    }

                                }

                            }

                            // After the 6_26 entry, valueGetCount is forced to 1, so the check
                            // below does not move currentJson back to the parent object.
                            if ((key + "_" + jsonKey).equals("6_26")) {
                                valueGetCount = 1;
                            }
                            // Only one parent is kept in tempObjectFrom. Returning from a child
                            // therefore goes back just one level, to the object that was current
                            // when the child was entered.
                            if (valueGetCount <= 0) {
                                currentJson = tempObjectFrom;
                                valueGetCount = 0;
                            }
                        }
                    }
                    // This check sits outside the enableOutput test, so a 255_255 entry ends the
                    // conversion even when output is disabled. It is inside the else of the skip
                    // test, so it does not fire while skipNextEnd is skipping entries.
                    if (key.equals("255") && jsonKey.equals("255")) {
                        //此時轉換結束
                        if (!output.equals("")) {

                            if (LibraryActivity.alaDeBugShow) {
                                LibraryActivity.context.getPackageName();
                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~add Output ：" + output;
                            }

                            linesList.add(output);
                            output = "";
                        }

                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~轉換完成    HEX ：\n" + hexOutput;
                        }

                        // Lines are appended in the order they were added, with no separator added
                        // here.
                        for (int lineIndex = 0; lineIndex < linesList.size(); lineIndex++) {
                            String t = linesList.get(lineIndex);
                            hexOutput += t;

                            if (LibraryActivity.alaV2LogShow) {
                                // Long lines are taken in chunks of 4000 characters
                                if (t.length() > 4000) {
                                    int end;
                                    // A 9000-character line is taken as 0–4000, 4000–8000 and
                                    // 8000–9000.
                                    for (int start = 0; start < t.length(); start = end) {
                                        end = start + 4000;
                                        if (end < t.length()) {
                                            LibraryActivity.context.getPackageName();
                                            String chunk = t.substring(start, end);
                                        } else {
                                            LibraryActivity.context.getPackageName();
                                            String chunk = t.substring(start, t.length());
                                        }
                                    }
                                } else {
                                    LibraryActivity.context.getPackageName();
                                }
                            }
                        }

                        if (LibraryActivity.alaV2LogShow) {
                            LibraryActivity.context.getPackageName();
                            String lastLine = encodeCommand(",255,255,255,255,255,255,255");
                        }

                        // The trailer command with seven 255 fields always follows the last line.
                        hexOutput += encodeCommand(",255,255,255,255,255,255,255");

                        sendPacket(hexOutput);

                        // Clearing hexOutput lets the next call write a new header.
                        hexOutput = "";
                    }
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught. Index, number-format and null-unboxing exceptions
            // propagate to the caller.
            e.printStackTrace();
        }
    }
}
