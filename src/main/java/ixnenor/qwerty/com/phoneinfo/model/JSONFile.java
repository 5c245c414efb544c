/*
 * File text helpers for the problems and ProblemSet. write replaces a file with the UTF-8 bytes of
 * text, and read returns the whole file decoded as UTF-8. Neither throws on an IO error: write
 * logs and returns, and read logs and returns null. Callers therefore treat null as nothing
 * stored. Streams are closed in finally through close, which ignores errors on close.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the JSON text of the problems and of their sets.
 */
public class JSONFile {
    private static final String TAG = "JSONFile";

    public static void write(String path, String text) {
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so an error partway through can leave
            // it shorter than before.
            out = new FileOutputStream(path);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + path, e);
        } finally {
            close(out);
        }
    }

    /**
     * The file's text, or null when it is missing or cannot be read.
     */
    public static String read(String path) {
        // A missing file returns null without logging; only real read errors are logged.
        if (!new File(path).exists()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + path, e);
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }
}
