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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.AppUtils;
import pack.ala.ala_connect.LibraryActivity;

public class DeviceRecord {

    public ArrayList<String> levelInfo;
    public ArrayList<String> codeTable;
    public ArrayList<JSONArray> arrayStack;
    public HashMap<String, String> keyMap;
    public Boolean flag, skipping;
    public int exportStatus, depth, depthIndex, baseLevel, count, counter, remaining, itemCount, entryType;
    public String separator, filterKeys, foundValue, fileName, md5;
    public String code2, newline, currentLevel, lookupResult, hexValue, signedText, hexDigits;
    public String lineTwo, textTwo, lineThree, textThree, lineFour, textFour;
    public long maxVal, signedNumber;
    public File exportDir, exportFile3;
    public String[] inputParts, parts;
    public byte[] rawBytes;
    public BufferedWriter writer;

    public void removeItem(ArrayList<String> list, int index) {
        list.remove(index);
    }

    public void putLine(ArrayList<String> arrayList, int level, String str) {
        // A list no longer than level gets str appended at its end, not at position level, so
        // levels line up only when filled in order. With ["a","b"] and level 1 the entry becomes
        // "b" + separator + str.
        if (arrayList.size() <= level) {
            arrayList.add(str);
        } else {
            arrayList.set(level, arrayList.get(level) + separator + str);
        }
    }

    /**
     * Looks up keyName in one of four nestings chosen by jsonType (0 to 3) and reports whether it
     * was found. Any other jsonType finds nothing. skipping and code2 must be non-null because one
     * is unboxed and the other compared.
     */
    public boolean extractValue(int jsonType, String keyName, JSONObject jsonObj, JSONArray jsonArray, String codeKey) {
        String result = "xxx";
        String jsonTypeStr = "";
        Boolean hasKey = false;
        if (!skipping) {
            try {
                switch (jsonType) {
                    case 0:
                        jsonTypeStr = "Object in Array";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Only the first name of each array element is compared, and the value
                            // is then read from jsonObj, not from that element. If several
                            // elements match, the last read wins.
                            if (jsonArray.optJSONObject(i).names().optString(0).equals(keyName)) {
                                hasKey = true;
                                result = jsonObj.getString(keyName);
                            }
                        }
                        break;
                    case 1:
                        jsonTypeStr = "Array in Object";
                        // A missing array counts as one more level of depth and drops every
                        // stacked array.
                        if (jsonObj.optJSONArray(keyName) == null) {
                            if (LibraryActivity.alaDeBugShow) {
                                LibraryActivity.context.getPackageName();
                            }
                            depth++;
                            arrayStack.clear();
                        } else {
                            hasKey = true;
                            result = jsonObj.getJSONArray(keyName).toString();
                        }
                        break;
                    case 2:
                        jsonTypeStr = "Object in Object";
                        if (jsonObj.optJSONObject(keyName) != null) {
                            hasKey = true;
                            result = jsonObj.getString(keyName);
                        }
                        break;
                    case 3:
                        jsonTypeStr = "Array in Array";
                        if (jsonObj.optJSONArray(keyName) == null) {
                            if (LibraryActivity.alaDeBugShow) {
                                LibraryActivity.context.getPackageName();
                            }
                            depth++;
                            arrayStack.clear();
                        } else {
                            hasKey = true;
                            result = jsonObj.getJSONArray(keyName).toString();
                        }
                        break;
                }
            } catch (JSONException e) {
                LibraryActivity.context.getPackageName();
                String str3 = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~JSONException     " + e;
            }
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                String str4 = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~  " + keyName + "   Is " + jsonTypeStr + " ? " + hasKey + (hasKey.booleanValue() ? AppUtils.concatStrings("\n   Value\uff1a ", result) : "");
            }
            // When code2 is "0", filterKeys is overwritten even if the key was missing, and then
            // it gets "xxx".
            if (code2.equals("0")) {
                filterKeys = result;
            }
            // remaining drops by one per hit, so finding the same key twice counts twice.
            if (hasKey.booleanValue()) {
                remaining--;
            } else if (jsonType != 3 && (skipping = keyMap.containsKey(codeKey)).booleanValue()) {
                foundValue = keyMap.get(codeKey);
            }
        }
        return hasKey.booleanValue();
    }

    public boolean checkTypeCode(String typeCode, String flag2) {
        boolean status = false;
        // counter is reset whenever flag2 is "0", whatever typeCode is.
        if (flag2.equals("0")) {
            counter = 0;
        }
        // Matching is on exact text, so "07" or " 7" is not accepted.
        if (typeCode.equals("7") || typeCode.equals("8") || typeCode.equals("9") || typeCode.equals("10") || typeCode.equals("22") || typeCode.equals("23")) {
            status = true;
        }
        return status;
    }

    /**
     * The "at"/"lt" choice follows the same 0-versus-other rule as the file prefix in exportHex.
     * md5 must already hold the hash from that export.
     */
    public String hexFileName(int flag2) {
        if (flag2 == 0) {
            return md5 + ".at.hex";
        }
        return md5 + ".lt.hex";
    }

    public String lookupEntry(String index) {
        lookupResult = "";
        for (int i = 0; i < codeTable.size(); i++) {
            // Entries are read as "value_first_second" and matched against index written as
            // "_first_second_". The entry "5_2_8" with index "_2_8_" yields "5". Each entry needs
            // at least three parts or the indexing throws, and when several match the last one
            // wins. No match gives "".
            if (AppUtils.newBuilderWith("_").append(codeTable.get(i).split("_")[1]).append("_").append(codeTable.get(i).split("_")[2]).append("_").toString().equals(index)) {
                lookupResult = codeTable.get(i).split("_")[0];
            }
        }
        return lookupResult;
    }

    /**
     * Maps a "first_second" code to the value that extractValue copies into foundValue when the
     * key is absent. Entries are added to whatever keyMap already holds, and calling again
     * rewrites the same values.
     */
    public void loadReplacements() {
        keyMap.put("2_8", "11");
        keyMap.put("3_4", "6");
        keyMap.put("3_7", "13");
        keyMap.put("3_11", "13");
        keyMap.put("3_14", "20");
        keyMap.put("3_18", "20");
        keyMap.put("3_21", "27");
        keyMap.put("3_25", "27");
        keyMap.put("6_6", "9");
        keyMap.put("6_17", "26");
        keyMap.put("6_18", "20");
        keyMap.put("8_50", "55");
        keyMap.put("11_1", "6");
        keyMap.put("12_1", "7");
        keyMap.put("12_5", "7");
        keyMap.put("12_10", "12");
        keyMap.put("12_13", "15");
        keyMap.put("13_1", "3");
        keyMap.put("13_50", "55");
        keyMap.put("13_53", "55");
        keyMap.put("13_60", "65");
        keyMap.put("13_63", "65");
        keyMap.put("14_40", "50");
        keyMap.put("15_16", "26");
        keyMap.put("15_27", "31");
        keyMap.put("15_34", "40");
        keyMap.put("15_41", "45");
        keyMap.put("15_48", "54");
        keyMap.put("15_55", "57");
        keyMap.put("17_50", "55");
    }

    /**
     * Returns the value as text and also leaves it in hexValue, signedText and signedNumber. size
     * counts bytes and scale counts decimal places.
     */
    public String hexToSigned(String hex, int size, int scale) {
        this.maxVal = (long) Math.pow(256.0, size);
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        this.hexValue = hex;
        this.parts = hex.split(",");
        this.signedText = "0";
        this.signedNumber = 0L;
        this.hexDigits = "";
        // the bytes come lowest first, so they are joined from the last one back
        for (; size > 0; size--) {
            this.hexDigits = this.hexDigits + this.parts[size - 1];
        }
        // Each part is read as two hex digits, so a one-digit part shifts every byte after it.
        // Parts past size are ignored, and fewer parts than size throws
        // ArrayIndexOutOfBoundsException.
        long parse = Long.parseLong(this.hexDigits, 16);
        this.signedNumber = parse;
        // Two's complement over size bytes. With "fe,ff" and size 2 the digits join to "fffe" =
        // 65534, which is at least 65536 / 2, so the result is 65534 - 65536 = -2.
        if (parse >= this.maxVal / 2L) {
            this.signedNumber = parse - this.maxVal;
        }
        // Dividing by a power of ten gives a double, so -2 with scale 1 reads "-0.2", and values
        // of 10^7 or more print in exponent form such as "1.0E7". With scale 0 or below the whole
        // number is kept.
        if (scale > 0) {
            this.signedText = String.valueOf(this.signedNumber / Math.pow(10.0, scale));
        } else {
            this.signedText = String.valueOf(this.signedNumber);
        }
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        return this.hexValue = this.signedText;
    }

    public void exportHex(String hexContent, int direction, Boolean save) {
        // Locale.US keeps the timestamp in ASCII digits whatever the device locale. Two exports in
        // the same direction within one second share a name, and FileWriter replaces the earlier
        // file.
        String title = (direction == 0 ? "at" : "lt") + "_" + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
        this.exportDir = new File(AppUtils.appendTwoStrings(new StringBuilder(), LibraryActivity.FILE_ALA_CONNECT, "exportV2/"));
        if (!this.exportDir.exists()) {
            this.exportDir.mkdirs();
        }
        this.exportFile3 = new File(this.exportDir, AppUtils.concatStrings(title, "_hex.txt"));
        try {
            this.writer = new BufferedWriter(new FileWriter(this.exportFile3));
            this.writer.write(hexContent);
            this.writer.flush();
            this.writer.close();
            // fileName changes only after a successful write. If writing fails, the MD5 below is
            // taken of whatever file fileName named before.
            this.fileName = title + "_hex.txt";
        } catch (IOException e) {
            e.printStackTrace();
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                e.getMessage();
            }
        }
        this.md5 = LibraryActivity.getFileMD5(LibraryActivity.FILE_ALA_CONNECT + "exportV2/" + this.fileName);
        // exportStatus becomes 2 only when save is true; otherwise it keeps its prior value.
        if (save.booleanValue()) {
            this.exportStatus = 2;
        }
    }

    /**
     * Returns the text placed between JSON pieces for the step code at the current level. A level
     * is either a plain number or "x_first_second". Codes -1, 0 and 60 need the plain form, and 6,
     * 560 and 561 need at least three underscore parts, or Integer.valueOf or the indexing throws.
     * When no branch applies the result stays "\n". When flag is set, a "(code.depthIndex)" trace
     * marker follows the text.
     */
    public String depthToHex(int code) {
        String tag = "\n";
        String opening = "\n{\n";
        String suffix = "";
        this.newline = "\n";
        this.currentLevel = this.levelInfo.get(this.depthIndex);
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        switch (code) {
            // Closing step for underscore levels. Second part 1 with first part 0 gives "]", and
            // second part 1 with any other first part leaves "\n". Otherwise first part 1 gives
            // "\n}]" and anything else "]". A plain nonzero level gives ",". Unlike the other
            // codes, no line break follows unless flag adds its marker.
            case -3:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (currentLevel.contains("_")) {
                    if (Integer.valueOf(currentLevel.split("_")[2]).intValue() == 1) {
                        if (Integer.valueOf(currentLevel.split("_")[1]).intValue() == 0) {
                            StringBuilder newBuilderWith = AppUtils.newBuilderWith("]");
                            if (this.flag.booleanValue()) {
                                // This marker uses a fixed -99 where the others use depthIndex.
                                suffix = AppUtils.concatWithInt("(", code, ".-99)");
                            }
                            this.newline = newBuilderWith.append(suffix).toString();
                        }
                    } else {
                        StringBuilder newBuilderWith2;
                        if (Integer.valueOf(currentLevel.split("_")[1]).intValue() == 1) {
                            newBuilderWith2 = AppUtils.newBuilderWith("\n}]");
                            if (this.flag.booleanValue()) {
                                StringBuilder sb = new StringBuilder();
                                suffix = AppUtils.appendIntAndString(sb.append("(").append(code).append("."), this.depthIndex, ")");
                            }
                        } else {
                            newBuilderWith2 = AppUtils.newBuilderWith("]");
                            if (this.flag.booleanValue()) {
                                StringBuilder sb2 = new StringBuilder();
                                suffix = AppUtils.appendIntAndString(sb2.append("(").append(code).append("."), this.depthIndex, ")");
                            }
                        }
                        this.newline = newBuilderWith2.append(suffix).toString();
                    }
                } else if (Integer.valueOf(currentLevel).intValue() != 0) {
                    StringBuilder newBuilderWith3 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb3 = new StringBuilder();
                        suffix = AppUtils.appendIntAndString(sb3.append("(").append(code).append("."), this.depthIndex, ")");
                    }
                    this.newline = newBuilderWith3.append(suffix).toString();
                }
                break;
            case -2:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (currentLevel.contains("_")) {
                    if (Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                        StringBuilder newBuilderWith5 = AppUtils.newBuilderWith(",");
                        if (this.flag.booleanValue()) {
                            StringBuilder sb4 = new StringBuilder();
                            tag = AppUtils.appendIntAndString(sb4.append("(").append(code).append("."), this.depthIndex, ")\n");
                        }
                        this.newline = newBuilderWith5.append(tag).toString();
                    }
                } else if (Integer.valueOf(currentLevel).intValue() != 1) {
                    StringBuilder newBuilderWith6 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb5 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb5.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = newBuilderWith6.append(tag).toString();
                }
                applyLevel(this.levelInfo.get(this.depthIndex), -2);
                break;
            case -1:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (Integer.valueOf(currentLevel).intValue() != 1) {
                    StringBuilder append5 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb6 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb6.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = append5.append(tag).toString();
                    break;
                }
                break;
            case 0:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (Integer.valueOf(currentLevel).intValue() != 0) {
                    StringBuilder append6 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb7 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb7.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = append6.append(tag).toString();
                    break;
                }
                break;
            case 1:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (currentLevel.contains("_")) {
                    if (Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                        StringBuilder append7 = AppUtils.newBuilderWith(",");
                        if (this.flag.booleanValue()) {
                            StringBuilder sb8 = new StringBuilder();
                            tag = AppUtils.appendIntAndString(sb8.append("(").append(code).append("."), this.depthIndex, ")\n");
                        }
                        this.newline = append7.append(tag).toString();
                        break;
                    }
                } else if (Integer.valueOf(currentLevel).intValue() != 1) {
                    StringBuilder append8 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb9 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb9.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = append8.append(tag).toString();
                    break;
                }
                break;
            case 3:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (currentLevel.contains("_")) {
                    if (Integer.valueOf(currentLevel.split("_")[2]).intValue() != 0) {
                        // parsed only to check the level's format; the value is not used
                        Integer.valueOf(currentLevel.split("_")[1]).intValue();
                        StringBuilder append9 = new StringBuilder().append(",");
                        if (this.flag.booleanValue()) {
                            StringBuilder sb10 = new StringBuilder();
                            tag = AppUtils.appendIntAndString(sb10.append("(").append(code).append("."), this.depthIndex, ")\n");
                        }
                        this.newline = append9.append(tag).toString();
                    }
                } else if (Integer.valueOf(currentLevel).intValue() != 0) {
                    StringBuilder append10 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb11 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb11.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = append10.append(tag).toString();
                }
                break;
            case 6:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                // When the second part is 1 no comma is written, only the line break or the
                // marker.
                if (Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                    StringBuilder append11 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb12 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb12.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = append11.append(tag).toString();
                    break;
                } else {
                    StringBuilder append12 = AppUtils.newBuilderWith("");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb13 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb13.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = append12.append(tag).toString();
                    break;
                }
            case 60:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (Integer.valueOf(currentLevel).intValue() != 1) {
                    StringBuilder newBuilderWith7 = AppUtils.newBuilderWith(",\n");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb14 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb14.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = newBuilderWith7.append(tag).toString();
                    break;
                }
                break;
            case 560:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                // Unless both parts are 1, a comma plus "\n{\n" opens a new object. When both are
                // 1 only the line break is written.
                if (Integer.valueOf(currentLevel.split("_")[1]).intValue() != 1 || Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                    StringBuilder newBuilderWith8 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb15 = new StringBuilder();
                        opening = AppUtils.appendIntAndString(sb15.append("(").append(code).append("."), this.depthIndex, ")\n{\n");
                    }
                    this.newline = newBuilderWith8.append(opening).toString();
                    break;
                } else {
                    StringBuilder newBuilderWith9 = AppUtils.newBuilderWith("");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb17 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb17.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = newBuilderWith9.append(tag).toString();
                    break;
                }
            case 561:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (Integer.valueOf(currentLevel.split("_")[1]).intValue() != 1 || Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                    StringBuilder newBuilderWith10 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb18 = new StringBuilder();
                        opening = AppUtils.appendIntAndString(sb18.append("(").append(code).append("."), this.depthIndex, ")\n{\n");
                    }
                    this.newline = newBuilderWith10.append(opening).toString();
                    break;
                } else {
                    StringBuilder newBuilderWith11 = AppUtils.newBuilderWith("");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb20 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb20.append("(").append(code).append("."), this.depthIndex, ")\n");
                    }
                    this.newline = newBuilderWith11.append(tag).toString();
                    break;
                }
        }
        return this.newline;
    }
}
