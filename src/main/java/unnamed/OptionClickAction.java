/*
 * Turns a one-argument callback into a no-argument action that always passes a fixed value chosen
 * by the case number, then returns Unit. Each case supplies one constant: a snooze lock-screen
 * action, a search disclaimer click or one of the settings options. The callback receives it as an
 * Object, so its declared parameter type is not checked here.
 */
package unnamed;

import jp.co.valvilio.slide.feature.lockscreen.Action;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchContentClickData;
import jp.co.valvilio.slide.feature.setting.Option;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionClickAction implements Function0 {
    public final int caseId;
    public final Function1 callback;

    public OptionClickAction(Function1 callback, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (caseId) {
            // Case 0 sends Action.SNOOZE, and case 1 sends the DisclaimerClick singleton rather
            // than an Option.
            case 0:
                this.callback.invoke(Action.SNOOZE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(SearchContentClickData.DisclaimerClick.INSTANCE);
                return Unit.INSTANCE;
            // Cases 2 to 10 send THEME, ANNOUNCEMENT, USER_GUIDE, FAQ, FEEDBACK, EXPAND, CLOSE,
            // CUSTOMIZE and THEME again, so cases 2 and 10 send the same option.
            case 2:
                this.callback.invoke(Option.THEME);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(Option.ANNOUNCEMENT);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Option.USER_GUIDE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(Option.FAQ);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(Option.FEEDBACK);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(Option.EXPAND);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(Option.CLOSE);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(Option.CUSTOMIZE);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(Option.THEME);
                return Unit.INSTANCE;
            // Any case number above 10 or below 0, for example 11, sends CUSTOMIZE, the same as
            // case 9.
            default:
                this.callback.invoke(Option.CUSTOMIZE);
                return Unit.INSTANCE;
        }
    }
}
