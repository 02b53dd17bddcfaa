/*
 * Blocking network and file work, so it belongs off the main thread. Its only outputs are the file
 * on disk, the updated BeanDownload fields and the handler messages; every failure is logged, not
 * thrown.
 */
package com.ixmetia.versionupdate;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkTool {

    /**
     * Fetches bean.url into RES_LOAD_FOLDER + bean.name + ".tmp", counting bean.loadedSize and
     * sending REFRESH as bytes arrive; stops once bean.enable turns false. With bytes already
     * loaded it asks only for the rest and appends.
     */
    public static void download2File(Context context, BeanDownload bean, Handler handler) {
        File folder = new File(UPeditionSharaedPopup.RES_LOAD_FOLDER);
        folder.mkdirs();
        File file = new File(folder, bean.name + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(bean.url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (bean.loadedSize > 0) {
                connection.setRequestProperty("Range", "bytes=" + bean.loadedSize + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                Log.e("NetworkTool", "download " + bean.url + ": HTTP " + code);
                return;
            }
            // A 200 means the server sent the whole body despite any Range, so the count restarts
            // and the file is overwritten instead of appended.
            if (code == HttpURLConnection.HTTP_OK) {
                bean.loadedSize = 0;
            }
            // Total is the bytes already held plus this body's length: 4000 loaded and a 6000-byte
            // partial body give 10000.
            bean.size = bean.loadedSize + connection.getContentLengthLong();
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, bean.loadedSize > 0)) {
                int read;
                // enable is checked before each read, so clearing it stops after the current
                // chunk; the partial file stays for a later resume.
                while (bean.enable && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    bean.loadedSize += read;
                    // One message per chunk of up to 8192 bytes, so a large file sends many
                    // REFRESH messages.
                    handler.sendEmptyMessage(UPeditionSharaedPopup.REFRESH);
                }
            }
        } catch (IOException e) {
            Log.e("NetworkTool", "download " + bean.url + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
