/*
 * Holds typed references to a crop screen's views: the relative-layout root, the crop image view,
 * its container and a watermark image. Nothing here looks the views up, so the caller must find
 * each one and pass it to the constructor, and getRoot returns the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ypx.imagepicker.widget.cropimage.CropImageView;

public final class CropBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CropImageView crop;

  @NonNull
  public final RelativeLayout cropVessel;

  @NonNull
  public final ImageView cropWatermark;

  public CropBinding(@NonNull RelativeLayout rootView, @NonNull CropImageView crop,
      @NonNull RelativeLayout cropVessel, @NonNull ImageView cropWatermark) {
    this.rootView = rootView;
    this.crop = crop;
    this.cropVessel = cropVessel;
    this.cropWatermark = cropWatermark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
