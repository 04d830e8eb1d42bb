package com.ypx.imagepicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for YImagePicker's picker screen: it asks the system picker (or the camera, for a photo to crop)
 * and hands the chosen media, copied to local files, to the app's listener.
 */
public class PickerActivity extends Activity {
    public static final String EXTRA_REQUEST = "request";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ImagePicker.Request request = ImagePicker.take(getIntent().getIntExtra(EXTRA_REQUEST, 0));
        if (request == null) {
            finish();
            return;
        }
        Intent ask;
        if (request.crop != null) {
            // Unlike the library, which shows its own camera and crop screens, the stub asks the
            // system camera without an output file. The photo it gets back is the small thumbnail
            // in the "data" extra, and its centre is then cut with no crop screen.
            ask = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            // The library shows its own gallery, but this stub asks the system document picker
            // instead.
            ask = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            List<String> names = new ArrayList<>();
            for (MimeType type : request.options.mimeTypes) {
                if (!request.options.filterMimeTypes.contains(type)) names.add(type.getMimeTypeName());
            }
            ask.setType(names.size() == 1 ? names.get(0) : "*/*");
            if (names.size() > 1) ask.putExtra(Intent.EXTRA_MIME_TYPES, names.toArray(new String[0]));
            ask.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.options.maxCount > 1);
        }
        pending = request;
        try {
            startActivityForResult(ask, 1);
        } catch (ActivityNotFoundException e) {
            fail(request.crop != null ? PickerError.TAKE_PHOTO_FAILED : PickerError.MEDIA_NOT_FOUND);
        }
    }

    private ImagePicker.Request pending;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker.Request request = pending;
        pending = null;
        if (request == null) return;
        if (resultCode != RESULT_OK || data == null) {
            fail(PickerError.CANCEL);
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        try {
            if (request.crop != null) {
                Bundle extras = data.getExtras();
                Bitmap photo = extras == null ? null : (Bitmap) extras.get("data");
                if (photo == null) {
                    fail(PickerError.TAKE_PHOTO_FAILED);
                    return;
                }
                items.add(cropped(photo, request.crop));
            } else {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                MultiPickerBuilder options = request.options;
                items.addAll(options.lastImageList);
                for (Uri uri : uris) {
                    if (items.size() >= options.maxCount) break;
                    ImageItem item = copy(uri);
                    if (accepted(item, options)) items.add(item);
                }
            }
        } catch (IOException e) {
            fail(PickerError.MEDIA_NOT_FOUND);
            return;
        }
        request.listener.onImagePickComplete(items);
        finish();
    }

    private void fail(PickerError error) {
        ImagePicker.Request request = pending;
        pending = null;
        if (request != null && request.listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) request.listener).onPickFailed(error);
        }
        finish();
    }

    private static boolean accepted(ImageItem item, MultiPickerBuilder options) {
        MimeType type = null;
        for (MimeType t : MimeType.values()) if (t.getMimeTypeName().equals(item.mimeType)) type = t;
        if (type != null && (options.filterMimeTypes.contains(type) || !options.mimeTypes.isEmpty() && !options.mimeTypes.contains(type))) return false;
        if (!item.isVideo()) return true;
        return item.duration >= options.minVideoDuration && (options.maxVideoDuration <= 0 || item.duration <= options.maxVideoDuration);
    }

    private File newFile(String suffix, boolean dcim) {
        File dir = new File(dcim ? getExternalFilesDir(Environment.DIRECTORY_DCIM) : getCacheDir(), "picker");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + dir.list().length + suffix);
    }

    private ImageItem copy(Uri uri) throws IOException {
        ContentResolver resolver = getContentResolver();
        ImageItem item = new ImageItem();
        item.setUri(uri);
        item.mimeType = resolver.getType(uri);
        File file = newFile("", false);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("no stream for " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        item.path = file.getAbsolutePath();
        if (item.isVideo()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(item.path);
                item.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                item.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                item.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                // unreadable video: no size or duration
            } finally {
                retriever.release();
            }
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.path, bounds);
            item.width = bounds.outWidth;
            item.height = bounds.outHeight;
        }
        return item;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The photo, and its centre cut to the crop ratio (and masked to a circle when asked). */
    private ImageItem cropped(Bitmap photo, CropConfig crop) throws IOException {
        ImageItem item = new ImageItem();
        item.mimeType = "image/jpeg";
        item.path = save(photo, newFile(".jpg", crop.isSaveInDCIM()), Bitmap.CompressFormat.JPEG);
        int w = photo.getWidth(), h = photo.getHeight();
        int cw = Math.min(w, h * crop.getCropRatioX() / crop.getCropRatioY());
        int ch = Math.min(h, cw * crop.getCropRatioY() / crop.getCropRatioX());
        Bitmap cut = Bitmap.createBitmap(photo, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (crop.isCircle()) {
            Bitmap round = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cut, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawOval(0, 0, cw, ch, paint);
            cut = round;
        }
        item.cropUrl = save(cut, newFile(crop.isCircle() ? ".png" : ".jpg", crop.isSaveInDCIM()),
                crop.isCircle() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        item.width = cut.getWidth();
        item.height = cut.getHeight();
        return item;
    }

    private static String save(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file.getAbsolutePath();
    }
}
