/*
 * Reacts to layout changes of a view for one of three owners, chosen by kind. Two of the cases
 * hand all nine layout arguments to a static helper of the owner. The PlayerControlView case is
 * written out here: when the view's size changes while its popup is showing, it places the popup
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.carousel.CarouselLayoutManager;

// kind 0 = CarouselLayoutManager, 1 = PlayerControlView, other = StyledPlayerControlView.
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Target is cast only here, so a target that does not match its kind fails with
        // ClassCastException at the first layout change, not at construction.
        switch (this.kind) {
            case 0:
                CarouselLayoutManager.b(
                        (CarouselLayoutManager) this.target,
                        view,
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom);
                return;
            case 1:
                PlayerControlView self0 = (PlayerControlView) this.target;
                int shortGap = self0.l;
                PopupWindow settingsWindow = self0.k;
                // Only a change in width or height counts. Example: a pure move from left 0, right
                // 100 to left 10, right 110 keeps width 100, so nothing is updated. A change from
                // width 100 to width 120 sets the flag.
                boolean sizeChanged =
                        right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
                // A hidden popup is left alone, so this runs only while the settings window is
                // visible.
                if (sizeChanged && settingsWindow.isShowing()) {
                    self0.q();
                    // Despite its name, this is the x offset handed to update. Example: control
                    // width 1080, popup width 400 and gap 20 give 660, which leaves the gap
                    // between the popup's right edge and the control's right edge.
                    int windowWidth = self0.getWidth() - settingsWindow.getWidth() - shortGap;
                    // Example: popup height 300 and gap 20 give -320, which raises the popup by
                    // its own height plus the gap.
                    int windowPosY = -settingsWindow.getHeight() - shortGap;
                    // Passing -1 for width and height keeps the popup's current size; only its
                    // anchor and offsets change.
                    settingsWindow.update(view, windowWidth, windowPosY, -1, -1);
                }
                return;
            default:
                StyledPlayerControlView.c(
                        (StyledPlayerControlView) this.target,
                        view,
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom);
                return;
        }
    }
}
