/*
 * When run, takes the enclosing activity from owner and calls the static helper a with that
 * activity, its field Q and the flag 0.
 */
package app.liveness;

import com.megvii.lv5.sdk.detect.action.ActionLivenessActivity;

public class HidePreviewTask implements java.lang.Runnable {
   public HidePreviewTask(final com.megvii.lv5.sdk.detect.action.ActionLivenessActivity$b owner) {
      this.owner = owner;
   }
   @Override
   public void run() {
      ActionLivenessActivity activity = owner.this$0;
      ActionLivenessActivity.a(activity, activity.Q, 0);
   }
   public final com.megvii.lv5.sdk.detect.action.ActionLivenessActivity$b owner;
}
