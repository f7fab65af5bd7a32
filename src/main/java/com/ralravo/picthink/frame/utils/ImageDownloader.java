/*
 * Worker thread that reads a URL over HttpURLConnection fully into memory, then compares the bytes
 * with every file already in the app's external Pictures folder and writes them under fileName
 * only when none matches. run reports one code to the listener at its end, from this worker
 * thread, so a listener that touches views must move to the main thread itself.
 */
package com.ralravo.picthink.frame.utils;

import android.os.Environment;

import com.ralravo.picthink.frame.base.app.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Saves a picture into the app's Pictures folder on its own thread and reports the result:
 * -1 failed, 0 saved, 1 the same picture is there already.
 */
public class ImageDownloader extends Thread {

    public interface DownloadListener {
        void onResult(int result);
    }

    private final String url;
    private final String fileName;
    private final DownloadListener listener;

    public ImageDownloader(String url, String fileName, DownloadListener listener) {
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        int result;
        try {
            // The whole body is held in one byte array, so memory use grows with the picture's
            // size.
            byte[] data = read(((HttpURLConnection) new URL(url).openConnection()).getInputStream());
            // If external storage is unavailable this is null; listFiles in saved then throws a
            // NullPointerException, caught below as -1.
            File dir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            result = saved(dir, data) ? 1 : 0;
            // Writing only when no copy exists keeps one file per distinct picture, whatever name
            // it was saved under.
            if (result == 0) {
                // FileOutputStream truncates an existing file of that name, so a different picture
                // with the same fileName replaces it.
                OutputStream out = new FileOutputStream(new File(dir, fileName));
                out.write(data);
                out.close();
            }
        } catch (IOException | RuntimeException e) {
            // Network, file and runtime failures all collapse to -1; the listener cannot tell them
            // apart.
            result = -1;
        }
        listener.onResult(result);
    }

    private static boolean saved(File dir, byte[] data) throws IOException {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Comparing lengths first skips reading any file whose size differs; only
                // same-sized files are read and compared byte for byte.
                if (file.length() == data.length && Arrays.equals(read(new FileInputStream(file)), data)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
