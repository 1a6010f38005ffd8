/*
 * Runs one of three static MRAIDPresenter methods on a stored presenter as a Runnable, for posting
 * to a thread or handler. Kind 0 calls a, kind 1 calls b, and any other kind calls c.
 */
package unnamed;

import com.vungle.ads.internal.presenter.MRAIDPresenter;

public final class MraidPresenterRunnable implements Runnable {
    public final int kind;
    public final MRAIDPresenter presenter;

    public MraidPresenterRunnable(MRAIDPresenter mRAIDPresenter, int i) {
        this.kind = i;
        this.presenter = mRAIDPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                MRAIDPresenter.a(this.presenter);
                return;
            case 1:
                MRAIDPresenter.b(this.presenter);
                return;
            default:
                MRAIDPresenter.c(this.presenter);
                return;
        }
    }
}
