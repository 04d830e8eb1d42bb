package com.eldero.android.utils.http.callback;

import java.io.File;

/** Stand-in for the eldero SDK's download callback: the saved file, and the percent saved so far of total bytes. */
public interface DownloadCallBack extends RequestCallBack<File> {
    void onProgress(int progress, long total);
}
