package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for PictureSelector's media holder: the list handed to the preview screen, too large for an Intent. */
public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public void saveLocalMedia(List<LocalMedia> list) {
        medias = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<LocalMedia> readLocalMedias() {
        return medias;
    }

    public void clearLocalMedia() {
        medias = new ArrayList<>();
    }
}
