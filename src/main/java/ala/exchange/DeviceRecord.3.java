package ala.exchange;

import android.util.Base64;
import app.text.AppUtils;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

import pack.ala.ala_connect.LibraryActivity;

public class DeviceRecord {
    public int firstByte;
    public int tagId;
    public int subTagId;
    public int levelValue;
    public int payloadLength;
    public int decimalCount;
    public String[] hexTokens;
    public String rawInput;
    public String decodedText;
    public String[] inputParts;
    public byte[] rawBytes;
    public Pattern pattern;
    public Boolean flag;
    public int count;
    public StringBuffer buffer;
    public String text;
    public StringBuffer objectBuffer;
    public int index;
    public int offset;
    public StringBuffer auxBuffer;
    public StringBuffer itemBuffer;
    public StringBuffer scratch;
    public String hexResult2;
    public String result;
    public int elementIndex;
    public int cursor;
    public int endIndex;
    public int arrayRows;
    public int arrayCols;
    public int depthIndex;
    public int typeBase;
    public int floatBase;
    public String typeName;
    public ArrayList<String> levelInfo;
    public ArrayList<String> levelInfoOrig;
    public String baseSuffix;
    public String baseName2;
    public String baseValue;
    public String separator;
    public ArrayList<String> countList;
    public ArrayList<String> dataList;
    public long blockCount;
    public String blockText;
    public int step;
    public String rawText;
    public String extraText;
    public String hexOutput;
    public String labelText;
    public String noteText;
    public int parseState;
    public int baseLevel;

    public String encodeString(String str) {
        return (str.equals("3") || str.equals("4") || str.equals("18") || str.equals("19") || str.equals("21") || str.equals("30") || str.equals("31")) ? "5" : "6";
    }

    public String decodeHexNumber(String hexData, int byteCount, int decimalPlaces) {
        if (LibraryActivity.alaDeBugShow) {
            String packageName = LibraryActivity.context.getPackageName();
        }
        rawInput = hexData;
        inputParts = hexData.split(",");
        decodedText = "0";
        blockCount = 0L;
        blockText = "";
        int i = byteCount;
        while (i > 0) {
            blockText += inputParts[i - 1];
            i--;
        }
        // The tokens are little-endian: "34,12" with byteCount 2 becomes "1234", which is 4660, or
        // "46.6" with 2 decimal places. byteCount must not exceed the number of tokens.
        blockCount = Long.valueOf(blockText, 16).longValue();
        if (decimalPlaces > 0) {
            decodedText = String.valueOf(((double) blockCount) / Math.pow(10.0d, decimalPlaces));
        } else {
            decodedText = String.valueOf((int) blockCount);
        }
        if (LibraryActivity.alaDeBugShow) {
            String packageName2 = LibraryActivity.context.getPackageName();
        }
        rawInput = decodedText;
        return rawInput;
    }

    public String buildField(String tagCode, String valueLen, String fieldType, String keySize, String keyLen, String length, String decimals, String rawValue) {
        String str = rawValue;
        int byteCount = Integer.valueOf(length).intValue();
        int mode;
        String token = "";
        if (fieldType.equals("number")) {
            if (Integer.valueOf(decimals).intValue() > 0) {
                // With decimals, the separator is removed so the digits form a scaled integer:
                // "12.34" becomes "1234".
                str = rawValue.replace(".", "").replace(",", "");
            } else {
                String numeric = rawValue.replace(",", ".");
                // Rounds half up by adding 1 when the text has ".5" to ".9", so "2.7" becomes 3;
                // the cast then cuts off the fraction.
                str = String.valueOf((int) ((numeric.contains(".5") || numeric.contains(".6") || numeric.contains(".7") || numeric.contains(".8") || numeric.contains(".9")) ? Float.parseFloat(numeric) + 1.0F : Float.parseFloat(numeric)));
            }
            if (isDigits(str)) {
                mode = 3;
            } else {
                // Text that is not a plain number is sent as UTF-8, and the count restarts so the
                // byte total is built from the encoded bytes.
                byteCount = 0;
                mode = 4;
            }
        } else if (fieldType.equals("utf8")) {
            byteCount = 0;
            mode = 4;
        } else if (fieldType.equals("b64b")) {
            byteCount = 0;
            mode = 8;
        } else if (fieldType.equals("utc")) {
            mode = 9;
        } else {
            mode = 2;
        }
        if (mode == 3) {
            token = AppUtils.newBuilder("").append(encodeValue(byteCount, str)).toString();
        } else if (mode == 4) {
            if (str.length() > 0) {
                String hexToken = token;
                try {
                    for (int i = 0; i < str.length(); i++) {
                        String encoded = URLEncoder.encode(String.valueOf(str.charAt(i)), "utf-8").replace("+", "%20");
                        if (encoded.contains("%")) {
                            // These three signs come out of URLEncoder as one %XX escape; dropping
                            // the "%" leaves a single hex token.
                            if (String.valueOf(str.charAt(i)).equals("+") || String.valueOf(str.charAt(i)).equals("-") || String.valueOf(str.charAt(i)).equals(":")) {
                                encoded = encoded.replace("%", "");
                            }
                            for (String part : encoded.split("%")) {
                                if (part.split("%").length > 0 && !part.equals("")) {
                                    hexToken = hexToken + "," + part;
                                    // byteCount counts one for each hex token added, so the header
                                    // length matches the payload.
                                    byteCount++;
                                }
                            }
                        } else {
                            hexToken = hexToken + "," + Integer.toHexString(Integer.valueOf(hexEncodeString(encoded)).intValue());
                            byteCount++;
                        }
                    }
                } catch (Exception e) {
                }
                token = hexToken;
            }
        } else if (mode == 8) {
            if (str.length() > 0) {
                String hexToken2 = token;
                try {
                    // The value is a data URL, and flag 2 is Base64.NO_WRAP. Without ";base64,"
                    // the index throws, the exception is caught, and the token stays empty.
                    for (byte b : Base64.decode(str.split(";base64,")[1], 2)) {
                        hexToken2 = hexToken2 + "," + Integer.toHexString(b & 255);
                        byteCount++;
                    }
                } catch (Exception e2) {
                }
                token = hexToken2;
            }
        } else if (mode == 9) {
            // The offset sign is read before the stripping, because "-" is removed together with
            // the date dashes, so a negative offset ends up with flag 0.
            int plusFlag = str.contains("+") ? 1 : 0;
            String cleanTs = str.replaceAll("-", "").replace(":", "").replace("T", "").replace("+", "");
            if (cleanTs.contains(".")) {
                // With a fraction the stripped form is 14 date-time digits, the dot, 3 fraction
                // digits, then the offset, so positions 14 to 17 are dropped and 18 to 21 are kept
                // as the offset.
                cleanTs = cleanTs.substring(0, 14) + cleanTs.substring(18, 22);
            }
            // The four-digit year becomes two tokens, the two zero bytes sit before the sign flag,
            // and the offset fills the last two tokens; byteCount keeps the value parsed from
            // length.
            token = "," + cleanTs.substring(0, 2) + "," + cleanTs.substring(2, 4) + "," + cleanTs.substring(4, 6) + "," + cleanTs.substring(6, 8) + "," + cleanTs.substring(8, 10) + "," + cleanTs.substring(10, 12) + "," + cleanTs.substring(12, 14) + ",00,00," + String.valueOf(plusFlag) + "," + cleanTs.substring(14, 16) + "," + cleanTs.substring(16, 18);
        }
        // The header lists tag, value length, type, key size, key length, byte count and decimals
        // plus floatBase, each in hex; the type and the byte count are wrapped in underscores.
        return AppUtils.joinStrings("\n", "," + String.valueOf(Integer.toHexString(Integer.valueOf(tagCode).intValue())) + "," + String.valueOf(Integer.toHexString(Integer.valueOf(valueLen).intValue())) + ",_" + fieldType + "_," + String.valueOf(Integer.toHexString(Integer.valueOf(keySize).intValue())) + "," + String.valueOf(Integer.toHexString(Integer.valueOf(keyLen).intValue())) + ",_" + String.valueOf(Integer.toHexString(Integer.valueOf(byteCount).intValue())) + "_," + String.valueOf(Integer.toHexString(Integer.valueOf(decimals).intValue() + this.floatBase)), token);
    }

    public JSONObject descendInto(String str, JSONObject jSONObject) throws JSONException {
        // Keys are matched only on the part before the first "_".
        return jSONObject.getJSONObject(str.split("_")[0]);
    }

    public void parseNextToken() {
        loadReplacements();
        // State 0 parses the root header, state 1 hands over to beginRoot, and any other state
        // does nothing.
        int state = this.parseState;
        if (state != 0) {
            if (state == 1) {
                beginRoot();
            }
        } else {
            exportHex(this.buffer.toString(), this.baseLevel, Boolean.valueOf(false));
            this.hexTokens = this.buffer.toString().split(",");
            this.tagId = Integer.valueOf(this.hexTokens[this.cursor], 16);
            this.subTagId = Integer.valueOf(this.hexTokens[this.cursor + 1], 16);
            // The third byte, counted from typeBase, selects the value type; unknown codes keep the previous one
            int typeByte = Integer.valueOf(this.hexTokens[this.cursor + 2], 16).intValue();
            if (typeByte == this.typeBase) {
                this.typeName = "False";
            } else if (typeByte == this.typeBase + 1) {
                this.typeName = "Ture";
            } else if (typeByte == this.typeBase + 2) {
                this.typeName = "Null";
            } else if (typeByte == this.typeBase + 3) {
                this.typeName = "Number";
            } else if (typeByte == this.typeBase + 4) {
                this.typeName = "String";
            } else if (typeByte == this.typeBase + 5) {
                this.typeName = "Array";
            } else if (typeByte == this.typeBase + 6) {
                this.typeName = "Object";
            } else if (typeByte == this.typeBase + 7) {
                this.typeName = "Hpack";
            } else if (typeByte == this.typeBase + 8) {
                this.typeName = "b64b";
            } else if (typeByte == this.typeBase + 9) {
                this.typeName = "Time";
            } else if (typeByte == this.typeBase + 10) {
                this.typeName = "2sc";
            }
            // The level is two bytes with the high byte at +4, so "05,01" at +3 and +4 gives
            // 0x0105, which is 261.
            this.levelValue = Integer.valueOf(this.hexTokens[this.cursor + 4] + this.hexTokens[this.cursor + 3], 16);
            this.payloadLength = Integer.valueOf(this.hexTokens[this.cursor + 5], 16);
            // floatBase is added when writing in buildField and taken away here, so it must be the
            // same value on both sides.
            this.decimalCount = Integer.valueOf(this.hexTokens[this.cursor + 6], 16).intValue() - this.floatBase;
            this.firstByte = Integer.valueOf(this.hexTokens[this.cursor + 7], 16);
            int start = this.cursor;
            // Header tokens sit at +0 to +6 and the payload starts at +7, so a 2-byte payload at
            // cursor 0 puts the next header at 9.
            this.cursor = this.payloadLength + 7 + start;
            this.endIndex = this.hexTokens.length;
            this.elementIndex = 0;
            this.depthIndex = 0;
            // levelInfo starts as a countdown one above the root level; levelInfoOrig keeps the
            // original value.
            this.levelInfo.add(String.valueOf(this.levelValue + 1));
            this.levelInfoOrig.add(String.valueOf(this.levelValue));
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            this.objectBuffer.append("{\n");
            emitNext();
        }
    }

    public void expandGroup(int i) {
        // Index 0 has no parent line to write into, so it is left alone.
        if (i != 0) {
            String[] counts = this.countList.get(i).split(this.separator);
            String[] values = this.dataList.get(i).split(this.separator);
            int first = Integer.valueOf(counts[0]).intValue();
            int second = Integer.valueOf(counts[1]).intValue();
            int columns = Integer.valueOf(counts[2]).intValue();
            // The count list holds first, second and columns, then the group sizes from index 3
            // on.
            int groups = (counts.length - 3) / columns;
            int rows = values.length / columns;
            int offset = 0;
            for (int group = 0; group < groups; group++) {
                int size = Integer.valueOf(counts[group + 3]).intValue();
                String line = AppUtils.newBuilder(AppUtils.newBuilder("")
                        .append(encodeCommand("," + first + "," + second + ",5," + Integer.valueOf(encodeLengthByte(size, 0), 16) + "," + encodeLengthByte(size, 1) + ",0,0")).toString())
                        .append(encodeCommand(AppUtils.newBuilder(",254,254,6,").append(encodeLengthByte(columns, 0)).append(",").append(encodeLengthByte(columns, 1)).append(",0,128").toString())).toString();
                for (int row = 0; row < size; row++) {
                    for (int col = 0; col < columns; col++) {
                        // The values are stored column-major: with 2 columns and 6 values there
                        // are 3 rows, so a group of size 1 takes values[0] and values[3].
                        line = AppUtils.newBuilder(line).append(values[(col * rows) + offset + row]).toString();
                    }
                }
                offset += size;
                putLine(this.dataList, i - 1, line);
            }
        }
    }

    public void emitRow(int rowStart, int length, int decimals, int typeCode, int depth, String suffix) {
        this.hexResult2 = "";
        // Joins the payload tokens with commas; a length of 0 gives an empty string.
        for (int i = 0; i < length; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.hexResult2);
            if (i < length - 1) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.hexTokens[rowStart + i + 7]);
                sb2.append(",");
                sb.append(sb2.toString());
            } else if (i == length - 1) {
                sb.append(this.hexTokens[rowStart + i + 7]);
            }
            this.hexResult2 = sb.toString();
        }
        if (depth == 0) {
            suffix = depthToHex(depth);
        }
        beginBlock();
        advanceBlock();
        String hex = this.hexResult2;
        this.result = hex;
        // These type codes match the offsets from typeBase in parseNextToken; any other code keeps
        // the raw hex.
        if (typeCode == 3) {
            this.result = decodeHexNumber(hex, length, decimals);
        } else if (typeCode == 4) {
            this.result = hexToText(hex);
        } else if (typeCode == 9) {
            this.result = formatTimestamp(hex);
        } else if (typeCode == 10) {
            this.result = hexToSigned(hex, length, decimals);
        }
        this.objectBuffer.append(this.baseName2 + this.baseSuffix + " \"" + this.result + "\"" + suffix + this.baseValue);
        clearOutput();
        int start = this.cursor;
        if (start < this.endIndex) {
            this.elementIndex = 0;
            // Advances from the shared cursor, not from rowStart.
            this.cursor = length + 7 + start;
            emitNext();
        }
    }

    /**
     * Array levels are stored as "x_rows_cols" and other levels as a plain count; depthIndex
     * points at the current level.
     */
    public void updateStack(String value, int mode) {
        switch (mode) {
            case -3:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                ArrayList<String> arrayList = this.levelInfo;
                int i = this.depthIndex;
                StringBuilder sb = new StringBuilder();
                sb.append(this.levelInfoOrig.get(this.depthIndex).split("_")[0]);
                sb.append("_");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                // Resets the column count to its original value and uses up one row.
                sb2.append(Integer.valueOf(this.levelInfo.get(this.depthIndex).split("_")[1]).intValue() - 1);
                sb.append(sb2.toString());
                sb.append("_");
                sb.append(this.levelInfoOrig.get(this.depthIndex).split("_")[2]);
                arrayList.set(i, sb.toString());
                this.arrayCols = Integer.valueOf(this.levelInfoOrig.get(this.depthIndex).split("_")[2]).intValue();
                this.arrayRows = Integer.valueOf(this.levelInfo.get(this.depthIndex).split("_")[1]).intValue() - 1;
                // Closes the current row object and opens the next one.
                this.baseValue = AppUtils.appendThreeStrings(new StringBuilder(), this.baseValue, "},\n{");
                return;
            case -2:
                // For an array, only the column count (the third field) is decremented.
                if (value.contains("_")) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(value.split("_")[0]);
                    sb3.append("_");
                    sb3.append(value.split("_")[1]);
                    sb3.append("_");
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("");
                    sb4.append(Integer.valueOf(value.split("_")[2]).intValue() - 1);
                    sb3.append(sb4.toString());
                    value = sb3.toString();
                } else {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("");
                    sb5.append(Integer.valueOf(value).intValue() - 1);
                    value = sb5.toString();
                }
                this.levelInfo.set(this.depthIndex, value);
                return;
            case -1:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                // Pops the current level and writes value into the parent; depthIndex must be at
                // least 1.
                this.levelInfo.remove(this.depthIndex);
                this.levelInfoOrig.remove(this.depthIndex);
                this.depthIndex--;
                this.levelInfo.set(this.depthIndex, value);
                return;
            case 0:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                this.depthIndex++;
                // Slots left over from an earlier, deeper pass are reused instead of added.
                if (this.depthIndex == this.levelInfo.size()) {
                    this.levelInfo.add(value);
                } else {
                    this.levelInfo.set(this.depthIndex, value);
                }
                if (this.depthIndex == this.levelInfoOrig.size()) {
                    this.levelInfoOrig.add(value);
                    return;
                } else {
                    this.levelInfoOrig.set(this.depthIndex, value);
                    return;
                }
            case 1:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                this.levelInfo.remove(this.depthIndex);
                this.levelInfoOrig.remove(this.depthIndex);
                this.depthIndex--;
                // An exhausted array level with rows left starts its next row
                if (this.levelInfo.get(this.depthIndex).contains("_")
                        && Integer.valueOf(this.levelInfo.get(this.depthIndex).split("_")[2]).intValue() == 0
                        && Integer.valueOf(this.levelInfo.get(this.depthIndex).split("_")[1]).intValue() > 1) {
                    updateStack("", -3);
                }
                return;
            case 10:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                // Drops every level except the root's current entry.
                this.levelInfoOrig.clear();
                this.levelInfoOrig.add(this.levelInfo.get(0));
                return;
            default:
                return;
        }
    }
}
