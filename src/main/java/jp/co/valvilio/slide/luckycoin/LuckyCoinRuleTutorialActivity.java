/*
 * Shows the lucky-coin rules screen: Cancel closes it, and Play opens the lucky-coin home screen
 * in tutorial mode, passes on the status it received as JSON, then closes itself.
 */
package jp.co.valvilio.slide.luckycoin;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import jp.co.valvilio.api.slide.model.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.BaseActivity;
import jp.co.valvilio.slide.R;

public class LuckyCoinRuleTutorialActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_coin_rule_tutorial);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_cancel)
    public void back() {
        finish();
    }

    /**
     * Finishes this screen after starting the home screen, so Back from the home screen does not
     * return here.
     */
    @OnClick(R.id.btn_play)
    public void startTutorial() {
        Intent intent = new Intent(this, LuckyCoinHomeActivity.class);
        intent.putExtra("TUTORIAL_FLAG", true);
        // A missing status becomes "{}", so the Gson round trip yields a default object and the
        // home screen always receives a JSON status.
        String statusStr = getIntent().getStringExtra("EXTRA_STATUS");
        if (statusStr == null) {
            statusStr = "{}";
        }
        SlideLuckyCoinStatusResponse status = new Gson().fromJson(statusStr, SlideLuckyCoinStatusResponse.class);
        intent.putExtra("EXTRA_STATUS", new Gson().toJson(status));
        startActivity(intent);
        finish();
    }

}
