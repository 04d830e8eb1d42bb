package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import picture.ui.CameraBitmapSaver;
import picture.ui.CameraResultConsumer;

/**
 * Stand-in for the PictureSelector fork's camera screen: takes a photo with the system camera; picture/ui's
 * CameraBitmapSaver saves it and CameraResultConsumer returns it as "extra_result_media". Field names are the ones the tree's picture/ui pieces use: I = the result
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
            J.setWidth(photo.getWidth());
            J.setHeight(photo.getHeight());
            try {
                // the tree's pieces save the shot and hand it back as "extra_result_media" (and finish)
                new CameraResultConsumer(this).accept(new CameraBitmapSaver(this, photo).apply(""));
                return;
            } catch (Exception e) {
                o(e.getMessage());
            }
        }
        finish();
    }
}
