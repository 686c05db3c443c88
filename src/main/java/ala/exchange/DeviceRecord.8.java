package ala.exchange;

import app.text.AppUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import pack.ala.ala_connect.LibraryActivity;

/**
 * Decodes Protocol V2 hex items into JSON text.
 */
public class DeviceRecord {
    public int nowHexType;
    public int currentTypeKey;
    public int keyHigh;
    public int keyLow;
    public int inValue;
    public int byteSize;
    public int floatValue;
    /**
     * One byte per entry as two hex digits, parsed with radix 16. Items are read from hexIndex and
     * stop at hexEnd or at an FF FF item.
     */
    public String[] hexList;
    public String nowHexKey;
    public byte[] rawBytes;
    public Pattern pattern;
    public String logTag = "Protocol_V2";
    public Boolean flag;
    public int count;
    public StringBuffer sourceBuffer;
    public String jsonText;
    public StringBuffer jsonBuffer;
    /**
     * 1 is set when an object array is declared, 3 while its progress is read from levelList, and
     * 2 once arrayValueCount reaches 1.
     */
    public int arrayState;
    public int objectState;
    /**
     * 0 means no compressed array, 1 means its field layout is being collected, and 2 means its
     * rows were just written, so the next closer is ']'.
     */
    public int actionHpack;
    public StringBuffer compressObjects;
    public StringBuffer compressFields;
    public StringBuffer compressValues;
    public String compressValue;
    public StringBuffer compressElements;
    public String separator;
    public int hasPayload;
    public int hexIndex;
    public int hexEnd;
    public int arraySize;
    public int valueSize;
    public int structureLevel;
    /**
     * Counts down from rows times columns plus one. Reaching 1 ends the current object array.
     */
    public int arrayValueCount;
    public int arrayType;
    /**
     * Type codes are stored offset by typeBase: + 0 false, + 1 true, + 2 null, + 3 number, + 4
     * string, + 5 array, + 6 object, and so on up to + 10.
     */
    public int typeBase;
    public int floatBase;
    public int simpleArraySize;
    public int simpleValueByte;
    public int simpleValueFloat;
    public String typeName;
    /**
     * One entry per structure level, either a plain count or type_rows_columns. levelTemplates
     * holds the form that valueSize is refilled from when a row runs out.
     */
    public ArrayList<String> levelList;
    public ArrayList<String> levelTemplates;
    public ArrayList<String> compressNames;
    public ArrayList<String> compressTypes;
    public ArrayList<String> compressBytes;
    public ArrayList<String> compressFloats;
    public String pendingKey;
    public String arrayPrefix;
    public String arraySuffix;
    public String headerText;
    public long parseTime;
    public String headerValue;
    public String itemText;
    public String lineText;
    public String pathText;
    public String sourceText;
    public String itemName;
    public String lineName;
    public String sourceName;
    public String itemValue;
    public String lineValue;
    public String sourceValue;
    public String itemType;
    public String lineType;
    public String itemKey;
    public String lineKey;
    public String itemTag;
    public String itemLabel;
    public String itemNote;
    public int recordIndex;
    public int outputIndex;

    /**
     * Reads the item at the current hex position, appends its JSON form and
     * continues with the next item.
     */
    public void parseItem() {
        // Each item starts with a 7-entry header: key high, key low, type code, a 16-bit value
        // stored low byte first, payload byte count and float shift. Each entry is one byte as hex
        // text. Fewer than seven entries from hexIndex throws ArrayIndexOutOfBoundsException, and
        // non-hex text throws NumberFormatException.
        keyHigh = Integer.valueOf(hexList[hexIndex], 16);
        keyLow = Integer.valueOf(hexList[hexIndex + 1], 16);
        // The low byte comes first, so entries 34 then 12 form 1234 hex, which is 4660.
        inValue = Integer.valueOf(hexList[hexIndex + 4] + hexList[hexIndex + 3], 16);
        byteSize = Integer.valueOf(hexList[hexIndex + 5], 16);
        // The float shift is stored offset by floatBase. An entry 0A with a floatBase of 8 gives
        // 2.
        floatValue = Integer.valueOf(hexList[hexIndex + 6], 16).intValue() - floatBase;
        int typeCode = Integer.valueOf(hexList[hexIndex + 2], 16);
        int base = typeBase;
        int offset = 0;
        // typeName is used only in the debug logs. A code outside typeBase to typeBase + 10 leaves
        // the previous item's name in place.
        resolveTypeName: {
            String s;
            if (typeCode == base + 0) {
                s = "False";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 1) {
                s = "Ture";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 2) {
                s = "Null";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 3) {
                s = "Number";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 4) {
                s = "String";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 5) {
                s = "Array";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 6) {
                s = "Object";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 7) {
                s = "Hpack";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 8) {
                s = "b64b";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 9) {
                s = "Time";
            } else {
                if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 10) {
                    break resolveTypeName;
                }
                s = "2sc";
            }
            typeName = s;
        }
        // -1 means the item's key high byte differs from the current type key. Otherwise the type
        // comes from the current level entry: its first field if it contains '_', e.g. 6_3_2 gives
        // 6, or else the plain value divided by 100, e.g. 450 gives 4.
        nowHexType = currentTypeKey == keyHigh
                ? levelList.get(structureLevel).contains("_") ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue()
                : Integer.valueOf(levelList.get(structureLevel)).intValue() / 100 : -1;
        if (LibraryActivity.alaDeBugShow) {
            AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex).append(" itemHex   List ")
                    .append(levelList).append(" : ").append(levelTemplates).append("     nowHexLevel : ").append(structureLevel)
                    .append(" nowHexType : ").append(nowHexType).append(" ArraySize: ").append(arraySize).append(" ValueSize: ")
                    .append(valueSize).toString();
        }
        if (LibraryActivity.alaDeBugShow) {
            AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex).append(" itemHex   Key\uff1a")
                    .append(keyHigh).append("_").append(keyLow).append("\u3001Type\uff1a").append(typeName).append("\u3001In\uff1a")
                    .append(inValue).append("\u3001Byte\uff1a").append(byteSize).append("\u3001Float\uff1a").append(floatValue).toString();
        }
        // 0xFF 0xFF marks the end of the record
        if (keyHigh == 255 && keyLow == 255) {
            StringBuffer buffer;
            String s;
            // actionHpack 2 means a compressed array was the last structure, so the record ends
            // with ']}' and the flag is cleared for the next record.
            if (actionHpack == 2) {
                actionHpack = 0;
                buffer = this.jsonBuffer;
                s = "]}\n";
            } else {
                buffer = this.jsonBuffer;
                s = "}}\n";
            }
            buffer.append(s);
            // jsonText is taken before the buffer is cleared, so the next record starts from an
            // empty buffer.
            this.jsonText = this.jsonBuffer.toString();
            StringBuffer consumed = this.jsonBuffer;
            consumed.delete(0, consumed.length());
            // Inserts the commas the item writers leave out between a closing ']' and the next
            // key, and drops a ',},' after ']'. For example ]"name" becomes ], a newline, then
            // "name".
            this.jsonText = (this.jsonText = this.jsonText.replace("],},", "],")).replace("] \"", "],\n\"").replace("]\"", "],\n\"");
            Calendar instance = Calendar.getInstance();
            StringBuilder zoneBuilder = new StringBuilder();
            StringBuilder signBuilder;
            String zoneHours;
            // The offset comes from LibraryActivity.utcZone in whole hours, not from the Calendar.
            // 8 gives +08:00 and -5 gives -05:00; minutes are always :00.
            if (LibraryActivity.utcZone >= 0) {
                signBuilder = AppUtils.builderOf("+");
                zoneHours = String.format("%02d", Integer.valueOf(LibraryActivity.utcZone));
            } else {
                signBuilder = AppUtils.builderOf("-");
                zoneHours = String.format("%02d", Integer.valueOf(Math.abs(LibraryActivity.utcZone)));
            }
            String zone = zoneBuilder.append(signBuilder.append(zoneHours).toString()).append(":00").toString();
            StringBuilder dateBuilder = new StringBuilder();
            // Calendar field 2 is MONTH, counted from 0, hence the +1. Fields 1, 5, 11, 12 and 13
            // are year, day of month, hour of day, minute and second. Milliseconds are always
            // .000, giving yyyy-MM-ddTHH:mm:ss.000 plus the offset.
            dateBuilder.append(String.valueOf(instance.get(1)));
            dateBuilder.append("-");
            AppUtils.appendFormat("%02d", new Object[]{Integer.valueOf(Integer.valueOf(instance.get(2)).intValue() + 1)},
                    dateBuilder, "-");
            String date = AppUtils.appendFormatToString("%02d", new Object[]{Integer.valueOf(instance.get(5))}, dateBuilder);
            StringBuilder timeBuilder = AppUtils.builderOf("T");
            AppUtils.appendFormat("%02d", new Object[]{Integer.valueOf(instance.get(11))}, timeBuilder, ":");
            AppUtils.appendFormat("%02d", new Object[]{Integer.valueOf(instance.get(12))}, timeBuilder, ":");
            String time = timeBuilder.append(String.format("%02d", Integer.valueOf(instance.get(13)))).append(".000")
                    .toString();
            // Placeholder values are filled in first, and the checks below then add any of these
            // keys still missing. The "1_12" placeholder is renamed to the author key, so the
            // author check afterwards finds it and adds no second one.
            if (!(this.jsonText = (this.jsonText = (this.jsonText = (this.jsonText = (this.jsonText = this.jsonText.replace("\"language\": \"\"",
                    AppUtils.builderOf("\"language\": \"").append(String.valueOf(LibraryActivity.language)).append("\"")
                    .toString()))
                    .replace("\"countryRegion\": \"\"",
                    AppUtils.builderOf("\"countryRegion\": \"").append(String.valueOf(LibraryActivity.regionCode)).append("\"")
                    .toString()))
                    .replace("\"1_12\": \"0\"",
                    AppUtils.builderOf("\"author\": \"").append(String.valueOf(LibraryActivity.loginName)).append("?userId=")
                    .append(LibraryActivity.loginNameId).append("\"").toString()))
                    .replace("\"createFrom\": \"0\"",
                    AppUtils.builderOf("\"createFrom\": \"").append(LibraryActivity.deviceType).append("-")
                    .append(LibraryActivity.version).append("?appId=1\"").toString()))
                    .replace("\"syncDate\": \"0\"", "\"syncDate\": \"" + date + time + zone + "\""))
                    .contains("\"syncDate\": ")) {
                // Missing keys are inserted just before "fileId":. If that key is absent nothing
                // is inserted. If it occurs more than once every occurrence gets a copy, since
                // replace acts on all matches.
                this.jsonText = this.jsonText.replace("\"fileId\":", "\"syncDate\": \"" + date + time + zone + "\",\n  \"fileId\":");
            }
            if (!this.jsonText.contains("\"author\": ")) {
                this.jsonText = this.jsonText.replace("\"fileId\":",
                        AppUtils.builderOf("\"author\": \"").append(String.valueOf(LibraryActivity.loginName))
                        .append("?userId=").append(LibraryActivity.loginNameId).append("\",\n \"fileId\":").toString());
            }
            if (!this.jsonText.contains("\"language\": ")) {
                this.jsonText = this.jsonText.replace("\"fileId\":",
                        AppUtils.builderOf("\"language\": \"").append(String.valueOf(LibraryActivity.language))
                        .append("\",\n \"fileId\":").toString());
            }
            if (!this.jsonText.contains("\"countryRegion\": ")) {
                this.jsonText = this.jsonText.replace("\"fileId\":",
                        AppUtils.builderOf("\"countryRegion\": \"").append(String.valueOf(LibraryActivity.regionCode))
                        .append("\",\n \"fileId\":").toString());
            }
            if (!this.jsonText.contains("\"createFrom\": ")) {
                this.jsonText = this.jsonText.replace("\"fileId\":",
                        AppUtils.builderOf("\"createFrom\": \"").append(LibraryActivity.deviceType).append("-")
                        .append(LibraryActivity.version).append("?appId=1\",\n  \"fileId\":").toString());
            }
            // An empty result is not passed to outputJson. jsonText is cleared after output so it
            // never carries over to the next record.
            if (!this.jsonText.equals("")) {
                if (LibraryActivity.alaV2LogShow) {
                    if (this.jsonText.length() > 4000) {
                        int next;
                        for (; offset < this.jsonText.length(); offset = next) {
                            next = offset + 4000;
                            if (next < this.jsonText.length()) {
                                LibraryActivity.context.getPackageName();
                                this.jsonText.substring(offset, next);
                            } else {
                                LibraryActivity.context.getPackageName();
                                String text = this.jsonText;
                                text.substring(offset, text.length());
                            }
                        }
                    } else {
                        LibraryActivity.context.getPackageName();
                    }
                }
                outputJson(this.jsonText, Boolean.valueOf(true), outputIndex);
                this.jsonText = "";
            }
        } else {
            // 0xFE 0xFE declares the layout of the following array
            if (keyHigh == 254 && keyLow == 254) {
                // subType is the type code relative to typeBase. 6 declares an object array, 7 a
                // compressed array, 3 a number list and 4 a string list.
                int subType = Integer.valueOf(hexList[hexIndex + 2], 16).intValue() - typeBase;
                if (LibraryActivity.alaDeBugShow) {
                    AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                            .append(" \u9663\u5217\u88dc\u5ba3\u544a  from ").append(hexIndex).append(" type: ").append(typeName)
                            .toString();
                }
                int declaredSize = inValue;
                if (declaredSize != 0) {
                    StringBuilder builder;
                    String s;
                    if (subType != 6) {
                        if (subType == 7) {
                            valueSize = declaredSize;
                            updateLevel(subType + "_" + arraySize + "_" + valueSize, 0);
                            // +1 because the count-down stops at 1. Three rows of 2 values start
                            // the count at 7.
                            arrayValueCount = arraySize * valueSize + 1;
                            actionHpack = 1;
                            if (LibraryActivity.alaDeBugShow) {
                                builder = AppUtils.contextBuilder(LibraryActivity.context);
                                builder.append(logTag);
                                builder.append("_");
                                builder.append(recordIndex);
                                s = " \u9663\u5217\u88dc\u5ba3\u544a(\u58d3\u7e2e)  Hex_ArraySize: ";
                                builder.append(s).append(arraySize).append(" Hex_ValueSize: ").append(valueSize).toString();
                            }
                        }
                    } else {
                        valueSize = declaredSize;
                        this.jsonBuffer.append("{\n");
                        updateLevel(subType + "_" + arraySize + "_" + valueSize, 0);
                        // Same count as the compressed case, 3 rows of 2 values giving 7. Object
                        // arrays also open with '{' and set arrayState 1.
                        arrayValueCount = arraySize * valueSize + 1;
                        this.arrayState = 1;
                        if (LibraryActivity.alaDeBugShow) {
                            builder = AppUtils.contextBuilder(LibraryActivity.context);
                            builder.append(logTag);
                            builder.append("_");
                            builder.append(recordIndex);
                            s = " \u9663\u5217\u88dc\u5ba3\u544a(\u7269\u4ef6) Hex_ArraySize: ";
                            builder.append(s).append(arraySize).append(" Hex_ValueSize: ").append(valueSize).toString();
                        }
                    }
                    int position = hexIndex;
                    // Skips the declaration header and its payload. A byteSize of 4 moves hexIndex
                    // by 11.
                    hexIndex = byteSize + 7 + position;
                } else {
                    int simpleSize = byteSize;
                    // A simple-array declaration with a byte size of 0 stops the parse. The method
                    // returns without output or further items, so the record is not emitted.
                    if (simpleSize == 0) {
                        return;
                    }
                    StringBuilder builder;
                    int logged;
                    if (subType != 3) {
                        if (subType == 4) {
                            simpleValueByte = simpleSize;
                            if (LibraryActivity.alaDeBugShow) {
                                builder = AppUtils.contextBuilder(LibraryActivity.context);
                                builder.append(logTag);
                                builder.append("_");
                                builder.append(recordIndex);
                                builder.append(" \u9663\u5217\u88dc\u5ba3\u544a(\u5168\u5b57\u4e32) simpleValueByte: ");
                                logged = simpleValueByte;
                                builder.append(logged).toString();
                            }
                        }
                    } else {
                        simpleValueByte = simpleSize;
                        simpleValueFloat = floatValue;
                        if (LibraryActivity.alaDeBugShow) {
                            builder = AppUtils.contextBuilder(LibraryActivity.context);
                            builder.append(logTag);
                            builder.append("_");
                            builder.append(recordIndex);
                            builder.append(" \u9663\u5217\u88dc\u5ba3\u544a(\u5168\u6578\u503c) simpleValueByte: ");
                            builder.append(simpleValueByte);
                            builder.append(" simpleValueFloat: ");
                            logged = simpleValueFloat;
                            builder.append(logged).toString();
                        }
                    }
                    // Only the 7-entry header is skipped in this frame; byteSize is not added.
                    // simpleArray is called for every subType, but simpleValueByte is updated only
                    // for 3 and 4.
                    hexIndex += 7;
                    this.jsonBuffer.append(simpleArray(subType));
                }
            } else {
                nowHexKey = readKeyName();
                int hexType = nowHexType;
                handleKey: {
                    if (hexType != -1) {
                        StringBuffer buffer;
                        String text;
                        StringBuilder builder;
                        String tail;
                        openArray: {
                            StringBuffer objectBuffer;
                            StringBuilder objectBuilder;
                            if (hexType != 0) {
                                if (hexType != 6) {
                                    if (hexType != 7 || actionHpack != 1) {
                                        break handleKey;
                                    }
                                    // compressed array: collect the field layout, then expand all rows at once
                                    updateLevel(levelList.get(structureLevel), -2);
                                    compressNames.add(nowHexKey);
                                    int valueType = Integer.valueOf(hexList[hexIndex + 2], 16).intValue() - typeBase;
                                    if (valueType == 5) {
                                        // A field declared as an array is folded into one code:
                                        // element type plus ten times the array code. An array (5)
                                        // of numbers (3) becomes 53. Its byte count and float
                                        // shift come from the element header seven entries on, and
                                        // hexIndex also skips the array header, so the later +7
                                        // step lands after both headers.
                                        valueType = Integer.valueOf(Integer.valueOf(hexList[hexIndex + 9], 16).intValue() - typeBase + valueType * 10);
                                        int highByte = Integer.valueOf(hexList[hexIndex + 3], 16);
                                        byteSize = AppUtils.parseWithOffset(hexList[hexIndex + 12], 16, highByte);
                                        floatValue = Integer.valueOf(hexList[hexIndex + 13], 16).intValue() - floatBase;
                                        hexIndex += 7;
                                    }
                                    compressTypes.add("" + valueType);
                                    compressBytes.add("" + byteSize);
                                    compressFloats.add("" + floatValue);
                                    if (LibraryActivity.alaDeBugShow) {
                                        AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                                .append(" \u58d3\u7e2e\u9663\u5217  nowHexKey: ").append(nowHexKey).toString();
                                    }
                                    // Rows are expanded only once the third field of the level
                                    // entry reads 0. That field started as valueSize in the FE FE
                                    // declaration. Before that point each call only records one
                                    // field's name, type, byte count and float shift. hexIndex
                                    // first moves past the last declaration header to the row
                                    // data.
                                    if (Integer.valueOf(levelList.get(structureLevel).split("_")[2]).intValue() == 0) {
                                        hexIndex += 7;
                                        StringBuffer objects = this.compressObjects;
                                        objects.delete(0, objects.length());
                                        // The row count is the second field of the level template,
                                        // so a template of 7_3_2 gives 3 rows. Each row reads
                                        // every field in declaration order and consumes that
                                        // field's compressBytes entries. Three rows of fields
                                        // taking 1 and 2 bytes use 9 entries.
                                        for (int item = 0; item < Integer.valueOf(levelTemplates.get(structureLevel).split("_")[1]).intValue(); item++) {
                                            // Rows after the first are preceded by a comma and
                                            // newline. Fields after the first start with a comma
                                            // and no leading space.
                                            this.compressObjects.append(item == 0 ? "{" : ",\n{");
                                            StringBuffer fieldsBuffer = this.compressFields;
                                            fieldsBuffer.delete(0, fieldsBuffer.length());
                                            for (int field = 0; field < compressNames.size(); field++) {
                                                StringBuffer fields = this.compressFields;
                                                appendField: {
                                                    StringBuffer target;
                                                    StringBuilder fieldBuilder;
                                                    quoted: {
                                                        listed: {
                                                            if (field == 0) {
                                                                fields.append(AppUtils.builderOf(" \"").append(compressNames.get(field))
                                                                        .append("\":").toString());
                                                                StringBuffer values = this.compressValues;
                                                                values.delete(0, values.length());
                                                                // A field's raw entries are joined with commas, e.g.
                                                                // entries 1a and 2b give 1a,2b. The formatters
                                                                // receive that joined text, not a parsed number.
                                                                for (int n = 0; n
                                                                        < Integer.valueOf(compressBytes.get(field)).intValue(); n++) {
                                                                    if (n != 0) {
                                                                        this.compressValues.append(",");
                                                                    }
                                                                    this.compressValues.append(AppUtils.builderOf("").append(hexList[hexIndex + n])
                                                                            .toString());
                                                                }
                                                                if (LibraryActivity.alaDeBugShow) {
                                                                    StringBuilder logBuilder = AppUtils.contextBuilder(LibraryActivity.context);
                                                                    logBuilder.append(logTag);
                                                                    logBuilder.append("_");
                                                                    AppUtils.appendAll(logBuilder, recordIndex,
                                                                            " \u58d3\u7e2e\u9663\u5217 (", field,
                                                                            ")Name: ");
                                                                    logBuilder.append(compressNames.get(field)).append("  byte: ")
                                                                            .append(compressBytes.get(field)).append("  float: ")
                                                                            .append(compressFloats.get(field)).append("  Type: ")
                                                                            .append(compressTypes.get(field)).toString();
                                                                }
                                                                if (compressTypes.get(field).equals("3")) {
                                                                    compressValue = formatNumber(this.compressValues.toString(),
                                                                            Integer.valueOf(compressBytes.get(field)).intValue(),
                                                                            Integer.valueOf(compressFloats.get(field)).intValue());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                } else if (compressTypes.get(field).equals("4")) {
                                                                    compressValue = formatString(this.compressValues.toString());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                } else {
                                                                    // Type 10 goes through formatComplement and type 53
                                                                    // becomes a JSON list. Any other code appends only
                                                                    // the field name, but the field's bytes are still
                                                                    // skipped below.
                                                                    if (!compressTypes.get(field).equals("10")) {
                                                                        if (compressTypes.get(field).equals("53")) {
                                                                            StringBuffer elements = this.compressElements;
                                                                            elements.delete(0, elements.length());
                                                                            // Each element of a 53 field is one entry, formatted
                                                                            // as a one-byte number with no float shift. The
                                                                            // element count therefore equals that field's
                                                                            // compressBytes value.
                                                                            for (int n = 0; n
                                                                                    < Integer.valueOf(compressBytes.get(field)).intValue(); n++) {
                                                                                this.compressElements.append(new StringBuilder()
                                                                                        .append(formatNumber(this.compressValues.toString().split(",")[n],
                                                                                        1, 0))
                                                                                        .append(n
                                                                                        == Integer.valueOf(compressBytes.get(field))
                                                                                        .intValue() - 1 ? "" : ",").toString());
                                                                            }
                                                                            break listed;
                                                                        }
                                                                        break appendField;
                                                                    }
                                                                    compressValue = formatComplement(this.compressValues.toString(),
                                                                            Integer.valueOf(compressBytes.get(field)).intValue(),
                                                                            Integer.valueOf(compressFloats.get(field)).intValue());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                }
                                                            } else {
                                                                fields.append(AppUtils.builderOf(",\"").append(compressNames.get(field))
                                                                        .append("\":").toString());
                                                                StringBuffer values = this.compressValues;
                                                                values.delete(0, values.length());
                                                                for (int n = 0; n
                                                                        < Integer.valueOf(compressBytes.get(field)).intValue(); n++) {
                                                                    if (n != 0) {
                                                                        this.compressValues.append(",");
                                                                    }
                                                                    this.compressValues.append(AppUtils.builderOf("").append(hexList[hexIndex + n])
                                                                            .toString());
                                                                }
                                                                if (LibraryActivity.alaDeBugShow) {
                                                                    StringBuilder logBuilder = AppUtils.contextBuilder(LibraryActivity.context);
                                                                    logBuilder.append(logTag);
                                                                    logBuilder.append("_");
                                                                    AppUtils.appendAll(logBuilder, recordIndex,
                                                                            " \u58d3\u7e2e\u9663\u5217 (", field,
                                                                            ")Name: ");
                                                                    logBuilder.append(compressNames.get(field)).append("  byte: ")
                                                                            .append(compressBytes.get(field)).append("  float: ")
                                                                            .append(compressFloats.get(field)).append("  Type: ")
                                                                            .append(compressTypes.get(field)).toString();
                                                                }
                                                                if (compressTypes.get(field).equals("3")) {
                                                                    compressValue = formatNumber(this.compressValues.toString(),
                                                                            Integer.valueOf(compressBytes.get(field)).intValue(),
                                                                            Integer.valueOf(compressFloats.get(field)).intValue());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                } else if (compressTypes.get(field).equals("4")) {
                                                                    compressValue = formatString(this.compressValues.toString());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                } else {
                                                                    if (!compressTypes.get(field).equals("10")) {
                                                                        if (compressTypes.get(field).equals("53")) {
                                                                            StringBuffer elements = this.compressElements;
                                                                            elements.delete(0, elements.length());
                                                                            for (int n = 0; n
                                                                                    < Integer.valueOf(compressBytes.get(field)).intValue(); n++) {
                                                                                this.compressElements.append(new StringBuilder()
                                                                                        .append(formatNumber(this.compressValues.toString().split(",")[n],
                                                                                        1, 0))
                                                                                        .append(n
                                                                                        == Integer.valueOf(compressBytes.get(field))
                                                                                        .intValue() - 1 ? "" : ",").toString());
                                                                            }
                                                                            break listed;
                                                                        }
                                                                        break appendField;
                                                                    }
                                                                    compressValue = formatComplement(this.compressValues.toString(),
                                                                            Integer.valueOf(compressBytes.get(field)).intValue(),
                                                                            Integer.valueOf(compressFloats.get(field)).intValue());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                }
                                                            }
                                                            // Number, string and complement values are all
                                                            // wrapped in quotes, so numbers come out as JSON
                                                            // strings.
                                                            fieldBuilder.append("\"");
                                                            fieldBuilder.append(compressValue);
                                                            fieldBuilder.append("\"");
                                                            break quoted;
                                                        }
                                                        target = this.compressFields;
                                                        fieldBuilder = AppUtils.builderOf("[");
                                                        fieldBuilder.append(this.compressElements.toString());
                                                        fieldBuilder.append("]");
                                                    }
                                                    target.append(fieldBuilder.toString());
                                                }
                                                int position = hexIndex;
                                                hexIndex = AppUtils.addParsed(compressBytes.get(field), position);
                                            }
                                            this.compressObjects.append(this.compressFields);
                                            this.compressObjects.append("}");
                                        }
                                        // After the rows are written the level is reset and
                                        // actionHpack becomes 2. That flag makes the next closer a
                                        // ']' instead of '}'. The four field lists are cleared so
                                        // the next compressed array starts empty.
                                        updateLevel("0", 1);
                                        actionHpack = 2;
                                        compressNames.clear();
                                        compressTypes.clear();
                                        compressBytes.clear();
                                        compressFloats.clear();
                                        this.jsonBuffer.append(this.compressObjects);
                                    }
                                    // Zeroing byteSize makes this item count as payload-free
                                    // below. While actionHpack is still 1, the declaration header
                                    // is then skipped by the byteSize + 7 step. Once the rows are
                                    // written actionHpack is 2, and hexIndex, already past the row
                                    // data, is left alone.
                                    byteSize = 0;
                                    break handleKey;
                                }
                                if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 0) {
                                    if (nowHexKey.length() > 0) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u7269\u4ef6\u9663\u5217_\u5e03\u6797");
                                        }
                                        this.jsonBuffer.append(AppUtils.builderOf(" \"").append(nowHexKey).append("\": \"false\"").append(separatorFor(1))
                                                .toString());
                                        updateLevel(levelList.get(structureLevel), -2);
                                    }
                                    // Boolean and null members count down arrayValueCount here,
                                    // and reaching 1 closes the whole object array below. Typed
                                    // members are counted after their payload instead.
                                    if (--arrayValueCount != 1) {
                                        break handleKey;
                                    }
                                } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 1) {
                                    if (nowHexKey.length() > 0) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u7269\u4ef6\u9663\u5217_\u5e03\u6797");
                                        }
                                        this.jsonBuffer.append(AppUtils.builderOf(" \"").append(nowHexKey).append("\": \"true\"").append(separatorFor(1))
                                                .toString());
                                        updateLevel(levelList.get(structureLevel), -2);
                                    }
                                    if (--arrayValueCount != 1) {
                                        break handleKey;
                                    }
                                } else {
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 2) {
                                        StringBuilder keyBuilder;
                                        if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 3) {
                                            if (nowHexKey.length() <= 0) {
                                                break handleKey;
                                            }
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex, " \u7269\u4ef6\u9663\u5217_\u6578\u503c");
                                            }
                                            keyBuilder = new StringBuilder();
                                            keyBuilder.append(" \"");
                                        } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 4) {
                                            if (nowHexKey.length() <= 0) {
                                                break handleKey;
                                            }
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex, " \u7269\u4ef6\u9663\u5217_\u5b57\u4e32");
                                            }
                                            // String keys start with a bare quote, while the other
                                            // typed keys start with a space and a quote.
                                            // pendingKey holds only the key here; no value is
                                            // written in this frame.
                                            keyBuilder = AppUtils.builderOf("\"");
                                        } else {
                                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 5) {
                                                if (LibraryActivity.alaDeBugShow) {
                                                    AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag)
                                                            .append("_"), recordIndex,
                                                            " \u7269\u4ef6\u9663\u5217_\u9663\u5217\u5ba3\u544a\uff0c\u53d6\u5f97\u8a72\u5c64\u9663\u5217\u6578");
                                                }
                                                updateLevel(levelList.get(structureLevel), -2);
                                                // hexIndex + 9 is the type entry of the item right
                                                // after this 7-entry header. Number or string
                                                // elements set simpleArraySize. Anything else sets
                                                // arraySize, which a following FE FE declaration
                                                // multiplies by valueSize.
                                                if (Integer.valueOf(hexList[hexIndex + 9], 16).intValue() != typeBase + 3
                                                        && Integer.valueOf(hexList[hexIndex + 9], 16).intValue() != typeBase + 4) {
                                                    arraySize = inValue;
                                                } else {
                                                    simpleArraySize = inValue;
                                                }
                                                if (nowHexKey.length() > 0) {
                                                    buffer = this.jsonBuffer;
                                                    builder = new StringBuilder();
                                                    break openArray;
                                                }
                                                break handleKey;
                                            }
                                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 6) {
                                                // When the first field of the level entry is 0, an
                                                // object item closes the current object and goes one
                                                // level up instead of opening a new one.
                                                if (levelList.get(structureLevel).contains("_")
                                                        ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue() == 0
                                                        : Integer.valueOf(levelList.get(structureLevel)).intValue() == 0) {
                                                    if (LibraryActivity.alaDeBugShow) {
                                                        AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag)
                                                                .append("_"), recordIndex,
                                                                " \u7269\u4ef6\u9663\u5217_\u7269\u4ef6\u5ba3\u544a\uff0c\u6578\u91cf\u5df2\u6eff\uff0c\u56de\u4e0a\u4e00\u5c64");
                                                    }
                                                    updateLevel("0", 1);
                                                    buffer = this.jsonBuffer;
                                                    builder = new StringBuilder();
                                                    builder.append("}");
                                                    tail = separatorFor(-2);
                                                    text = builder.append(tail).toString();
                                                    buffer.append(text);
                                                    break handleKey;
                                                }
                                                if (nowHexKey.length() > 0) {
                                                    if (LibraryActivity.alaDeBugShow) {
                                                        AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag)
                                                                .append("_"), recordIndex,
                                                                " \u7269\u4ef6\u9663\u5217_\u7269\u4ef6\u5ba3\u544a\uff0c\u6578\u91cf\u672a\u6eff\uff0c\u5ba3\u544a\u4e0b\u4e00\u5c64");
                                                    }
                                                    objectBuffer = this.jsonBuffer;
                                                    objectBuilder = new StringBuilder();
                                                    objectBuffer.append(objectBuilder.append("\"").append(nowHexKey).append("\":{\n")
                                                            .toString());
                                                    updateLevel(levelList.get(structureLevel), -2);
                                                    // -2 is applied to the parent's entry before inValue
                                                    // is set as the child's level. Swapping these two
                                                    // calls would apply -2 at the wrong level.
                                                    updateLevel(String.valueOf(inValue), 0);
                                                }
                                                break handleKey;
                                            }
                                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 7) {
                                                break handleKey;
                                            }
                                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 8) {
                                                if (nowHexKey.length() <= 0) {
                                                    break handleKey;
                                                }
                                                if (LibraryActivity.alaDeBugShow) {
                                                    AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag)
                                                            .append("_"), recordIndex, " \u7269\u4ef6\u9663\u5217_B64");
                                                }
                                                keyBuilder = new StringBuilder();
                                            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 9) {
                                                if (nowHexKey.length() <= 0) {
                                                    break handleKey;
                                                }
                                                if (LibraryActivity.alaDeBugShow) {
                                                    AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag)
                                                            .append("_"), recordIndex, " \u7269\u4ef6\u9663\u5217_\u6642\u9593");
                                                }
                                                keyBuilder = new StringBuilder();
                                            } else {
                                                if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 10
                                                        || nowHexKey.length() <= 0) {
                                                    break handleKey;
                                                }
                                                if (LibraryActivity.alaDeBugShow) {
                                                    AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag)
                                                            .append("_"), recordIndex, " \u7269\u4ef6\u9663\u5217_\u88dc\u6578");
                                                }
                                                keyBuilder = new StringBuilder();
                                            }
                                            keyBuilder.append(" \"");
                                        }
                                        pendingKey = AppUtils.concat(keyBuilder, nowHexKey, "\":");
                                        break handleKey;
                                    }
                                    if (nowHexKey.length() > 0) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u7269\u4ef6\u9663\u5217_\u7a7a\u503c");
                                        }
                                        // Unlike the plain-object branch, a null member here is
                                        // stored whole in pendingKey, value and separator
                                        // included, instead of being appended to jsonBuffer.
                                        pendingKey = AppUtils.builderOf(" \"").append(nowHexKey).append("\": \"null\"").append(separatorFor(1)).toString();
                                        updateLevel(levelList.get(structureLevel), -2);
                                    }
                                    if (--arrayValueCount != 1) {
                                        break handleKey;
                                    }
                                }
                                // Closing order: mark the array done, finish it, close the object,
                                // then append the arraySuffix collected during the rows.
                                this.arrayState = 2;
                                finishArray();
                                closeObject();
                                buffer = this.jsonBuffer;
                                text = arraySuffix;
                                buffer.append(text);
                                break handleKey;
                            }
                            // A member that is neither array nor object, at a level whose count
                            // reads 0, sets objectState 2 before it is written.
                            if ((levelList.get(structureLevel).contains("_") ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue() == 0
                                    : Integer.valueOf(levelList.get(structureLevel)).intValue() == 0)
                                    && Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 5
                                    && Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 6) {
                                if (LibraryActivity.alaDeBugShow) {
                                    AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                            .append(" \u4e00\u822c\u7269\u4ef6("), objectState, ")");
                                }
                                objectState = 2;
                            }
                            StringBuffer valueBuffer;
                            StringBuilder valueBuilder;
                            String valueText;
                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 0) {
                                if (nowHexKey.length() <= 0) {
                                    break handleKey;
                                }
                                if (LibraryActivity.alaDeBugShow) {
                                    AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                            " \u4e00\u822c\u7269\u4ef6_\u5e03\u6797");
                                }
                                valueBuffer = this.jsonBuffer;
                                valueBuilder = AppUtils.builderOf(" \"");
                                valueBuilder.append(nowHexKey);
                                valueText = "\": \"false\"";
                                valueBuffer.append(valueBuilder.append(valueText).append(separatorFor(1)).toString());
                            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 1) {
                                if (nowHexKey.length() <= 0) {
                                    break handleKey;
                                }
                                if (LibraryActivity.alaDeBugShow) {
                                    AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                            " \u4e00\u822c\u7269\u4ef6_\u5e03\u6797");
                                }
                                valueBuffer = this.jsonBuffer;
                                valueBuilder = AppUtils.builderOf(" \"");
                                valueBuilder.append(nowHexKey);
                                valueText = "\": \"true\"";
                                valueBuffer.append(valueBuilder.append(valueText).append(separatorFor(1)).toString());
                            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 2) {
                                StringBuilder keyBuilder;
                                if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 3) {
                                    if (nowHexKey.length() <= 0) {
                                        break handleKey;
                                    }
                                    if (LibraryActivity.alaDeBugShow) {
                                        AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                                " \u4e00\u822c\u7269\u4ef6_\u6578\u503c");
                                    }
                                    keyBuilder = new StringBuilder();
                                    keyBuilder.append(" \"");
                                } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 4) {
                                    if (nowHexKey.length() <= 0) {
                                        break handleKey;
                                    }
                                    if (LibraryActivity.alaDeBugShow) {
                                        AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                                " \u4e00\u822c\u7269\u4ef6_\u5b57\u4e32");
                                    }
                                    // Same prefix rule as the object-array branch: a string key
                                    // has no leading space before its quote.
                                    keyBuilder = AppUtils.builderOf("\"");
                                } else {
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 5) {
                                        updateLevel(levelList.get(structureLevel), -2);
                                        // This is the same low-byte-first value as inValue. A
                                        // count of 0 writes an empty list with separatorFor(3) and
                                        // opens no level.
                                        if (Integer.valueOf(hexList[hexIndex + 4] + hexList[hexIndex + 3], 16).intValue() != 0) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex,
                                                        " \u4e00\u822c\u7269\u4ef6_\u9663\u5217\u5ba3\u544a\uff0c\u53d6\u5f97\u8a72\u5c64\u9663\u5217\u6578");
                                            }
                                            // Same split as in the object-array branch: number or
                                            // string elements count as a simple array, others set
                                            // arraySize for the FE FE declaration.
                                            if (Integer.valueOf(hexList[hexIndex + 9], 16).intValue() != typeBase + 3
                                                    && Integer.valueOf(hexList[hexIndex + 9], 16).intValue() != typeBase + 4) {
                                                arraySize = inValue;
                                            } else {
                                                simpleArraySize = inValue;
                                            }
                                            if (nowHexKey.length() > 0) {
                                                buffer = this.jsonBuffer;
                                                builder = new StringBuilder();
                                                break openArray;
                                            }
                                            break handleKey;
                                        }
                                        if (nowHexKey.length() > 0) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex,
                                                        " \u4e00\u822c\u7269\u4ef6_\u9663\u5217\u5ba3\u544a\uff0c\u7a7a\u9663\u5217");
                                            }
                                            buffer = this.jsonBuffer;
                                            builder = AppUtils.builderOf("\"");
                                            builder.append(nowHexKey);
                                            builder.append("\":[]");
                                            tail = separatorFor(3);
                                            text = builder.append(tail).toString();
                                            buffer.append(text);
                                        }
                                        break handleKey;
                                    }
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 6) {
                                        if (levelList.get(structureLevel).contains("_")
                                                ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue() == 0
                                                : Integer.valueOf(levelList.get(structureLevel)).intValue() == 0) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex,
                                                        " \u4e00\u822c\u7269\u4ef6_\u7269\u4ef6\u5ba3\u544a\uff0c\u6578\u91cf\u5df2\u6eff\uff0c\u56de\u4e0a\u4e00\u5c64");
                                            }
                                            updateLevel("0", 1);
                                            buffer = this.jsonBuffer;
                                            builder = new StringBuilder();
                                            builder.append("}");
                                            tail = separatorFor(-2);
                                            text = builder.append(tail).toString();
                                            buffer.append(text);
                                            break handleKey;
                                        }
                                        if (nowHexKey.length() > 0) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex,
                                                        " \u4e00\u822c\u7269\u4ef6_\u7269\u4ef6\u5ba3\u544a\uff0c\u6578\u91cf\u672a\u6eff\uff0c\u5ba3\u544a\u4e0b\u4e00\u5c64");
                                            }
                                            objectBuffer = this.jsonBuffer;
                                            objectBuilder = new StringBuilder();
                                            objectBuffer.append(objectBuilder.append("\"").append(nowHexKey).append("\":{\n").toString());
                                            updateLevel(levelList.get(structureLevel), -2);
                                            // Same order as in the object-array branch: the
                                            // parent's entry takes -2 before the child's member
                                            // count, inValue, is set.
                                            updateLevel(String.valueOf(inValue), 0);
                                        }
                                        break handleKey;
                                    }
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 7) {
                                        break handleKey;
                                    }
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 8) {
                                        if (nowHexKey.length() <= 0) {
                                            break handleKey;
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u4e00\u822c\u7269\u4ef6_B64");
                                        }
                                        keyBuilder = new StringBuilder();
                                    } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 9) {
                                        if (nowHexKey.length() <= 0) {
                                            break handleKey;
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u4e00\u822c\u7269\u4ef6_\u6642\u9593");
                                        }
                                        keyBuilder = new StringBuilder();
                                    } else {
                                        if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 10 || nowHexKey.length() <= 0) {
                                            break handleKey;
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u4e00\u822c\u7269\u4ef6_\u88dc\u6578");
                                        }
                                        keyBuilder = new StringBuilder();
                                    }
                                    keyBuilder.append(" \"");
                                }
                                pendingKey = AppUtils.concat(keyBuilder, nowHexKey, "\":");
                            } else {
                                if (nowHexKey.length() <= 0) {
                                    break handleKey;
                                }
                                if (LibraryActivity.alaDeBugShow) {
                                    AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                            " \u4e00\u822c\u7269\u4ef6_\u7a7a\u503c");
                                }
                                valueBuffer = this.jsonBuffer;
                                valueBuilder = AppUtils.builderOf(" \"");
                                valueBuilder.append(nowHexKey);
                                valueText = "\": \"null\"";
                                valueBuffer.append(valueBuilder.append(valueText).append(separatorFor(1)).toString());
                            }
                            // Every member that gets here, whether written or only keyed, applies
                            // -2 to the current level. Members with an empty key break out before
                            // this step and leave the level unchanged.
                            updateLevel(levelList.get(structureLevel), -2);
                            break handleKey;
                        }
                        builder.append("\"");
                        builder.append(nowHexKey);
                        tail = "\":[\n";
                        text = builder.append(tail).toString();
                        buffer.append(text);
                    } else {
                        // a new type key starts: close the open structure and restart at level 0
                        if (LibraryActivity.alaDeBugShow) {
                            AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                    .append(" \u66f4\u52d5TypeKey actionHpack\uff1a").append(actionHpack).toString();
                        }
                        // Deeper than level 1, the open structure gets an extra closer before the
                        // type-key closer below: ']' for a '_' entry, '}' for a plain one.
                        if (structureLevel > 1) {
                            if (LibraryActivity.alaDeBugShow) {
                                AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                        .append(" \u66f4\u52d5TypeKey Hex_StructureLevel\uff1a").append(structureLevel).toString();
                            }
                            if (levelList.get(structureLevel).contains("_")) {
                                this.jsonBuffer.append("]");
                            } else {
                                this.jsonBuffer.append("}");
                            }
                        }
                        currentTypeKey = keyHigh;
                        structureLevel = 0;
                        int position = hexIndex;
                        // Only byteSize is added here, not the 7-entry header. With a byteSize of
                        // 0 the recursive call below reads this same header again, and because
                        // currentTypeKey now equals keyHigh it is then handled as an ordinary key
                        // of the new type instead of another type change.
                        hexIndex = byteSize + 0 + position;
                        nowHexType = 0;
                        updateLevel(String.valueOf(inValue), 10);
                        StringBuffer buffer;
                        StringBuilder builder;
                        // A compressed array as the last structure is closed with ']' and the flag
                        // is cleared. Anything else is closed with '}'.
                        if (actionHpack == 2) {
                            actionHpack = 0;
                            buffer = this.jsonBuffer;
                            builder = AppUtils.builderOf("]");
                        } else {
                            buffer = this.jsonBuffer;
                            builder = AppUtils.builderOf("}");
                        }
                        buffer.append(builder.append(separatorFor(-1)).toString());
                        resetLevel();
                        // When this nested call returns, execution continues at the payload check
                        // below with fields the nested calls have already changed. This frame may
                        // then advance hexIndex and recurse again.
                        parseItem();
                    }
                }
                int payloadFlag;
                if (byteSize != 0) {
                    payloadFlag = 1;
                } else {
                    payloadFlag = 0;
                }
                hasPayload = payloadFlag;
                int position = hexIndex;
                // Reaching hexEnd without an FF FF item returns here. Nothing is passed to
                // outputJson, and jsonBuffer keeps its text.
                if (position >= hexEnd) {
                    return;
                }
                if (payloadFlag != 0) {
                    separator = "";
                    // In arrayState 3 progress is read from levelList. Otherwise the full size
                    // comes from levelTemplates and the state moves to 3, so only the first value
                    // of an object array reads the template.
                    if (nowHexType == 6) {
                        arrayType = 0;
                        if (this.arrayState == 3) {
                            if (LibraryActivity.alaDeBugShow) {
                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                        " \u7269\u4ef6\u9663\u5217_\u6293\u53d6\u9032\u5ea6\u9663\u5217");
                            }
                            arrayType = Integer.valueOf(levelList.get(structureLevel).contains("_") ? levelList.get(structureLevel).split("_")[0] : levelList.get(structureLevel));
                            arraySize = Integer.valueOf(levelList.get(structureLevel).contains("_") ? levelList.get(structureLevel).split("_")[1] : levelList.get(structureLevel));
                            valueSize = Integer.valueOf(levelList.get(structureLevel).contains("_") ? levelList.get(structureLevel).split("_")[2] : levelList.get(structureLevel));
                        } else {
                            if (LibraryActivity.alaDeBugShow) {
                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                        " \u7269\u4ef6\u9663\u5217_\u6293\u53d6\u5b8c\u6574\u9663\u5217");
                            }
                            arrayType = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[0] : levelTemplates.get(structureLevel));
                            arraySize = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[1] : levelTemplates.get(structureLevel));
                            valueSize = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[2] : levelTemplates.get(structureLevel));
                            this.arrayState = 3;
                        }
                        if (LibraryActivity.alaDeBugShow) {
                            AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                    .append(" \u7269\u4ef6\u9663\u5217_in array  Hex_ArrayValueCount:").append(arrayValueCount)
                                    .append(" this_ArrayType : ").append(arrayType).append(" Hex_ArraySize : ").append(arraySize)
                                    .append(" Hex_ValueSize : ").append(valueSize).toString();
                        }
                        // A row has just run out of values. valueSize is refilled from the
                        // template, one row is taken off, and the row is closed with '}'.
                        if (valueSize == 0 && arraySize >= 1) {
                            valueSize = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[2] : levelTemplates.get(structureLevel));
                            arraySize--;
                            arrayPrefix = AppUtils.builderOf("}").append(separatorFor(560)).toString();
                        }
                        int remaining = arrayValueCount;
                        int rows = arraySize;
                        int columns = valueSize;
                        // When the remaining count equals rows times columns, e.g. 6 for 3 rows of
                        // 2, arrayPrefix opens a new row with '{'. Otherwise the value gets a
                        // separator and valueSize drops by one.
                        if (remaining == rows * columns && remaining % columns == 0) {
                            arrayPrefix = "{\n";
                        } else {
                            int left = arrayValueCount;
                            if (left != 0) {
                                int rowCount = arraySize;
                                int columnCount = valueSize;
                                // With single-column rows, rows and columns drop together and each
                                // row's closing '}' is added to arraySuffix, which is appended
                                // when the array closes.
                                if (left != rowCount * columnCount && columnCount == 1) {
                                    separator = separatorFor(nowHexType);
                                    arraySize--;
                                    valueSize--;
                                    arraySuffix = arraySuffix + "}" + separatorFor(561);
                                } else {
                                    separator = separatorFor(nowHexType);
                                    valueSize--;
                                }
                            } else {
                                separator = separatorFor(nowHexType);
                                valueSize--;
                            }
                        }
                        if (valueSize == 0) {
                            valueSize = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[2] : levelTemplates.get(structureLevel));
                            if (LibraryActivity.alaDeBugShow) {
                                AppUtils.appendToString(AppUtils.contextBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                        " \u7269\u4ef6\u9663\u5217_in array  Return");
                            }
                        }
                        // Progress is written back as type_rows_columns so the next value, now in
                        // arrayState 3, continues from it.
                        levelList.set(structureLevel, arrayType + "_" + arraySize + "_" + valueSize);
                        // The count-down stops at 1, not 0. That is why declarations start it at
                        // rows times columns plus one.
                        if (--arrayValueCount == 1) {
                            this.arrayState = 2;
                        }
                    }
                    // Both key entries must differ from 0xFF before readValue gets this item's
                    // position, size, float shift and type code. An item with only one 0xFF entry,
                    // or with nowHexType 3 or 4, reads no value. Every path of this block returns,
                    // so parsing does not recurse from this frame.
                    if (keyHigh != 255 && keyLow != 255) {
                        int type = nowHexType;
                        if (type != 3 && type != 4) {
                            int start = hexIndex;
                            readValue(start, byteSize, floatValue, Integer.valueOf(hexList[start + 2], 16).intValue() - typeBase, nowHexType, separator);
                            return;
                        }
                    }
                    return;
                }
                // With actionHpack 2 a compressed array has just been written and hexIndex already
                // points past its rows, so it is not advanced again.
                if (actionHpack != 2) {
                    hexIndex = byteSize + 7 + position;
                    // For an entry containing '_', only its first field is tested. The array and
                    // object checks apply only to plain entries. The type checked is that of the
                    // item now at hexIndex, i.e. the next one.
                    if (levelList.get(structureLevel).contains("_") ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue() == 0
                            : Integer.valueOf(levelList.get(structureLevel)).intValue() == 0
                            && Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 5
                            && Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 6) {
                        if (structureLevel == 1) {
                            objectState = 4;
                        }
                        closeObject();
                    }
                }
            }
            // Each item adds one level of recursion. Only the FF FF item and the return paths
            // above end the chain, so stack depth grows with the number of items in a record.
            parseItem();
        }
    }
}
