/*
 * Adds to the callback observer a method that writes a ResponseBody to disk; DownloadRequest calls
 * it in its map step before the File reaches the callback.
 */
package com.eldero.android.utils.http.observer;

import com.eldero.android.utils.http.callback.DownloadCallBack;
import com.eldero.android.utils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownLoadObserver<T> extends CallbackObserver<T> {

    public DownLoadObserver(RequestCallBack<T> callBack) {
        super(callBack);
    }

    public File saveFile(ResponseBody body, String dirName, String fileName) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        int count = 0;
        long total = 0;
        // Copies in 2048-byte chunks, with count holding each read's size and total the running
        // sum.
        byte[] data = new byte[2048];
        try {
            inputStream = body.byteStream();
            long length = body.contentLength();
            File dir = new File(dirName); // 获取文件夹路径
            if (!dir.exists()) { // 创建文件夹
                dir.mkdirs();
            }
            // An existing file with this name is truncated and overwritten.
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file); // 创建文件
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                fos.write(data,0,count); // 写文件
                if (callBack instanceof DownloadCallBack) {
                    // Progress goes only to a DownloadCallBack, on the thread doing the save; 100
                    // * total is a long, so with length 10000 and 6144 bytes read it gives 61.
                    int progress = (int)(100 * total / length);
                    ((DownloadCallBack) callBack).onProgress(progress, length);
                }
            }
            fos.flush();
            return file;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
