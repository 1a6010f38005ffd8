package unnamed;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import jp.co.valvilio.slide.common.util.UserGuideHelper;

/**
 * R8-merged callback; mode picks the case. Modes 2 (GuideWebViewActivity) and 3
 * (SimpleWebViewActivity) are the dismiss listeners of the week box tooltip: any dismissal
 * records that tooltip as shown, so it is not offered again.
 */
public final class LockscreenAdsTransform implements SimpleTooltip.OnDismissListener {
    public final int mode;

    public LockscreenAdsTransform(int mode) {
        this.mode = mode;
    }

    @Override
    public void onDismiss(SimpleTooltip tooltip) {
        switch (mode) {
            case 2:
            case 3:
                UserGuideHelper.markShown(UserGuideHelper.ViewWithTooltip.WEEK_BOX_TIP);
                break;
            default:
                break;
        }
    }
}
