/*
 * Stand-in for the AltexImageDownloader library, which no package registry reached here serves.
 * Only what the pages call: writeToDisk, which really downloads the image and saves it.
 */
package com.artjimlop.altex;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class AltexImageDownloader {

    /**
     * Downloads the URL off the main thread into the folder of the public pictures directory,
     * under the file name that ends the URL.
     */
    public static void writeToDisk(Context context, final String url, final String folder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File directory = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), folder);
                File file = new File(directory, url.substring(url.lastIndexOf('/') + 1));
                try (InputStream in = new URL(url).openStream()) {
                    directory.mkdirs();
                    // A plain stream copy, because java.nio.file is missing below API 26 and the
                    // app's minSdk is 21.
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    Log.e("AltexImageDownloader", "Download failed: " + url, e);
                }
            }
        }).start();
    }
}
