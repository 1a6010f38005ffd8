/*
 * Forwards configuration, integer, multi-window and picture-in-picture events to a
 * FragmentManager, one event type per kind. Every branch first checks I() on the manager and drops
 * the event when it returns false. Each forwarding call passes false as its last argument.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentConsumer implements Consumer {
    public final int kind;
    public final FragmentManager fragmentManager;

    public FragmentConsumer(FragmentManager fragmentManager, int i) {
        this.kind = i;
        this.fragmentManager = fragmentManager;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Configuration configuration = (Configuration) obj;
                FragmentManager fragmentManager = this.fragmentManager;
                if (fragmentManager.I()) {
                    fragmentManager.i(false, configuration);
                    return;
                }
                return;
            case 1:
                // The cast expects a boxed Integer, and any other type throws ClassCastException.
                // Only the exact value 80 is forwarded, so other values are ignored even when I()
                // holds.
                Integer num = (Integer) obj;
                FragmentManager fragmentManager2 = this.fragmentManager;
                if (fragmentManager2.I() && num.intValue() == 80) {
                    fragmentManager2.m(false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) obj;
                FragmentManager fragmentManager3 = this.fragmentManager;
                if (fragmentManager3.I()) {
                    // Only the info's a field reaches the manager; the rest of the info object is
                    // not passed.
                    fragmentManager3.n(multiWindowModeChangedInfo.a, false);
                    return;
                }
                return;
            // Kinds 3 and up, and negative ones, expect a PictureInPictureModeChangedInfo; any
            // other type throws ClassCastException.
            default:
                PictureInPictureModeChangedInfo pictureInPictureModeChangedInfo = (PictureInPictureModeChangedInfo) obj;
                FragmentManager fragmentManager4 = this.fragmentManager;
                if (fragmentManager4.I()) {
                    fragmentManager4.s(pictureInPictureModeChangedInfo.a, false);
                    return;
                }
                return;
        }
    }
}
