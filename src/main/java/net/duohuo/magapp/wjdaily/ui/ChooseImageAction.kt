/*
 * Lets the user pick media for the post being edited in CircleEditActivity and feeds the result
 * back into that activity's image grid. It copies the grid's real items, meaning everything except
 * the add marker, into ImagePicker items and passes them to the picker as its pre-selection. If
 * any of those items already has an ".mp4" path, it shows a toast instead of opening the picker.
 * When the first picked item is a video, that video is stored in ImagesObservable and
 * PicturePreviewActivity is started. Otherwise the new images are inserted ahead of the trailing
 * add marker, and refreshAddItem runs last to settle the marker.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.os.Bundle
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.entity.LocalMedia
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.WeChatPresenter
import com.luck.picture.lib.observable.ImagesObservable

class ChooseImageAction(private val activity: CircleEditActivity) : () -> Unit {
    override fun invoke() {

        val checkList = java.util.ArrayList<ImageItem>()
        // The add marker has the placeholder path addMarkerPath, so it is filtered out and the
        // picker only sees real files.
        activity.baseImageAdapter.items!!.filter { it.path != activity.addMarkerPath }.forEach {
            val itemImage = ImageItem()
            itemImage.path = it.path
            checkList.add(itemImage)
        }
        // Uses contains rather than endsWith, so any path with ".mp4" anywhere in it counts as a
        // video and blocks the picker.
        val localMedia = checkList.firstOrNull {
            it.path.contains(".mp4")
        }

        if (localMedia == null) {

            ImagePicker.withMulti(WeChatPresenter()).setMaxCount(activity.maxImageCount) //最大选择图片数量
                .setColumnCount(4) //列表的列数
                .mimeTypes(MimeType.JPEG, MimeType.MP4).filterMimeTypes(
                    MimeType.GIF
                ).showCamera(false).setPreview(true).setLastImageList(checkList)
                .setPreviewVideo(false).setVideoSinglePick(false)
                .setSinglePickImageOrVideoType(true).setSinglePickWithAutoComplete(false)
                .setOriginal(true).setDefaultOriginal(false).setSelectMode(0)
                .setMaxVideoDuration(50_000L)
                .setMinVideoDuration(2_000L)
                .pick(activity) {
                    // An empty result, such as a cancelled pick, changes nothing; otherwise only
                    // the first picked item decides between the video branch and the image branch.
                    if (it.isNotEmpty()) {
                        if (it[0].isVideo) {
                            val itemImage = LocalMedia()
                            val itemIt = it[0]
                            itemImage.path = itemIt.path
                            // The numeric mimeType and the bundle extras below are handed to the
                            // library as they stand; the video itself travels through
                            // ImagesObservable, while "selectList" is sent empty.
                            itemImage.mimeType = 2
                            itemImage.duration = itemIt.duration
                            itemImage.width = itemIt.width
                            itemImage.height = itemIt.height
                            itemImage.pictureType = itemIt.mimeType
                            val list = listOf(itemImage)
                            val bundle = Bundle()
                            ImagesObservable.getInstance().saveLocalMedia(list)
                            bundle.putSerializable("selectList", ArrayList<LocalMedia>())
                            val absPath = CommonUtil.getBaseSubDir("temp/video")
                            bundle.putString(
                                "directory_path", "$absPath/"
                            )
                            bundle.putInt("position", 0)
                            bundle.putInt("media", 2)
                            val intent = Intent(activity, PicturePreviewActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        } else {

                            val list = mutableListOf<LocalMedia>()
                            // Skips any picked item whose path is already in the grid, so
                            // pre-selected items returned again are not duplicated. For example, a
                            // grid of [a, b, add] and a pick of [a, b, c] give list = [c].
                            it.forEach { itemIt ->
                                if (activity.baseImageAdapter.items?.firstOrNull { it.path == itemIt.path } == null) {
                                    val itemImage = LocalMedia()
                                    itemImage.path = itemIt.path
                                    itemImage.height = itemIt.height
                                    itemImage.width = itemIt.width
                                    list.add(itemImage)
                                }
                            }
                            // Inserting at size - 1 puts the new items just before the last entry,
                            // the add marker, so [a, b, add] becomes [a, b, c, add].
                            activity.baseImageAdapter.items!!.addAll(
                                activity.baseImageAdapter.items!!.size - 1,
                                list
                            )
                            activity.baseImageAdapter.notifyDataSetChanged()
                            // Drops the add marker if this pick brought the grid up to
                            // maxImageCount real items.
                            activity.refreshAddItem()
                        }
                    }


                }

        } else {
            showToast(activity, "最多只能选择一个视频")
        }
    }
}
