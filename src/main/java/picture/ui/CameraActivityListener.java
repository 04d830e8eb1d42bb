/*
 * Ties a CameraActivity to the CameraCallback interface by keeping a reference to it, and declares
 * no methods of its own.
 */
package picture.ui;

import camera.CameraCallback;

import com.luck.picture.lib.CameraActivity;

public class CameraActivityListener implements CameraCallback {
    public final CameraActivity activity;

    public CameraActivityListener(CameraActivity activity) {
        this.activity = activity;
    }
}
