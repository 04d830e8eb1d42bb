package com.luck.picture.lib;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Stand-in for PictureSelector's external image preview: shows the image at the "path" extra through Glide. */
public class PictureExternalPreviewActivity extends PictureBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        Glide.with(image).load(getIntent().getStringExtra("path")).into(image);
    }
}
