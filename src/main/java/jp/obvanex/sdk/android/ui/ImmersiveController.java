/*
 * Implements the full-screen controller with View system UI visibility flags. The constructor
 * turns the integer flags into three masks: immersiveFlags is applied while showing, stableFlags
 * is restored on detach, and layoutFlags is tested by the visibility callback. attach registers
 * the callback. applyFlags and the callback set immersiveFlags on the view, and detach removes the
 * callback before it restores stableFlags.
 */
package jp.obvanex.sdk.android.ui;

import android.app.Activity;
import android.view.View;

public class ImmersiveController extends FullScreenController {

    private boolean visible = true;

    private View.OnSystemUiVisibilityChangeListener systemUiListener = new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int uiSystemVisibility) {
            boolean nowVisible = true;
            // If any bit of layoutFlags is set in the new visibility, the listener hears false.
            // Otherwise immersiveFlags are set on the view again before the listener hears true.
            if ((uiSystemVisibility & layoutFlags) != 0) {
                nowVisible = false;
            } else {
                view.setSystemUiVisibility(immersiveFlags);
            }
            listener.onVisibilityChanged(nowVisible);
            visible = nowVisible;
        }
    };

    /**
     * Field initializers run before the constructor body, so the masks start at 0 and LOW_PROFILE
     * and the bit tests only add to them. With flags 0, applyFlags therefore sets 0.
     */
    private int immersiveFlags = 0;
    private int stableFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
    private int layoutFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;

    public ImmersiveController(Activity activity, View view, int flags) {
        super(activity, view, flags);

        // Bit value 2 adds layout-fullscreen to both masks and adds fullscreen to stableFlags.
        if ((flags & 2) != 0) {
            immersiveFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            stableFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        // 6 tests bit values 2 and 4, so flags 2 runs both blocks and flags 4 runs only this one.
        // For example, flags 4 leaves immersiveFlags as LAYOUT_HIDE_NAVIGATION and makes
        // layoutFlags LOW_PROFILE plus HIDE_NAVIGATION.
        if ((flags & 6) != 0) {
            immersiveFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            stableFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            layoutFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public void applyFlags() {
        view.setSystemUiVisibility(immersiveFlags);
    }

    @Override
    public void attach() {
        view.setOnSystemUiVisibilityChangeListener(systemUiListener);
    }

    @Override
    public void detach() {
        // Restores stableFlags. The visibility listener set in attach is removed.
        view.setOnSystemUiVisibilityChangeListener(null);
        // The callback is already removed here, so this change cannot trigger the callback and
        // have immersiveFlags applied again.
        view.setSystemUiVisibility(stableFlags);
    }


}
