/*
 * Observes a stream of LocalMedia lists for the preview activity and registers each subscription
 * in activity.g0 when it exists. A delivered list is posted on the RxBus with code 2771, after
 * which l() is called and the activity finishes. An error only prints, logs and calls l(), so the
 * activity stays open.
 */
package picture.ui;

import android.util.Log;

import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PicturePreviewObserver implements Observer<Object> {
    public final PicturePreviewActivity activity;

    public PicturePreviewObserver(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        CompositeDisposable disposables = this.activity.g0;
        if (disposables != null) {
            disposables.add(disposable);
        }
        Log.i("PicturePreviewActivity", "JDOE===> 处理中...");
    }

    @Override
    public void onNext(Object object) {
        List<LocalMedia> localMedia = (List<LocalMedia>) object;
        // The post comes before finish, so the list is sent while the activity is still running.
        RxBus.getDefault().post(new EventEntity(2771, localMedia));
        this.activity.l();
        this.activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.i("PicturePreviewActivity", "JDOE===> onError...");
        this.activity.l();
    }

    @Override
    public void onComplete() {
    }
}
