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
      VideoRewardAdActivity.Companion companion;
      switch(this.kind) {
      case 0:
         companion = VideoRewardAdActivity.Companion;
         this.activity.handleDialogDismissed();
         return;
      case 1:
         companion = VideoRewardAdActivity.Companion;
         this.activity.handleDialogDismissed();
         return;
      default:
         companion = VideoRewardAdActivity.Companion;
         this.activity.handleDialogDismissed();
      }
   }
}
