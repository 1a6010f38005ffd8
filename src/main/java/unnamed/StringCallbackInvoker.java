/*
 * Zero-argument function that calls a captured one-argument callback with a captured string and
 * returns Unit. The string is fixed when the instance is built and is delivered on every
 * invocation.
 */
package unnamed;

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackInvoker implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final String text;

    /**
     * The constructor takes the text before the callback, which is the reverse of the field order.
     */
    public StringCallbackInvoker(int mode, String text, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Every mode makes the same call with the same text. Mode 2 and the default branch also
        // read VideoOverlayKt.mockVideo first, and any value other than 0, 1 or 2 takes the
        // default branch.
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 2:
                ShortsContent.Video mockVideo = VideoOverlayKt.mockVideo;
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            default:
                ShortsContent.Video mockVideo2 = VideoOverlayKt.mockVideo;
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}
