package ala.exchange;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pack.ala.ala_connect.LibraryActivity;

public class DeviceRecord {
    public String codeKey;
    public String codeName;
    public BufferedWriter exportWriter;
    public int codeGroup;
    public int codeIndex;
    public String[] dateParts;
    public String[] tokens;
    public String hexInput;
    public int byteCount;
    public String typeCode;
    public String subTypeCode;
    public String nullText;
    public byte[] decodedBytes;
    public String lastText;
    public byte[] nullBytes;
    public char[] inputChars;
    public Pattern digitPattern;
    public Matcher digitMatcher;
    public File exportDir;
    public File exportFile;
    public Boolean flag;
    public int status;
    public StringBuffer sourceBuffer;
    public String groupText;
    public StringBuffer objectBuffer;
    public int tableState;
    public int objectState;
    public int counter;
    public String message;
    public String name;
    public StringBuffer scratchBuffer;
    public String arrayText;
    public String rowText;
    public int resultCode;
    public int tokenOffset;
    public int blockRows;
    public int blockColumns;
    public int tableIndex;
    public int remainingCells;
    public int rowCount;
    public int columnCount;
    public int scale;
    public ArrayList<String> tableLayouts;
    public ArrayList<String> tableTags;
    public String normalizedHex;
    public String objectOutput;
    public String arrayOutput;
    public String separator;
    public ArrayList<String> groupCounts;
    public ArrayList<String> recordLines;
    public ArrayList<String> codeMappings;
    public String isoDate;
    public String hexPair;
    public int byteValue;
    public String charResult;
    public String baseName;
    public String exportPrefix;
    public String dataText;
    public String indexText;
    public String labelText;
    public String summaryText;
    public String itemText;
    public String lineText;
    public String statusText;
    public String inputText;
    public String listText;
    public int outputMode;

    /**
     * Encodes a decimal value as little-endian hex bytes, each preceded by a comma.
     * Negative values are stored as two's complement over the given byte count.
     */
    public String toHexBytes(String value, int size, int decimals) {
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        double base = 256L;
        long range = (long) Math.pow(base, size);
        double parsed = Double.parseDouble(value);
        // Scaling truncates toward zero after multiplying by 10^decimals, so "-1.5" with size 2
        // and decimals 1 gives -15. Adding 256^2 turns that into 65521 (0xfff1), and the method
        // returns ",f1,ff".
        long scaled = (long) (Math.pow(10.0, decimals) * parsed);
        if (scaled < 0L) {
            scaled += range;
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
        }
        String result = "";
        for (int index = 1; index <= size; index++) {
            long modulus = (long) Math.pow(base, index);
            long divisor = 1L;
            double exponent = index - 1;
            if (Math.pow(base, exponent) != 1.0) {
                divisor = (long) Math.pow(base, exponent);
            }
            // This takes byte (index - 1) counted from the least significant end, so bytes come
            // out little-endian. The divisor stays 1 for the first byte.
            long part = scaled % modulus / divisor;
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            // Bytes are written without zero padding, so 5 becomes ",5". Any reader that splits on
            // commas has to accept tokens of one or two digits.
            result = new StringBuilder().append(result).append(",").append(Long.toHexString(part)).toString();
        }
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        return result;
    }

    public void clearOutputs() {
        arrayOutput = "";
        objectOutput = "";
    }

    public boolean isMissingLapSelection(String s) {
        Boolean result = false;
        // The result is true only when typeCode is exactly "6", subTypeCode is "18" to "23" as
        // text, and the JSON has no non-empty "lapOrSetTrainingSelect" array. The codes are
        // compared as strings, so "06" does not match.
        return typeCode.equals("6") && (subTypeCode.equals("18") || subTypeCode.equals("19") || subTypeCode.equals("20")
                || subTypeCode.equals("21") || subTypeCode.equals("22") || subTypeCode.equals("23"))
                && !s.contains("\"lapOrSetTrainingSelect\":[{") ? true : result;
    }

    public String buildArray(int mode) {
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        arrayText = "";
        // When rowCount is 0, only "]" and the suffix are produced. A mode other than 3 or 4 adds
        // no row text, but the commas between rows are still written.
        for (int row = 1; row <= rowCount; row++) {
            rowText = "";
            for (int column = 1; column <= columnCount; column++) {
                int cell = row * column;
                StringBuilder builder = new StringBuilder().append(rowText);
                String[] values = this.tokens;
                int index = tokenOffset + cell - 1;
                rowText = builder.append(cell == 1 ? values[index] : values[index]).toString();
            }
            StringBuilder builder;
            String s;
            if (mode == 3) {
                builder = new StringBuilder();
                builder.append(arrayText);
                builder.append("\"");
                s = toDecimalText(rowText, columnCount, scale);
                arrayText = builder.append(s).append("\"").toString();
            } else if (mode == 4) {
                builder = new StringBuilder();
                builder.append(arrayText);
                builder.append("\"");
                s = hexToText(rowText);
                arrayText = builder.append(s).append("\"").toString();
            }
            if (row != rowCount) {
                arrayText = new StringBuilder().append(arrayText).append(",").toString();
            }
        }
        arrayText = arrayText + "]" + suffixFor(3);
        int offset = tokenOffset;
        // The next call starts reading tokens right after this block. For example, 2 rows by 3
        // columns moves tokenOffset forward by 6. Row, column and scale counts are reset to 0 and
        // must be set again before the next call.
        tokenOffset = rowCount * columnCount + offset;
        scale = 0;
        columnCount = 0;
        rowCount = 0;
        if (tableTags.get(tableIndex).contains("_")) {
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                String layout = tableLayouts.get(tableIndex);
            }
            remainingCells--;
            // Layouts that have "_" in their tag are read as "x_rows_cols". Index 2 is the column
            // count and index 1 is the row count.
            if (Integer.valueOf(tableLayouts.get(tableIndex).split("_")[2]).intValue() == 0) {
                StringBuilder builder;
                String s;
                if (Integer.valueOf(tableLayouts.get(tableIndex).split("_")[1]).intValue() == 1) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    // This closes the last block of the table with "}]". tableIndex steps back so
                    // that the caller's next advance lands on the following table.
                    setLevel("0", 1);
                    blockRows = -1;
                    blockColumns = -1;
                    tableIndex--;
                    builder = new StringBuilder();
                    builder.append(arrayText);
                    s = "}]\n";
                } else {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    // With more than one row, the current object is closed and the next one is
                    // opened inside the same array.
                    setLevel("", -3);
                    builder = new StringBuilder();
                    builder.append(arrayText);
                    s = "},\n{";
                }
                arrayText = builder.append(s).toString();
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                this.tableState = 3;
            }
        } else if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        return arrayText;
    }

    public void beginTable() {
        if (tableState == 2) {
            arrayOutput = arrayOutput + suffixFor(-3);
            setLevel("0", 1);
            if (tableTags.get(tableIndex).contains("_")) {
                blockRows = Integer.valueOf(tableLayouts.get(tableIndex).split("_")[1]);
                blockColumns = Integer.valueOf(tableLayouts.get(tableIndex).split("_")[2]);
                tableState = 3;
                // Layouts with at most one row and one column are handled as if no block had
                // started. continueTable runs with tableState back at 2 and reads the same layout
                // again.
                if (blockRows == 1 && Integer.valueOf(tableLayouts.get(tableIndex).split("_")[1]).intValue() <= 1
                        && Integer.valueOf(tableLayouts.get(tableIndex).split("_")[2]).intValue() <= 1) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    tableState = 2;
                    continueTable();
                } else {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    // The cell count is rows × cols + 1, so a "x_2_3" layout gives 7.
                    remainingCells = blockRows * blockColumns + 1;
                }
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                blockColumns = -1;
                blockRows = -1;
                tableState = 0;
                // Without "_" in the tag, the layout entry must be a plain integer, otherwise
                // Integer.valueOf throws. tableTags and tableLayouts are read at the same index
                // and must stay aligned.
                if (Integer.valueOf(tableLayouts.get(tableIndex)).intValue() > 0) {
                    arrayOutput = arrayOutput + suffixFor(-3);
                }
            }
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
        }
    }

    public boolean isNumeric(String s) {
        // The pattern "[0-9]*" matches the empty string, so "" counts as numeric. Signs, decimal
        // points and spaces are rejected.
        digitPattern = Pattern.compile("[0-9]*");
        digitMatcher = digitPattern.matcher(s);
        if (!digitMatcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Converts comma separated decimal values to hex; the fourth value is written as its type tag.
     */
    public String toTaggedHex(String s) {
        String[] parts = s.split(",");
        String result = "";
        for (int index = 0; index < parts.length; index++) {
            // Empty fields, such as one in front of a leading comma, are skipped without shifting
            // the other indices.
            if (parts[index].length() > 0) {
                StringBuilder builder;
                String text;
                String part;
                // Only the fourth field is treated as a type code, with 0 to 10 mapped to tags.
                // Any other value there, like every other field, must be a decimal integer or
                // Integer.valueOf throws.
                if (index == 3) {
                    if (parts[3].equals("10")) {
                        builder = new StringBuilder().append(result);
                        text = ",_2SC_";
                    } else if (parts[3].equals("9")) {
                        builder = new StringBuilder().append(result);
                        text = ",_UTC_";
                    } else if (parts[3].equals("8")) {
                        builder = new StringBuilder().append(result);
                        text = ",_B64_";
                    } else if (parts[3].equals("7")) {
                        builder = new StringBuilder().append(result);
                        text = ",_Hpack_";
                    } else if (parts[3].equals("6")) {
                        builder = new StringBuilder().append(result);
                        text = ",_Object_";
                    } else if (parts[3].equals("5")) {
                        builder = new StringBuilder().append(result);
                        text = ",_Array_";
                    } else if (parts[3].equals("4")) {
                        builder = new StringBuilder().append(result);
                        text = ",_String_";
                    } else if (parts[3].equals("3")) {
                        builder = new StringBuilder().append(result);
                        text = ",_Number_";
                    } else if (parts[3].equals("2")) {
                        builder = new StringBuilder().append(result);
                        text = ",_NULL_";
                    } else if (parts[3].equals("1")) {
                        builder = new StringBuilder().append(result);
                        text = ",_True_";
                    } else if (parts[3].equals("0")) {
                        builder = new StringBuilder().append(result);
                        text = ",_False_";
                    } else {
                        builder = new StringBuilder().append(result).append(",");
                        part = parts[index];
                        text = String.valueOf(Integer.toHexString(Integer.valueOf(part).intValue()));
                    }
                } else {
                    builder = new StringBuilder().append(result).append(",");
                    part = parts[index];
                    text = String.valueOf(Integer.toHexString(Integer.valueOf(part).intValue()));
                }
                result = builder.append(text).toString();
            }
        }
        // The result always starts with a newline, even when every field is empty.
        return "\n" + result;
    }

    public void continueTable() {
        if (tableState == 2) {
            // This differs from beginTable in that the leading suffix is added only after the
            // first table. It also never calls itself again for one-cell layouts.
            if (tableIndex > 1) {
                arrayOutput = arrayOutput + suffixFor(-3);
            }
            setLevel("0", 1);
            if (tableTags.get(tableIndex).contains("_")) {
                blockRows = Integer.valueOf(tableLayouts.get(tableIndex).split("_")[1]);
                blockColumns = Integer.valueOf(tableLayouts.get(tableIndex).split("_")[2]);
                tableState = 3;
                if (blockRows == 1 && Integer.valueOf(tableLayouts.get(tableIndex).split("_")[1]).intValue() <= 1
                        && Integer.valueOf(tableLayouts.get(tableIndex).split("_")[2]).intValue() <= 1) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    tableState = 2;
                } else {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    remainingCells = blockRows * blockColumns + 1;
                }
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                blockColumns = -1;
                blockRows = -1;
                tableState = 0;
                if (Integer.valueOf(tableLayouts.get(tableIndex)).intValue() > 0) {
                    arrayOutput = arrayOutput + suffixFor(-3);
                }
            }
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
        }
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Decodes comma separated hex bytes as UTF-8 text, dropping null characters.
     */
    public String hexToText(String hexInput) {
        this.hexInput = hexInput;
        String hex = hexInput.replace(",", "");
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        int size = byteCount = hex.length() / 2;
        hexPair = "";
        this.byteValue = 0;
        decodedBytes = new byte[size];
        nullBytes = new byte[]{0};
        int index = 0;
        try {
            // Commas are removed first, and the text is then consumed two characters at a time.
            // Every byte must therefore be given as exactly two hex digits. A trailing odd digit
            // is ignored because byteCount is length / 2.
            for (; index < byteCount; index++) {
                hexPair = hex.substring(0, 2);
                hex = hex.substring(2);
                int parsed = Integer.parseInt(hexPair, 16);
                this.byteValue = parsed;
                if (parsed > 128) {
                    parsed -= 256;
                    this.byteValue = parsed;
                }
                decodedBytes[index] = (byte) this.byteValue;
            }
            nullText = new String(nullBytes, "utf-8");
            // U+0000 characters are removed from the decoded text. If parsing or decoding fails,
            // the exception is only printed and the raw comma-separated input is returned.
            this.hexInput = new String(decodedBytes, "UTF-8").replaceAll(nullText, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.hexInput;
    }

    public void closeObject() {
        int state = this.objectState;
        // In state 2 the closing brace goes to objectOutput, and in state 4 it goes to
        // objectBuffer. Any other state leaves both untouched.
        if (state == 2) {
            if (tableIndex > 1) {
                setLevel("0", 1);
                this.objectState = 3;
            } else {
                this.objectState = 0;
            }
            objectOutput = objectOutput + "}" + suffixFor(-2);
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
        } else if (state == 4) {
            objectBuffer.append(new StringBuilder().append("}").append(suffixFor(-2)).toString());
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            this.objectState = 0;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String toIsoDate(String s) {
        isoDate = "";
        dateParts = s.split(",");
        // At least 12 comma-separated fields are expected. Fields 0 and 1 are joined to form the
        // year. Fields 7 and 8 are joined and padded to three digits, so "1" and "2" give ".012".
        // A four-digit result is kept as it is, because %03d does not truncate. Field 9 gives "+"
        // when it contains "1" and "-" otherwise.
        return isoDate = new StringBuilder().append(dateParts[0]).append(dateParts[1]).append("-").append(dateParts[2])
                .append("-").append(dateParts[3]).append("T").append(dateParts[4]).append(":").append(dateParts[5])
                .append(":").append(dateParts[6]).append(".")
                .append(String.format("%03d", Integer.valueOf(dateParts[7] + dateParts[8])))
                .append(dateParts[9].contains("1") ? "+" : "-").append(dateParts[10]).append(":")
                .append(dateParts[11]).toString();
    }

    public String getName() {
        return name;
    }

    /**
     * Normalizes the encoded text to plain hex tokens; in output mode 2 it is also written to an export file.
     */
    public void normalizeHex(String s) {
        // The ",_" and "_," replacements must run before the keyword replacements. That way a tag
        // like ",_False_," first becomes ",False," and then ",c0". Matching is case-sensitive,
        // which is why both ",number" and ",Number" are listed.
        String normalized = normalizedHex = s.replaceAll(" ", "").replaceAll("\n", "").replaceAll(",_", ",")
                .replaceAll("_,", ",").replaceAll(",False", ",c0").replaceAll(",True", ",c1")
                .replaceAll(",NULL", ",c2").replaceAll(",number", ",c3").replaceAll(",Number", ",c3")
                .replaceAll(",utf8", ",c4").replaceAll(",Array", ",c5").replaceAll(",Object", ",c6")
                .replaceAll(",Hpack", ",c7").replaceAll(",b64b", ",c8").replaceAll(",utc", ",c9")
                .replaceAll(",2SC", ",ca");
        // resultCode is set to 1 before the export is attempted. It is not changed when writing
        // the file fails.
        resultCode = 1;
        if (this.outputMode == 2) {
            StringBuffer buffer = new StringBuffer();
            String[] parts = normalized.split(",");
            int offset = 0;
            for (int index = 0; index < parts.length; index++) {
                StringBuilder builder;
                String part;
                // Single-character tokens get "0x0", so "5" is written as "0x05". Every token is
                // followed by a comma, including the last one.
                if (parts[index].length() < 2) {
                    builder = new StringBuilder().append("0x0");
                    part = parts[index];
                } else {
                    builder = new StringBuilder().append("0x");
                    part = parts[index];
                }
                buffer.append(builder.append(part).toString());
                buffer.append(",");
            }
            // The timestamp has a one-second resolution and uses Locale.US. A second export with
            // the same prefix in the same second replaces the earlier file.
            String fileName = exportPrefix + "_"
                    + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
            exportDir = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2test/");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            exportFile = new File(exportDir, fileName + ".txt");
            try {
                exportWriter = new BufferedWriter(new FileWriter(exportFile));
                // The substitution applies only to the text written to the file. The normalizedHex
                // returned by getNormalizedHex keeps the original sequence.
                exportWriter.write(buffer.toString()
                        .replace(",0x08,0x68,0xc0,0x00,0x00,0x00,0x00,", ",0x08,0x68,0xc3,0x00,0x00,0x01,0x80,0x01,"));
                exportWriter.flush();
                exportWriter.close();
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (LibraryActivity.alaV2LogShow) {
                    if (buffer.toString().length() > 4000) {
                        int end;
                        for (; offset < buffer.toString().length(); offset = end) {
                            end = offset + 4000;
                            if (end < buffer.toString().length()) {
                                LibraryActivity.context.getPackageName();
                                buffer.toString().substring(offset, end);
                            } else {
                                LibraryActivity.context.getPackageName();
                                buffer.toString().substring(offset, buffer.toString().length());
                            }
                        }
                    } else {
                        LibraryActivity.context.getPackageName();
                        buffer.toString();
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                    ex.getMessage();
                }
            }
        }
    }

    public String getNormalizedHex() {
        return normalizedHex;
    }

    public void setExportPrefix(String exportPrefix) {
        this.exportPrefix = exportPrefix;
    }

    /**
     * Looks up the code name for the current group and index, falling back to the default groups.
     */
    public String resolveCodeName() {
        codeKey = "_" + codeGroup + "_" + codeIndex + "_";
        codeName = codeGroup + "_" + codeIndex;
        for (int index = 0; index < codeMappings.size(); index++) {
            // Mapping entries have the form "name_group_index". Every entry is checked, so when
            // several keys match, the last one wins.
            if (("_" + codeMappings.get(index).split("_")[1] + "_" + codeMappings.get(index).split("_")[2] + "_")
                    .equals(codeKey)) {
                codeName = codeMappings.get(index).split("_")[0];
            }
        }
        StringBuilder builder;
        String prefix;
        // codeName starts out as "group_index". These fallbacks therefore run only when a matching
        // mapping entry has an empty name. Groups 7 to 10 are then looked up under groups 1, 17,
        // 18 and 19.
        if (codeName.equals("") && codeGroup == 7) {
            builder = new StringBuilder();
            prefix = "_1_";
            codeName = findCodeName(builder.append(prefix).append(codeIndex).append("_").toString());
        } else if (codeName.equals("") && codeGroup == 8) {
            builder = new StringBuilder();
            prefix = "_17_";
            codeName = findCodeName(builder.append(prefix).append(codeIndex).append("_").toString());
        } else if (codeName.equals("") && codeGroup == 9) {
            builder = new StringBuilder();
            prefix = "_18_";
            codeName = findCodeName(builder.append(prefix).append(codeIndex).append("_").toString());
        } else if (codeName.equals("") && codeGroup == 10) {
            builder = new StringBuilder();
            prefix = "_19_";
            codeName = findCodeName(builder.append(prefix).append(codeIndex).append("_").toString());
        }
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        return codeName;
    }

    public String convertChars(String s) {
        // Null or empty input returns null rather than an empty string.
        if (s != null && !"".equals(s)) {
            this.inputChars = s.toCharArray();
            charResult = "";
            int index = 0;
            while (true) {
                char[] chars = this.inputChars;
                if (index >= chars.length) {
                    return charResult;
                }
                charResult = String.valueOf(charValue(chars[index]));
                index++;
            }
        }
        return null;
    }

    public String getAtFileName() {
        return baseName + ".at";
    }

    public String getLtFileName() {
        return baseName + ".lt";
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reorders the first record so that the values of each group are interleaved.
     */
    public String interleaveRecord() {
        String[] parts = recordLines.get(0).split(separator);
        int groups = Integer.valueOf(groupCounts.get(0));
        // Field 0 is skipped, and the remaining fields are split evenly into groups. For example,
        // with parts [h,a1,a2,b1,b2] and 2 groups the result is "a1b1a2b2". Leftover fields that
        // do not fill a group are dropped, and the values are joined with no separator. separator
        // is used as a regular expression.
        int perGroup = (parts.length - 1) / groups;
        String result = "";
        for (int position = 0; position < perGroup; position++) {
            for (int group = 0; group < groups; group++) {
                result = new StringBuilder().append(result).append(parts[group * perGroup + position + 1]).toString();
            }
        }
        return result;
    }
}
