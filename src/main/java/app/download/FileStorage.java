/*
 * Combines path helpers for two roots with a small store of sensor settings. The two roots are the
 * app's internal files directory and an external base made from the parent of the external storage
 * directory plus "/0". loadFileList fills and sorts fileNames from an internal folder.
 * scanSensorFiles then loads each listed file as sensor settings until it finds one that is
 * enabled. The sensor fields are read and written as Properties files through loadProperties and
 * storeProperties, so the load and save methods share this object's fields as their state. Lists
 * can also be written as comma-separated text under the external base.
 */
package app.download;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

public class FileStorage {

    /**
     * Names filled by loadFileList and kept in descending, case-insensitive order.
     */
    public String[] fileNames;
    public int fileCount = 0;
    /**
     * Count of listed files plus one, or 2 when the folder is empty, as set in loadFileList.
     */
    public int fileSlots = 2; 

    public String sensorUuid;
    public boolean sensorEnabled;

    public boolean haveInfo;
    public int sensorType;
    public int maxSpeed;
    public int minSpeed;
    public int maxLevel;
    public int minLevel;
    public int levelNo;

    public int reservedN;
    public int reservedO;
    public int reservedP;
    public int reservedQ;

    public String folderName;

    public FileStorage() {
        sensorUuid = "";
        sensorEnabled = true;
        haveInfo = false;
        sensorType = 0;
        maxSpeed = 0;
        minSpeed = 0;
        maxLevel = 0;
        minLevel = 0;
        levelNo = 0;
        reservedN = 0;
        reservedO = 0;
        reservedP = 0;
        reservedQ = 0;
    }

    /**
     * listFiles gives null when the path is not a directory, so the folder must exist before this
     * call, for example after createFolder.
     */
    public void loadFileList(Context context, String folderP ) {
        int i;
        String str = context.getFilesDir().getAbsolutePath();
        str = str + "/" + folderP;
        File file = new File(str);
        File[] tempFile = file.listFiles();
        fileNames = new String[tempFile.length];
        for (i = 0; i < tempFile.length; i++) {
            fileNames[i] =  tempFile[i].getName();
        }
        fileCount = tempFile.length;
        // An empty folder gives 2 slots; a folder with three files gives 4.
        if (fileCount == 0) {
            fileSlots = fileCount + 2;
        } else
            fileSlots = fileCount + 1;

        sortFileNames();
    }

    /**
     * Bubble sort that swaps when the earlier name is lower, giving descending order by
     * default-locale lowercase. For example, "a.txt", "C.txt", "b.txt" ends as "C.txt", "b.txt",
     * "a.txt".
     */
    private void sortFileNames() {
        int i, j;
        String temps1 = new String();
        String temps2 = new String();
        String tempstr = new String();

        for (i = 0; i < fileNames.length; i++)
            for (j = 0; j < fileNames.length - i - 1; j++) {
                temps1 = fileNames[j].toLowerCase(Locale.getDefault());
                temps2 = fileNames[j + 1].toLowerCase(Locale.getDefault());
                if (temps1.compareTo(temps2) < 0) {
                    tempstr = fileNames[j];
                    fileNames[j] = fileNames[j + 1];
                    fileNames[j + 1] = tempstr;
                }
            }
    }

    /**
     * mkdir creates only the last level, so the files directory must already hold the parent of
     * any nested folder.
     */
    public void createFolder(Context context, String folderP) {
        String str = context.getFilesDir().getAbsolutePath();
        str = str + "/" + folderP;
        File file = new File(str);
        if (!file.exists())
            file.mkdir();
    }

    public boolean externalFileExists(String filenameP, String folderN) {
        String str;
        str = Environment.getExternalStorageDirectory().getParent() + "/0";
        str = new File(str).getAbsolutePath();
        str += "/" + folderN + "/" + filenameP;
        return (new File(str).exists());
    }

    public String getExternalFilePath(String filenameP, String folderN) {
        String str;
        str = Environment.getExternalStorageDirectory().getParent() + "/0";
        str = new File(str).getAbsolutePath();
        str += "/" + folderN + "/" + filenameP;
        return str;
    }

    public void deleteExternalFile(String filenameP, String folderN) {
        String str;
        str = Environment.getExternalStorageDirectory().getParent() + "/0";
        str = new File(str).getAbsolutePath();
        str += "/" + folderN + "/" + filenameP;
        File file = new File(str);
        if (file.exists())
            file.delete();
    }

    public void writeListToExternal(Context context, String filenameP, String folderN, String headerKeyword,
                                    int xPerLine, ArrayList<?> arrayListP) {
        String str;

        str = Environment.getExternalStorageDirectory().getParent() + "/0";
        str = new File(str).getAbsolutePath();

        if (arrayListP.size() <= 0)
            return;

        // always fails here; nothing is written
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to the external base and replaces any existing file. An optional header line comes
     * first, then xPerLine items per line, each followed by a comma, with CRLF line ends. An empty
     * list returns before any file is opened.
     */
    public void writeListToFile(Context context, String filenameP, String folderN, String headerKeyword,
                                int xPerLine, ArrayList<?> arrayListP) {
        int i, j, lines;
        String str;

        str = Environment.getExternalStorageDirectory().getParent() + "/0";
        str = new File(str).getAbsolutePath();
        str += "/" + folderN + "/" + filenameP;

        if (arrayListP.size() <= 0)
            return;

        try {
            FileWriter writer = new FileWriter(str);
            if (headerKeyword != null) {
                writer.write(headerKeyword + "," + "\r\n");
            }

            // Values below 1 are raised to 1, which keeps the division below from dividing by
            // zero.
            if (xPerLine < 1)
                xPerLine = 1;

            // This rounds up. With 7 items at 3 per line, 7/3 gives 2, and since 2*3 is not 7 it
            // becomes 3 lines holding items 0-2, 3-5 and 6.
            lines = arrayListP.size() / xPerLine;
            if (lines * xPerLine != arrayListP.size())
                lines++;

            for (i = 0; i < lines; i++) {
                j = i;
                // j starts at i*xPerLine and stops at the end of the line or the end of the list,
                // whichever comes first.
                for (j = j * xPerLine; j < xPerLine * (i + 1) && j < arrayListP.size(); j++)
                    writer.write(arrayListP.get(j).toString() + ",");
                writer.write("\r\n");
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The internal helpers below all build paths as files directory/folder/file.
     */
    public boolean fileExists(Context context, String filenameP, String folderN) {
        String str;
        str = context.getFilesDir().getAbsolutePath();
        str += "/" + folderN + "/" + filenameP;
        return (new File(str).exists());
    }

    public File getFile(Context context, String filenameP, String folderN) {
        String str;
        str = context.getFilesDir().getAbsolutePath();
        str += "/" + folderN + "/" + filenameP;
        return(new File(str));
    }

    public String getFilePath(Context context, String filenameP, String folderN) {
        String str;
        str = context.getFilesDir().getAbsolutePath();
        str += "/" + folderN + "/" + filenameP;
        return str;
    }

    public void deleteFile(Context context, String filenameP, String folderN) {
        String str;
        str = context.getFilesDir().getAbsolutePath();
        str += "/" + folderN + "/" + filenameP;
        File file = new File(str);
        if (file.exists())
            file.delete();
    }

    public void createDirectory(String folderName) {
        String str = Environment.getExternalStorageDirectory().getParent() + "/0";
        str = new File(str).getAbsolutePath();
        str = str + "/" + folderName;
        File file = new File(str);
        if (!file.exists())
            file.mkdir();
    }

    /**
     * Returns false when the source is missing or any exception occurs. Otherwise it copies the
     * source in 1024-byte chunks and overwrites the target. The finally block closes any stream
     * left open when the copy stops early.
     */
    public boolean copyFile(String fileName_origin, String fileName_target) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File tempFile = new File(fileName_origin);
            if (!tempFile.exists())
                return false;
            fis = new FileInputStream(fileName_origin);
            fos = new FileOutputStream(fileName_target);
            byte[] read = new byte[1024];
            int len;

            while ((len = fis.read(read)) != -1) {
                fos.write(read, 0, len);
            }

            fos.flush();
            fos.close();
            fis.close();
            return true;

        } catch (Exception E) {
            return false;
        } finally {
            try { if (fos != null) fos.close(); } catch (IOException e) { }
            try { if (fis != null) fis.close(); } catch (IOException e) { }
        }
    }

    /**
     * The UUID and enabled flag are reset first, so a missing or unreadable file leaves "" and
     * false. A missing key makes sensorUuid null, and parseBoolean of null gives false.
     */
    public void loadSensorInfo(Context context, String fileName, String folderName) {
        sensorUuid = "";
        sensorEnabled = false;

        String str;
        str =  context.getFilesDir().getAbsolutePath();
        str += "/" + folderName + "/" + fileName;
        Properties p = loadProperties(context, str);

        if (p == null)
            return;
        sensorUuid = p.getProperty("str_sensor_uuid");
        sensorEnabled = Boolean.parseBoolean(p.getProperty("b_sensor_enable"));
    }

    /**
     * Only the UUID and enabled flag are written, so a later loadSensorConfig on this file reads
     * haveInfo as false.
     */
    public void saveSensorInfo(Context context, String fileName, String folderName) {
        String str;
        str = context.getFilesDir().getAbsolutePath();
        str += "/" + folderName + "/" + fileName;
        Properties p = new Properties();

        p.put("str_sensor_uuid", sensorUuid);
        p.put("b_sensor_enable", Boolean.toString(sensorEnabled));

        storeProperties(context, str, p);
    }

    /**
     * Returns true at the first enabled file in sorted order, leaving that file's values in the
     * fields. If none is enabled, the fields hold the last file's values. An empty folder returns
     * false and leaves the fields unchanged.
     */
    public boolean scanSensorFiles(Context context, String folderN) {
        int i;
        loadFileList(context, folderN);
        for (i = 0; i < fileNames.length; i++) {
            loadSensorInfo(context, fileNames[i], folderN);
            if (sensorEnabled)
                return true;
        }
        return false;
    }

    public void loadSensorConfig(Context context, String fileName, String folderName) {
        sensorUuid = "";
        sensorEnabled = false;

        String str;
        str =  context.getFilesDir().getAbsolutePath();
        str += "/" + folderName + "/" + fileName;
        Properties p = loadProperties(context, str);

        if (p == null)
            return;
        sensorUuid = p.getProperty("str_sensor_uuid");
        sensorEnabled = Boolean.parseBoolean(p.getProperty("b_sensor_enable"));
        // When haveInfo is true, all six numeric keys must hold integers, or parseInt throws out
        // of this method. When it is false, the six numeric fields keep whatever values they had
        // before.
        haveInfo = Boolean.parseBoolean(p.getProperty("b_haveInfo", "false"));
        if (haveInfo) {
            sensorType = Integer.parseInt((p.getProperty("u8_Type")));
            maxSpeed = Integer.parseInt((p.getProperty("i_maxSpd")));
            minSpeed = Integer.parseInt((p.getProperty("i_minSpd")));
            maxLevel = Integer.parseInt((p.getProperty("i_maxLev")));
            minLevel = Integer.parseInt((p.getProperty("i_minLev")));
            levelNo = Integer.parseInt((p.getProperty("i_LevNo")));
        }
    }

    public void saveSensorConfig(Context context, String fileName, String folderName) {
        String str;
        str = context.getFilesDir().getAbsolutePath();
        str += "/" + folderName + "/" + fileName;
        Properties p = new Properties();

        p.put("str_sensor_uuid", sensorUuid);
        p.put("b_sensor_enable", Boolean.toString(sensorEnabled));

        // b_haveInfo is written only when true, and its absence reads back as false. The reserved
        // fields are never saved.
        if (haveInfo) {
            p.put("b_haveInfo", Boolean.toString(haveInfo));
            p.put("u8_Type", Integer.toString(sensorType));
            p.put("i_maxSpd", Integer.toString(maxSpeed));
            p.put("i_minSpd", Integer.toString(minSpeed));
            p.put("i_maxLev", Integer.toString(maxLevel));
            p.put("i_minLev", Integer.toString(minLevel));
            p.put("i_LevNo", Integer.toString(levelNo));
        }

        storeProperties(context, str, p);
    }

    /**
     * Returns null when the file does not exist or reading it fails, and callers treat null as "no
     * settings".
     */
    public Properties loadProperties(Context context, String path) {
        FileInputStream f;
        Properties p = null;

        try {
            if ((new File(path)).exists()) {
                f = new FileInputStream(path);
                try {
                    p = new Properties();
                    p.load(f);
                } finally {
                    f.close();
                }
            }
        }
        catch (Exception e) {
            e.getMessage();
            e.getMessage();
        }
        return p;
    }

    public void storeProperties(Context context, String path, Properties p) {
        FileOutputStream fo;

        try {
            // Passing false truncates any existing file, so the stored keys replace its old
            // contents.
            fo = new FileOutputStream(path, false);
            try {
                p.store(fo, "store");
            } finally {
                fo.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }    
    }

    public void saveListAsJson(Context context, ArrayList<?> arrayListP) {
        if (arrayListP.size() <= 0)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(arrayListP);
    }
}
