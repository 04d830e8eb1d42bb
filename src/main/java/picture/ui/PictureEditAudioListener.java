/*
 * Keeps a reference to the audio editing activity as its EditAdapter callback and declares no
 * methods itself.
 */
package picture.ui;

import com.luck.picture.lib.PictureEditAudioActivity;

import editor.EditAdapter;

public class PictureEditAudioListener implements EditAdapter.Callback {
    public final PictureEditAudioActivity activity;

    public PictureEditAudioListener(PictureEditAudioActivity activity) {
        this.activity = activity;
    }
}
