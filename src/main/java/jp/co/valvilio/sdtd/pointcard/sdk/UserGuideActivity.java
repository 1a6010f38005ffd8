/*
 * Hosts a paged tutorial with a circle page indicator. The skip button becomes a close button on
 * the last page, and skipping records that the guide was shown before finishing with RESULT_OK.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.sdtd.pointcard.sdk.utility.CirclePageIndicator;

public class UserGuideActivity extends AppCompatActivity {

    public Button skipButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_activity_userguide);

        skipButton = (Button)findViewById(R.id.rpcsdk_skip_button);
        ViewPager tutorialPager = (ViewPager)findViewById(R.id.rpcsdk_userguide_pager);
        // The adapter supplies three pages, which TutorialChangeListener's last-page check relies
        // on.
        tutorialPager.setAdapter(new UserGuideAdapter(getSupportFragmentManager()));

        CirclePageIndicator tutorialCircleIndicator =
                (CirclePageIndicator) findViewById(R.id.rpcsdk_userguide_circle_indicator);
        tutorialCircleIndicator.setViewPager(tutorialPager);
        // The listener is attached to the indicator, which is bound to the pager, so page changes
        // reach it.
        tutorialCircleIndicator.setOnPageChangeListener(new TutorialChangeListener());
    }

    /**
     * Records that the guide was seen before finishing, so the flag is saved whether the user
     * skips early or closes on the last page.
     */
    public void clickSkip(View v) {
        RPCPreferenceUtils.setUserGuideShown(this, true);
        setResult(RESULT_OK);
        finish();
    }

    public class TutorialChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public final void onPageSelected(int position) {
            // Position is zero-based, so position 2 (the third of three pages) switches the label
            // to close.
            if (position + 1 == 3) {
                skipButton.setText(R.string.rpcsdk_close);
            } else {
                skipButton.setText(R.string.rpcsdk_skip);
            }
        }
    }
}
