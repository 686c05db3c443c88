/*
 * Packs a folder tree into one zip file and unpacks a zip file into a folder. zip walks the tree
 * recursively through addEntries, writing one entry per file under its path relative to the source
 * folder. unzip reads the entries in order, checks where each one would land, then writes it. Both
 * use copy to move the bytes, and unzip reports its outcome through an UnzipListener instead of
 * throwing.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives: packs a folder into one file (the feedback mail's sync logs) and unpacks a
 * downloaded archive into a folder.
 */
public class ZipUtils {

    /**
     * Called by unzip after the archive stream is closed: onSuccess once every entry has been
     * written, or onError with the exception message on any IOException.
     */
    public interface UnzipListener {
        void onSuccess();

        void onError(String msg);
    }

    /**
     * Packs every file under srcDir, keeping the paths relative to it. A missing folder gives an
     * empty archive.
     */
    public static void zip(String srcDir, String zipFile) throws IOException {
        File root = new File(srcDir);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            addEntries(out, root, "");
        } finally {
            out.close();
        }
    }

    /**
     * Folders get no entry of their own, only their files, so empty folders are left out;
     * srcDir/logs/a.txt becomes the entry "logs/a.txt". listFiles gives null for a path that is
     * not a readable folder, and that branch then ends.
     */
    private static void addEntries(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                addEntries(out, f, prefix + f.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + f.getName()));
                InputStream in = new FileInputStream(f);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        }
    }

    public static void unzip(String zipFile, String destDir, UnzipListener listener) {
        try {
            File dest = new File(destDir);
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File f = new File(dest, entry.getName());
                    String destPath = dest.getCanonicalPath();
                    String entryPath = f.getCanonicalPath();
                    // The separator in the prefix test rejects a sibling folder whose name starts
                    // the same way: with target /data/out, the path /data/outside/x passes
                    // startsWith("/data/out") but fails startsWith("/data/out/"). Such an entry
                    // stops the whole unzip, and files written before it stay on disk.
                    if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                        throw new IOException("Entry is outside the target folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        f.mkdirs();
                        continue;
                    }
                    // A file entry may come without a folder entry before it, so its parent
                    // folders are created here.
                    f.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(f);
                    try {
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            if (listener != null) listener.onError(e.getMessage());
            return;
        }
        if (listener != null) listener.onSuccess();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
    }
}
