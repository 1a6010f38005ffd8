/*
 * Runnable that attaches one of two prepared views of a resizable full-screen controller: kind 0
 * uses the controller's k view, any other kind its l view. Each path calls a() on the view and
 * adds it to the g container. On an exception it reports an error to the controller's i ad, using
 * a mid-view or post-view code and that ad's current playback position.
 */
package unnamed;

public final class ResizableViewAttacher implements Runnable {
    public final com.elvovia.ad.internal.fullscreen.c fullScreenController;
    public final int kind;
    
    public ResizableViewAttacher(com.elvovia.ad.internal.fullscreen.c fullScreenController, int kind) {
        this.kind = kind;
        this.fullScreenController = fullScreenController;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.elvovia.ad.internal.fullscreen.c midViewController = this.fullScreenController;
                midViewController.getClass();
                try {
                    // a() runs before addView, so a failure inside a() leaves the view unattached.
                    midViewController.k.a();
                    midViewController.g.addView(midViewController.k);
                } catch (Exception e) {
                    com.elvovia.ad.internal.l midError = new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.RESIZABLE_FULL_SCREEN_SHOW_MID_VIEW, null, e);
                    com.elvovia.ad.f midAd = midViewController.i;
                    // Exceptions from a() or addView become this error report instead of leaving
                    // run(); the reported position is read from h_3 at the moment of failure.
                    midAd.c(midAd.h_3.getCurrentPositionMs(), midError);
                }
                return;
            default:
                com.elvovia.ad.internal.fullscreen.c postViewController = this.fullScreenController;
                postViewController.getClass();
                try {
                    postViewController.l.a();
                    postViewController.g.addView(postViewController.l);
                } catch (Exception e) {
                    // Same handling as the mid-view branch; only the view field and the error code
                    // differ.
                    com.elvovia.ad.internal.l postError = new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.RESIZABLE_FULL_SCREEN_SHOW_POST_VIEW, null, e);
                    com.elvovia.ad.f postAd = postViewController.i;
                    postAd.c(postAd.h_3.getCurrentPositionMs(), postError);
                }
                return;
        }
    }

}
