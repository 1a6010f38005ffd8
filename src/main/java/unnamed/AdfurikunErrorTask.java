/*
 * Runnable that sends a prepare failure for one placement to one of two listeners held in static
 * AdfurikunSdk fields, chosen by kind.
 */
package unnamed;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk;

public final class AdfurikunErrorTask implements Runnable {
    public final int kind;
    public final String placementId;
    public final AdfurikunMovieError error;

    /**
     * The selector is the last argument but is stored first; run reads it to pick the listener
     * field.
     */
    public AdfurikunErrorTask(String placementId, AdfurikunMovieError error, int i) {
        this.kind = i;
        this.placementId = placementId;
        this.error = error;
    }

    @Override
    public final void run() {
        // kind 0 reads AdfurikunSdk.g and any other value reads AdfurikunSdk.h. The field is read
        // when run executes, not at construction, and if the listener is null nothing is called.
        switch (kind) {
            case 0:
                AdfurikunListener listener0 = AdfurikunSdk.g;
                if (listener0 != null) {
                    listener0.onPrepareFailure(placementId, error);
                }
                break;
            default:
                AdfurikunListener listener1 = AdfurikunSdk.h;
                if (listener1 != null) {
                    listener1.onPrepareFailure(placementId, error);
                }
                break;
        }
    }
}
