package jp.co.valvilio.slide.feature.announcements.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serves several callbacks; $selector, fixed at construction, picks which
 * singleton is touched.
 */
public final class AnnouncementScreenLambda implements Function0 {
    public final int $selector;

    public AnnouncementScreenLambda(int selector) {
        this.$selector = selector;
    }

    // Each branch only reads the singleton, which makes sure its class is initialized.
    @Override
    public final Object invoke() {
        // Selectors 0–1 touch $2, 2–3 touch $3 and 4–5 touch $4; 6 and every other value,
        // including negatives, touch $5. Every path returns Unit.
        switch ($selector) {
        case 0: {
            ComposableSingletons$AnnouncementScreenKt$2 singleton = ComposableSingletons$AnnouncementScreenKt$2.INSTANCE;
            return Unit.INSTANCE;
        }
        case 1: {
            ComposableSingletons$AnnouncementScreenKt$2 singleton = ComposableSingletons$AnnouncementScreenKt$2.INSTANCE;
            return Unit.INSTANCE;
        }
        case 2: {
            ComposableSingletons$AnnouncementScreenKt$3 singleton = ComposableSingletons$AnnouncementScreenKt$3.INSTANCE;
            return Unit.INSTANCE;
        }
        case 3: {
            ComposableSingletons$AnnouncementScreenKt$3 singleton = ComposableSingletons$AnnouncementScreenKt$3.INSTANCE;
            return Unit.INSTANCE;
        }
        case 4: {
            ComposableSingletons$AnnouncementScreenKt$4 singleton = ComposableSingletons$AnnouncementScreenKt$4.INSTANCE;
            return Unit.INSTANCE;
        }
        case 5: {
            ComposableSingletons$AnnouncementScreenKt$4 singleton = ComposableSingletons$AnnouncementScreenKt$4.INSTANCE;
            return Unit.INSTANCE;
        }
        case 6: {
            ComposableSingletons$AnnouncementScreenKt$5 singleton = ComposableSingletons$AnnouncementScreenKt$5.INSTANCE;
            return Unit.INSTANCE;
        }
        }
        // This fallback covers selectors outside 0–6.
        ComposableSingletons$AnnouncementScreenKt$5 singleton = ComposableSingletons$AnnouncementScreenKt$5.INSTANCE;
        return Unit.INSTANCE;
    }
}
