/*
 * Calls the video reward activity's dismissal handler whenever the dialog it listens to is
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity;

public final class VideoRewardDismissListener implements DialogInterface.OnDismissListener {
   public final int kind;
   public final VideoRewardAdActivity activity;

   public VideoRewardDismissListener(VideoRewardAdActivity activity, int kind) {
      super();
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Kind 0, kind 1 and any other value all end in the same handleDialogDismissed call, so kind
      // does not change the outcome, and the dialog argument is not read.
      switch(this.kind) {
      case 0:
         this.activity.handleDialogDismissed();
         return;
      case 1:
         this.activity.handleDialogDismissed();
         return;
      default:
         this.activity.handleDialogDismissed();
      }
   }
}
