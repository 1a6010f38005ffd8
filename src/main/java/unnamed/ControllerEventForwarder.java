/*
 * Lets one controller receive events from two ironSource callback interfaces: an e7 event goes to
 * the static v.a and a b7 event to v.d, each with the stored controller.
 */
package unnamed;

public final class ControllerEventForwarder implements com.ironsource.k4.d, com.ironsource.f7 {
    public final com.ironsource.sdk.controller.v controller;

    public ControllerEventForwarder(com.ironsource.sdk.controller.v controller) {
        this.controller = controller;
    }

    @Override
    public void a(com.ironsource.e7 event) {
        com.ironsource.sdk.controller.v.a(this.controller, event);
    }

    @Override
    public void a(com.ironsource.b7 event) {
        com.ironsource.sdk.controller.v.d(this.controller, event);
    }
}
