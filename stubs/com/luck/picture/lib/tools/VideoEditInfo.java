package com.luck.picture.lib.tools;

import java.io.Serializable;

/** Stand-in for PictureSelector's video frame: the saved frame's path and its time in the video (ms). */
public class VideoEditInfo implements Serializable {
    public String path;
    public long time;
}
