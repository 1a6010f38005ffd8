/*
 * Handles key events on a dialog, dismissing it on the back key for each of five kinds. Kinds 0 to
 * 2 and the default report every key as handled, whether or not it is back. Kind 3 returns false
 * for keys other than back.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import jp.co.valvilio.slide.debug.LauncherActivity;
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity;
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
   public final int kind;

   public DialogBackKeyListener(int kind) {
      super();
      this.kind = kind;
   }

   // Key code 4 is KeyEvent.KEYCODE_BACK.
   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Starts true, so every branch except kind 3 reports each key event as consumed, which keeps
      // any key from reaching the dialog's default handling.
      boolean handled = true;
      switch(this.kind) {
      case 0: {
         HomePopUpsHelper.Companion popUpsCompanion = HomePopUpsHelper.Companion;
         if (keyCode == 4 && dialog != null) {
            dialog.dismiss();
         }

         return handled;
      }
      case 1: {
         HomePopUpsHelper.Companion popUpsCompanion = HomePopUpsHelper.Companion;
         // Kind 1 calls dismiss without a null check, so it expects a non-null dialog.
         if (keyCode == 4) {
            dialog.dismiss();
         }

         return handled;
      }
      case 2: {
         HomePopUpsHelper.Companion popUpsCompanion = HomePopUpsHelper.Companion;
         if (keyCode == 4 && dialog != null) {
            dialog.dismiss();
         }

         return handled;
      }
      case 3: {
         LauncherActivity.Companion launcherCompanion = LauncherActivity.Companion;
         // Kind 3 returns false for any other key code so the dialog processes it normally. A back
         // press is still consumed when dialog is null.
         if (keyCode == 4) {
            if (dialog != null) {
               dialog.dismiss();
            }
         } else {
            handled = false;
         }

         return handled;
      }
      default: {
         VideoRewardAdActivity.Companion videoRewardCompanion = VideoRewardAdActivity.Companion;
         if (keyCode == 4 && dialog != null) {
            dialog.dismiss();
         }

         return handled;
      }
      }
   }
}
