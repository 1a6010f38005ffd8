/*
 * Handles a click in the lucky coin rule tutorial. Id 0 closes the tutorial. Any other id opens
 * LuckyCoinHomeActivity flagged as coming from the tutorial, forwards the status this activity
 * received, and then closes the tutorial.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinHomeActivity;
import jp.co.valvilio.slide.feature.luckycoin.rule.LuckyCoinRuleTutorialActivity;

public final class LuckyCoinRuleTutorialClickListener implements View.OnClickListener {
  // Selects whether the click closes the tutorial or opens the lucky coin home.
  public final int id;
  public final LuckyCoinRuleTutorialActivity activity;

  public LuckyCoinRuleTutorialClickListener(LuckyCoinRuleTutorialActivity activity, int id) {
    this.id = id;
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.id) {
      case 0:
        this.activity.finish();
        return;
      default:
        LuckyCoinRuleTutorialActivity activity = this.activity;
        Intent intent = new Intent(activity, LuckyCoinHomeActivity.class);
        intent.putExtra("TUTORIAL_FLAG", true);
        String status = activity.getIntent().getStringExtra("EXTRA_STATUS");
        // A missing EXTRA_STATUS becomes "{}", which gives a status object with default fields. A
        // present value is parsed and re-serialized, which keeps only the fields
        // SlideLuckyCoinStatusResponse maps and throws if the text is not valid JSON.
        intent.putExtra("EXTRA_STATUS", new Gson().toJson(new Gson().fromJson(status == null ? "{}" : status, SlideLuckyCoinStatusResponse.class)));
        activity.startActivity(intent);
        // Finishing after startActivity removes the tutorial, so Back from the home screen does
        // not return to it.
        activity.finish();
        return;
    }
  }
}
