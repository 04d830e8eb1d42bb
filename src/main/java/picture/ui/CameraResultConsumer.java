/*
 * Ends the camera activity with RESULT_OK, returning the received media list to the caller under
 * the extra_result_media key.
 */
package picture.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.luck.picture.lib.CameraActivity;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

public class CameraResultConsumer implements Consumer<Object> {
    public final CameraActivity activity;

    public CameraResultConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object object) throws Exception {
        // The list must also be Serializable; otherwise the cast below throws ClassCastException
        // before any result is set.
        List<LocalMedia> localMedia = (List<LocalMedia>) object;
        Log.i("com.luck.picture.lib", "JDOE====> finish()");
        Intent intent = new Intent().putExtra("extra_result_media", (Serializable) localMedia);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
