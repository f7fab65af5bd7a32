/*
 * Builds a DownloadManager request for the URL, gives it a title, points it at fileName in the
 * shared Downloads folder and enqueues it; the system then runs the download on its own.
 */
package com.ralravo.picthink.frame.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands a download to the system's DownloadManager, which saves the file under Downloads.
 */
public class ApkDownloader {

    public static void download(Context context, String url, String fileName, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        // fileName becomes the saved file's name directly inside the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
