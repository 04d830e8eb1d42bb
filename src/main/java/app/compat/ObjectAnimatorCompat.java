/*
 * Wraps setAutoCancel for API 18. When cancel is true, starting the animator cancels any running
 * ObjectAnimator with the same target and properties.
 */
package app.compat;

import android.animation.ObjectAnimator;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class ObjectAnimatorCompat {
    @DoNotInline
    public static void setAutoCancel(@NonNull ObjectAnimator target, boolean cancel) {
        target.setAutoCancel(cancel);
    }
}
