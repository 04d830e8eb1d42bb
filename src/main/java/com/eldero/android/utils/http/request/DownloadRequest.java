/*
 * Builds a file download: addParam collects query parameters, the setters pick the target, and
 * execute() sends ApiService.downloadFile. The callback variants save the body with
 * DownLoadObserver.saveFile in a map step, then hand the File or the error to the callback; the
 * lifecycle variants also end the chain when the LifecycleProvider says so.
 */
package com.eldero.android.utils.http.request;

import android.os.Environment;
import android.text.TextUtils;

import com.eldero.android.utils.http.api.ApiService;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.common.RxSchedulers;
import com.eldero.android.utils.http.observer.DownLoadObserver;
import com.eldero.android.utilslibrary.SDCardUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;

public class DownloadRequest extends BaseRequest {

    /**
     * Insertion-ordered, so query parameters are sent in the order they were added.
     */
    public Map<String, String> params = new LinkedHashMap<>();
    private String dirName = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS); // 默认下载文件路径
    /**
     * Requests without setFileName all write this name, so a later download replaces an earlier
     * one in the same folder.
     */
    private String fileName = "download_file.tmp"; // 默认下载文件名称

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * 设置文件存放路径
     */
    public DownloadRequest setDirName(String dirName) {
        // Null or empty input keeps the current value, so these setters cannot clear the defaults.
        if (!TextUtils.isEmpty(dirName)) {
            this.dirName = dirName;
        }
        return this;
    }

    /**
     * 设置文件名称
     */
    public DownloadRequest setFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
        return this;
    }

    /**
     * Only builds the cold Observable; nothing is sent until it is subscribed.
     */
    public <T> Observable<ResponseBody> execute() {
        return create(ApiService.class).downloadFile(url, params);
    }

    /**
     * The request subscribes on the scheduler from applySchedulers, and the body is saved inside
     * map on Schedulers.io(). The File then reaches the callback on the main thread.
     */
    public void execute(RequestCallBack<File> callBack) {
        // One observer both receives the result and does the save, so saveFile reports progress
        // through the callback it was built with.
        DownLoadObserver<File> observer = new DownLoadObserver<>(callBack);
        execute()
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        // onProgress calls made during this save come from the io thread, so UI
                        // work in them needs its own switch to the main thread.
                        return observer.saveFile(body, dirName, fileName);
                    }
                })
                .compose(RxSchedulers.<File>applySchedulers())
                .subscribe(observer);
    }

    public <E> void execute(LifecycleProvider<E> lifecycle, RequestCallBack<File> callBack) {
        DownLoadObserver<File> observer = new DownLoadObserver<>(callBack);
        execute()
                .compose(lifecycle.<ResponseBody>bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        return observer.saveFile(body, dirName, fileName);
                    }
                })
                .compose(RxSchedulers.<File>applySchedulers())
                .subscribe(observer);
    }

    public <E> void execute(LifecycleProvider<E> lifecycle, E event, RequestCallBack<File> callBack) {
        DownLoadObserver<File> observer = new DownLoadObserver<>(callBack);
        execute()
                .compose(lifecycle.<ResponseBody>bindUntilEvent(event))
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        return observer.saveFile(body, dirName, fileName);
                    }
                })
                .compose(RxSchedulers.<File>applySchedulers())
                .subscribe(observer);
    }

}
