/*
 * Same shape as the hide task, but it passes field P and flag 1 to helper a on the enclosing
 * activity.
 */
package app.liveness;

import com.megvii.lv5.sdk.detect.action.ActionLivenessActivity;

public class ShowPreviewTask implements java.lang.Runnable {
   public ShowPreviewTask(final com.megvii.lv5.sdk.detect.action.ActionLivenessActivity$b owner) {
      this.owner = owner;
   }
   @Override
   public void run() {
      ActionLivenessActivity activity = owner.this$0;
      ActionLivenessActivity.a(activity, activity.P, 1);
   }
   public final com.megvii.lv5.sdk.detect.action.ActionLivenessActivity$b owner;
}
