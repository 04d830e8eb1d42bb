package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for PictureSelector's bus event: what happened (e.g. 2771 preview done, 2775 edit done) and the media. */
public class EventEntity {
    public final int what;
    public final List<LocalMedia> medias;

    public EventEntity(int what, List<LocalMedia> medias) {
        this.what = what;
        this.medias = medias == null ? new ArrayList<>() : medias;
    }
}
