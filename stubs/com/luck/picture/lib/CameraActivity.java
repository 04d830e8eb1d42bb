package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PictureSelector fork's camera screen: takes a photo with the system camera, saves it and
 * returns it as "extra_result_media". Field names are the ones the tree's picture/ui pieces use: I = the result
 * list, J = the photo's media.
 */
public class CameraActivity extends PictureBaseActivity {
    public final List<LocalMedia> I = new ArrayList<>();
    public final LocalMedia J = new LocalMedia();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        if (photo != null) {
            File dir = new File(C != null ? C : getCacheDir() + "/PictureSelector/Camera/");
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                J.setPath(file.getAbsolutePath());
                J.setWidth(photo.getWidth());
                J.setHeight(photo.getHeight());
                I.clear();
                I.add(J);
                setResult(RESULT_OK, new Intent().putExtra("extra_result_media", (Serializable) I));
            } catch (IOException e) {
                o(e.getMessage());
            }
        }
        finish();
    }
}
