package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's platform. The vendors' apps can't be reached, so a share goes to Android's own
 * share sheet (ACTION_SEND with the title, text and link), and the outcome is reported to the app's listener.
 */
public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener platformActionListener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public PlatformActionListener getPlatformActionListener() { return platformActionListener; }
    public void setPlatformActionListener(PlatformActionListener listener) { this.platformActionListener = listener; }

    /**
     * Unlike ShareSDK, which sends the share through the named platform's app or API, this stub
     * opens Android's share chooser whatever the platform, with the title, text and link only; the
     * image URL and bitmap are never read.
     */
    public void share(ShareParams params) {
        PlatformActionListener listener = platformActionListener;
        Context context = MobSDK.getContext();
        if (context == null || !MobSDK.isPolicyGranted()) {
            if (listener != null) listener.onError(this, ACTION_SHARE, new IllegalStateException("privacy policy not granted"));
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{params.getText(), params.getUrl() != null ? params.getUrl() : params.getTitleUrl()}) {
            if (!TextUtils.isEmpty(part)) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getTitle()).putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            context.startActivity(Intent.createChooser(send, params.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(this, ACTION_SHARE, e);
            return;
        }
        // onComplete fires as soon as the chooser opens, not once the user has shared, and
        // onCancel is never called in this stub.
        if (listener != null) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("platform", name);
            result.put("shareType", params.getShareType());
            listener.onComplete(this, ACTION_SHARE, result);
        }
    }

    /** What a share carries. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl = "";
        private Bitmap imageData;
        private int shareType;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTitleUrl() { return titleUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public Bitmap getImageData() { return imageData; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
