/*
 * Listener that relays callbacks from several ad interfaces to an adselector.a for one
 * adselector.b target. An error with kind 0 or 1 goes to the selector directly on the calling
 * thread. Any other kind posts an AdSelectorRunnable through the selector's d field instead.
 * Context callbacks ignore kind and always post a DispatchRunnable with code 20.
 */
package unnamed;

public final class FiveCornerAdListener implements com.elvovia.ad.internal.context.q, com.elvovia.ad.internal.ad_check.b,
        com.elvovia.ad.internal.context.b, com.elvovia.ad.internal.context.c {
    public final int kind;
    public final com.elvovia.ad.internal.adselector.a adSelector;
    public final com.elvovia.ad.internal.adselector.b target;

    public FiveCornerAdListener(com.elvovia.ad.internal.adselector.a aVar, com.elvovia.ad.internal.adselector.b bVar, int i) {
        this.kind = i;
        this.adSelector = aVar;
        this.target = bVar;
    }

    @Override
    public final void a(com.elvovia.ad.internal.l error) {
        // Kinds 0 and 1 share one path, so they differ only in which interface the instance is
        // registered under.
        switch (this.kind) {
            case 0:
            case 1:
                this.adSelector.a(this.target, error);
                return;
            default:
                this.adSelector.d.post(new AdSelectorRunnable(this.target, error, 0));
                return;
        }
    }

    @Override
    public final void a(com.elvovia.ad.internal.context.h context) {
        // Kind is not consulted here; every instance posts this way.
        this.adSelector.d.post(new DispatchRunnable(20, this.target, context));
    }
}
