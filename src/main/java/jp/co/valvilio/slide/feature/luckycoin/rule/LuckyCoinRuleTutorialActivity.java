/*
 * Shows the tutorial rule layout and treats both buttons as required: if either is missing,
 * onCreate throws instead of showing a partial screen.
 */
package jp.co.valvilio.slide.feature.luckycoin.rule;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import jp.co.valvilio.slide.BaseActivity;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinRuleTutorialBinding;

import unnamed.LuckyCoinRuleTutorialClickListener;

/**
 * Tutorial rule screen; both buttons are required and get LuckyCoinRuleTutorialClickListener with indices
 * 0 and 1.
 */
public class LuckyCoinRuleTutorialActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewUtils.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_lucky_coin_rule_tutorial, null, false);
        // Starts as btn_cancel because cancel is looked up first.
        int missingId = R.id.btn_cancel;
        LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            // Moved to btn_play before that lookup, so the error names whichever view failed. For
            // example, if cancel is found and play is not, the exception names btn_play.
            missingId = R.id.btn_play;
            LinearLayout btnPlay = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_play);
            if (btnPlay != null) {
                // The binding is built only after both views are confirmed non-null.
                setContentView(new ActivityLuckyCoinRuleTutorialBinding((LinearLayout) view, btnCancel, btnPlay).getRoot());
                btnCancel.setOnClickListener(new LuckyCoinRuleTutorialClickListener(this, 0));
                btnPlay.setOnClickListener(new LuckyCoinRuleTutorialClickListener(this, 1));
                return;
            }
        }
        // Reached only when a button lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
