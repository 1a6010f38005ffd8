/*
 * Measures the default display when the activity is created and keeps its height in pixels in
 * displayHeight, so subclasses can read it once super.onCreate has returned.
 */
package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

public class DisplayActivity extends Activity {
   public int displayHeight;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      DisplayMetrics metrics = this.getResources().getDisplayMetrics();
      Display display = this.getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      this.displayHeight = size.y;
      int densityDpi = metrics.densityDpi;
   }
}
