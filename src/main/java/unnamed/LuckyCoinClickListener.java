/*
 * Click listener for the lucky coin fragment that forwards each click and its view to one of five
 * fragment handlers, chosen by kind.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment;

public final class LuckyCoinClickListener implements View.OnClickListener {
    public final LuckyCoinFragment fragment;
    public final int kind;

    public LuckyCoinClickListener(LuckyCoinFragment luckyCoinFragment, int kind) {
        this.kind = kind;
        this.fragment = luckyCoinFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 falls through to onFirstActionClick after the switch, kinds 1, 2 and 3 map to the
        // second, third and fourth handlers, and every other kind, not only 4, reaches
        // onFifthActionClick.
        switch (kind) {
            default: {
                LuckyCoinFragment.onFifthActionClick(fragment, view);
                return;
            }

            case 3: {
                LuckyCoinFragment.onFourthActionClick(fragment, view);
                return;
            }

            case 2: {
                LuckyCoinFragment.onThirdActionClick(fragment, view);
                return;
            }

            case 1: {
                LuckyCoinFragment.onSecondActionClick(fragment, view);
                return;
            }

            case 0:
        }
        LuckyCoinFragment.onFirstActionClick(fragment, view);
    }
}
