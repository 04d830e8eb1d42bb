package com.ypx.imagepicker.bean;

/** Stand-in for YImagePicker's failure reasons. */
public enum PickerError {
    CANCEL,
    MEDIA_NOT_FOUND,
    TAKE_PHOTO_FAILED
}
