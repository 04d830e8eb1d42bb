package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

/** Stand-in for YImagePicker's result callback that also hears of a failed or cancelled pick. */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
