/*
 * On each animation frame, combines the animated value with from and to through FloatMath.lerp. It
 * then pushes the result to the native session's progress, skipping the update when the session
 * has no handle.
 */
package app.liveness;

import com.megvii.lv5.lib.jni.MegSnake;

public class ProgressAnimListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
   public ProgressAnimListener(final float from, final float to) {
      this.from = from;
      this.to = to;
   }
   @Override
   public void onAnimationUpdate(final android.animation.ValueAnimator animation) {
      // getAnimatedValue is cast to float, so the animator must be built with float values or this
      // throws ClassCastException.
      float t = (float) animation.getAnimatedValue();
      float f = FloatMath.lerp(to, from, t, from);
      long handle = snake.SnakeManager.Holder.instance.session.handle;
      // a zero handle means no native instance exists
      if (handle != 0L) {
         MegSnake.nativeSetProgress(handle, f);
      }
   }
   public final float from;
   public final float to;
}
