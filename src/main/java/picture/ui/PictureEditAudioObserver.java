/*
 * Observes a stream of LocalMedia lists for the audio editing activity. Each subscription is added
 * to activity.l0 when that set exists. A delivered list triggers l(), is posted on the RxBus with
 * code 2775, and closes the activity with a fade. An error only prints, logs and calls l(),
 * leaving the activity open.
 */
package picture.ui;

import android.util.Log;

import com.luck.picture.lib.PictureEditAudioActivity;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PictureEditAudioObserver implements Observer<Object> {
    public final PictureEditAudioActivity activity;

    public PictureEditAudioObserver(PictureEditAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        // l() runs before the post here, while PicturePreviewObserver posts first.
        List<LocalMedia> result = (List<LocalMedia>) object;
        this.activity.l();
        RxBus.getDefault().post(new EventEntity(2775, result));
        this.activity.finish();
        this.activity.overridePendingTransition(0, androidx.appcompat.R.anim.abc_fade_in);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // When l0 is null, the subscription is not added to any set by this observer.
        CompositeDisposable disposables = this.activity.l0;
        if (disposables != null) {
            disposables.add(disposable);
        }
        Log.i("PictureEditAudioActivity", "JDOE===> onSubscribe...");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.i("PictureEditAudioActivity", "JDOE===> onError...");
        this.activity.l();
    }

    @Override
    public void onComplete() {
    }
}
