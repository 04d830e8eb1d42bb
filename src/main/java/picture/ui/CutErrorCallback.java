/*
 * Turns a video-cut error code into a Message whose what is -11 and sends it through activity.m0.
 */
package picture.ui;

import android.os.Message;

import com.luck.picture.lib.PictureEditAudioActivity;

import app.media.util.VideoCutter;

public class CutErrorCallback implements VideoCutter.CutListener {
    public final PictureEditAudioActivity activity;

    public CutErrorCallback(PictureEditAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showCutError(int code) {
        Message message = new Message();
        message.what = -11;
        // Codes -10 and -9 each get their own text: file missing and cut stopped. Every other code
        // gets the generic cut-failure text.
        switch (code) {
            case -10:
                message.obj = "视频文件不存在";
                break;
            case -9:
                message.obj = "停止裁剪";
                break;
            default:
                message.obj = "裁剪失败";
                break;
        }
        this.activity.m0.sendMessage(message);
    }
}
