/*
 * Static helpers for files and folders: creating a file along with its parent folders, writing and
 * reading text, listing, and recursive deletion. The String overloads only wrap their argument in
 * a File and call the File version. Errors are swallowed and turned into null, false, an empty
 * list or partial text, so callers learn of failure only through those return values.
 */
package app.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    /*判断文件是否存在,若不存在则创建一个*/
    public static File ensureFileExists(File file){
        // Returns the file unchanged when something already exists at that path, even a directory.
        // Otherwise it creates missing parents, then an empty file, and returns null if creation
        // throws IOException.
        try{
            if (!file.exists()){
                File parent=file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (!file.exists())
                    file.createNewFile();
            }
        }
        catch (IOException e){
            return null;
        }
        return  file;
    }

    public static File ensureFileExists(String path){
        return ensureFileExists(new File(path));
    }

    public static File ensureFileExists(String directory,String filename){
        return ensureFileExists(new File(directory,filename));
    }


    public static boolean writeText(File file, String text){
        return writeText(file,text,false);
    }

    public static boolean writeText(File file, String text,boolean append){
        // A null file or empty text returns false before anything is touched, so an empty string
        // can never truncate an existing file.
        if (file==null || TextUtils.isEmpty(text))
            return false;
        // If ensureFileExists returns null here, the FileOutputStream constructor throws and the
        // catch returns false.
        if (!file.exists())
            file =ensureFileExists(file);
        //写入内容
        FileOutputStream outputStream = null;
        // append false truncates the file before writing. The text is encoded with the platform
        // default charset, while readText decodes as UTF-8.
        try {
            //文件写入流封装
            outputStream = new FileOutputStream(file,append);
            //写字符串
            outputStream.write(text.getBytes());
        }catch (Exception e){
            return false;
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
            }
        }

        return  true;
    }



    public static boolean writeText(String path, String text,boolean append){
        return writeText(new File(path),text,append);
    }

    public static boolean writeText(String path, String text){
        return writeText(path,text,false);
    }


    /*删除文件或文件夹*/
    public static void deleteRecursively(File file){
        // Deletes depth first, children before their folder, because a non-empty directory cannot
        // be removed. Any exception is swallowed, so the caller can't tell whether everything was
        // deleted.
        try {
            if (!file.exists()) return;
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    deleteRecursively(files[i]); // 把每个文件用这个方法进行迭代
                }
            }
            file.delete(); // 删除文件夹
        }
        catch (Exception e){}
    }



    /*删除文件或文件夹*/
    public static void deleteRecursively(String path){
        deleteRecursively(new File(path));
    }


    public static List<File> listFiles(File directory){
        ArrayList<File> files=new ArrayList<>();
        // File.listFiles returns null for a non-directory or an I/O error, and that case yields an
        // empty list. The order is whatever the file system returns.
        File[] subfiles=directory.listFiles();
        //列出文件
        if (subfiles!=null){
            for (File item: subfiles){
                files.add(item);
            }
        }
        return files;
    }


    public static List<File> listFiles(String directory){
        return listFiles(new File(directory));
    }


    /*读取文件*/
    public static String readText(File file) {
        // Lines are read as UTF-8 and joined without separators, so "a\nb" comes back as "ab". A
        // missing file or a read error returns the text read so far, which is empty if nothing was
        // read.
        StringBuilder result = new StringBuilder();
        BufferedReader br = null;
        try {//构造一个BufferedReader类来读取文件
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file),"utf-8"));
            String s = null;
            while ((s = br.readLine()) != null) {//使用readLine方法，一次读一行
              result.append(s);
            }
        } catch (Exception e) {

        } finally {
            try {
                br.close();
            } catch (Exception e) {
            }

        }


        return result.toString();
    }


    public static String readText(String directory,String filename){
        return readText(new File(directory,filename));
    }

    public static String readText(String path){
        return readText(new File(path));
    }


}
