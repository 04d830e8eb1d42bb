package net.duohuo.magapp.wjdaily.util

import com.ypx.imagepicker.presenter.IPickerPresenter

/**
 * The picker presenter the screens hand to ImagePicker; the picker's own screens do the showing.
 */
class WeChatPresenter : IPickerPresenter
