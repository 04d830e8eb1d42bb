package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/** Stand-in for YImagePicker's multi-pick options; pick() opens the system picker with them. */
public class MultiPickerBuilder {
    public final IPickerPresenter presenter;
    public int maxCount = 9;
    public int columnCount = 4;
    public int selectMode;
    public final Set<MimeType> mimeTypes = EnumSet.noneOf(MimeType.class);
    public final Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);
    public long maxVideoDuration;
    public long minVideoDuration;
    public boolean showCamera;
    public boolean preview;
    public boolean previewVideo;
    public boolean videoSinglePick;
    public boolean singlePickImageOrVideoType;
    public boolean singlePickWithAutoComplete;
    public boolean original;
    public boolean defaultOriginal;
    public int cropRectMinMargin;
    public final ArrayList<ImageItem> lastImageList = new ArrayList<>();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }
    public MultiPickerBuilder setColumnCount(int columnCount) { this.columnCount = columnCount; return this; }
    public MultiPickerBuilder setSelectMode(int selectMode) { this.selectMode = selectMode; return this; }
    public MultiPickerBuilder mimeTypes(MimeType... types) { return mimeTypes(new java.util.HashSet<>(Arrays.asList(types))); }
    public MultiPickerBuilder mimeTypes(Set<MimeType> types) { mimeTypes.clear(); mimeTypes.addAll(types); return this; }
    public MultiPickerBuilder filterMimeTypes(MimeType... types) { filterMimeTypes.addAll(Arrays.asList(types)); return this; }
    public MultiPickerBuilder setMaxVideoDuration(long duration) { this.maxVideoDuration = duration; return this; }
    public MultiPickerBuilder setMinVideoDuration(long duration) { this.minVideoDuration = duration; return this; }
    public MultiPickerBuilder showCamera(boolean showCamera) { this.showCamera = showCamera; return this; }
    public MultiPickerBuilder setPreview(boolean preview) { this.preview = preview; return this; }
    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) { this.previewVideo = previewVideo; return this; }
    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) { this.videoSinglePick = videoSinglePick; return this; }
    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean single) { this.singlePickImageOrVideoType = single; return this; }
    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean auto) { this.singlePickWithAutoComplete = auto; return this; }
    public MultiPickerBuilder setOriginal(boolean original) { this.original = original; return this; }
    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) { this.defaultOriginal = defaultOriginal; return this; }
    public MultiPickerBuilder cropRectMinMargin(int margin) { this.cropRectMinMargin = margin; return this; }

    public MultiPickerBuilder setLastImageList(List<ImageItem> list) {
        lastImageList.clear();
        if (list != null) lastImageList.addAll(list);
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.start(activity, this, null, listener);
    }
}
