/*
 * Defers a static call on zf with a test suite activity and a LevelPlay banner view stored at
 * construction: kind 0 calls zf.d, and every other value calls zf.c. Both objects stay referenced
 * until run executes or the runnable is dropped.
 */
package unnamed;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

public final class TestSuiteRunnable2 implements Runnable {

    public final int kind;

    public final TestSuiteActivity activity;

    public final LevelPlayBannerAdView bannerAdView;

    public TestSuiteRunnable2(TestSuiteActivity testSuiteActivity, LevelPlayBannerAdView levelPlayBannerAdView, int kind) {
        this.kind = kind;
        this.activity = testSuiteActivity;
        this.bannerAdView = levelPlayBannerAdView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.ironsource.zf.d(this.activity, this.bannerAdView);
                return;
            default:
                com.ironsource.zf.c(this.activity, this.bannerAdView);
                return;
        }
    }
}
