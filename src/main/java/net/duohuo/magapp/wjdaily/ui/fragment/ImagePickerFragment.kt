/*
 * Shows the image from the "url" argument full screen in a zoomable CropImageView over a
 * background taken from "bgColor". Tapping the image closes the activity. Tapping the save view
 * has Glide download the original file and passes it to SaveImageListener, which stores it in the
 * gallery.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.ypx.imagepicker.widget.cropimage.CropImageView
import app.binding.CropBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

/**
 * @Description 图片浏览器Fragment
 */
class ImagePickerFragment : BaseFragment() {
    override val binding get() = viewBinding as CropBinding


    /**
     * id changes to fi_saveView only when the crop view is found but the save view is missing; the
     * RelativeLayout root fills two binding slots.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CropBinding {
        val view = inflater.inflate(R.layout.fragment_imagepicker, container, false)
        // id of the child view looked up last, reported if it is missing
        var id = R.id.fi_imageView
        val cropView = ViewBindings.findChildViewById<CropImageView>(view, R.id.fi_imageView)
        if (cropView != null) {
            val rootLayout = view as RelativeLayout
            val previewImage = ViewBindings.findChildViewById<ImageView>(view, R.id.fi_saveView)
            if (previewImage != null) {
                return CropBinding(rootLayout, cropView, rootLayout, previewImage)
            }
            id = R.id.fi_saveView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * No view model is used.
     */
    override fun getViewModels(): Array<BaseVm>? {
        return null
    }

    override fun initViews() {
        binding!!.run {
            // Allows bounce at the edges and zoom up to 7 times, with crop lines hidden.
            crop.setBounceEnable(true)
            crop.enable()
            crop.setShowImageRectLine(false)
            crop.setCanShowTouchLine(false)
            crop.setMaxScale(7f)
            crop.clickWithTrigger {
                requireActivity().finish()
            }
            // Color.BLACK applies only when arguments is null; a bundle without "bgColor" gives
            // getInt's default of 0.
            root.setBackgroundColor(arguments?.getInt("bgColor") ?: Color.BLACK)
            // Without a url nothing is loaded and the save view gets no click handler.
            arguments?.getString("url")?.let { url ->
                Glide.with(crop)
                    .asDrawable()
                    .load(url)
                    .into(crop)
                cropWatermark.clickWithTrigger {
                    // downloadOnly yields the cached source File; preload runs the request without
                    // a view target, so the listener does the work.
                    Glide.with(requireContext()).downloadOnly().load(url).listener(SaveImageListener(this@ImagePickerFragment))
                        .preload()
                }
            }
        }
    }
}
