package com.ypx.imagepicker.presenter;

import java.io.Serializable;

/** Stand-in for YImagePicker's presenter: the app's WeChatPresenter is handed in with each pick (the system picker shows the items). */
public interface IPickerPresenter extends Serializable {
}
