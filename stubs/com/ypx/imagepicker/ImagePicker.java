package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.ypx.imagepicker.activity.PickerActivity;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/** Stand-in for YImagePicker's entry: a pick or a photo-and-crop runs in PickerActivity and answers the app's listener. */
public class ImagePicker {
    /** A pick waiting for its answer: the options (or the crop settings for a photo) and the app's listener. */
    public static class Request {
        public final MultiPickerBuilder options;
        public final CropConfig crop;
        public final OnImagePickCompleteListener listener;

        Request(MultiPickerBuilder options, CropConfig crop, OnImagePickCompleteListener listener) {
            this.options = options;
            this.crop = crop;
            this.listener = listener;
        }
    }

    private static final SparseArray<Request> REQUESTS = new SparseArray<>();
    private static int nextId;

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /**
     * The presenter is ignored here, while the library uses it for its picker UI and image
     * loading.
     */
    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig config, OnImagePickCompleteListener listener) {
        start(activity, null, config, listener);
    }

    public static synchronized void start(Activity activity, MultiPickerBuilder options, CropConfig crop, OnImagePickCompleteListener listener) {
        int id = ++nextId;
        REQUESTS.put(id, new Request(options, crop, listener));
        activity.startActivity(new Intent(activity, PickerActivity.class).putExtra(PickerActivity.EXTRA_REQUEST, id));
    }

    public static synchronized Request take(int id) {
        Request request = REQUESTS.get(id);
        REQUESTS.remove(id);
        return request;
    }
}
