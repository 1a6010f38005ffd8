/*
 * Implements Kotlin's Function0 so Kotlin callers can run it as a zero-argument lambda. The
 * selector fixed at construction picks a switch case, yet all cases do the same read, so callers
 * get identical behavior whichever value they pass.
 */
package jp.co.valvilio.slide.feature.announcements.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnnouncementScreenLambda implements Function0 {
    /**
     * Any int is accepted, and the value never changes after construction.
     */
    public final int $selector;

    /**
     * Stores the selector without validation; invoke handles out-of-range values.
     */
    public AnnouncementScreenLambda(int selector) {
        this.$selector = selector;
    }

    // Each branch only reads the singleton, which makes sure its class is initialized.
    @Override
    public final Object invoke() {
        // Every selector, including negatives, touches the Compose compiler's singleton object
        // of AnnouncementScreenKt.kt (its lambda classes are not Java names). Every path returns Unit.
        switch ($selector) {
        // Cases 0 to 6 are identical; for example, selector 3 reads INSTANCE and returns exactly
        // what selector 42 gets below.
        case 0: {
            ComposableSingletons$AnnouncementScreenKtKt singleton = ComposableSingletons$AnnouncementScreenKtKt.INSTANCE;
            return Unit.INSTANCE;
        }
        case 1: {
            ComposableSingletons$AnnouncementScreenKtKt singleton = ComposableSingletons$AnnouncementScreenKtKt.INSTANCE;
            return Unit.INSTANCE;
        }
        case 2: {
            ComposableSingletons$AnnouncementScreenKtKt singleton = ComposableSingletons$AnnouncementScreenKtKt.INSTANCE;
            return Unit.INSTANCE;
        }
        case 3: {
            ComposableSingletons$AnnouncementScreenKtKt singleton = ComposableSingletons$AnnouncementScreenKtKt.INSTANCE;
            return Unit.INSTANCE;
        }
        case 4: {
            ComposableSingletons$AnnouncementScreenKtKt singleton = ComposableSingletons$AnnouncementScreenKtKt.INSTANCE;
            return Unit.INSTANCE;
        }
        case 5: {
            ComposableSingletons$AnnouncementScreenKtKt singleton = ComposableSingletons$AnnouncementScreenKtKt.INSTANCE;
            return Unit.INSTANCE;
        }
        case 6: {
            ComposableSingletons$AnnouncementScreenKtKt singleton = ComposableSingletons$AnnouncementScreenKtKt.INSTANCE;
            return Unit.INSTANCE;
        }
        }
        // Reached for values with no case, such as 7 or -1.
        ComposableSingletons$AnnouncementScreenKtKt singleton = ComposableSingletons$AnnouncementScreenKtKt.INSTANCE;
        return Unit.INSTANCE;
    }
}
