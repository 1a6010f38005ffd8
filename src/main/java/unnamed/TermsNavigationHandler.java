/*
 * Callback from the terms screen that takes a Boolean and sends the navigate-to-home action to the
 * terms view model only when the value is true. Both type branches behave the same and differ only
 * in the order of local steps. A false value produces no action.
 */
package unnamed;

import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceAction;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TermsNavigationHandler implements Function1 {
    public final int type;
    public final TermsOfServiceViewModel viewModel;

    public TermsNavigationHandler(TermsOfServiceViewModel termsOfServiceViewModel, int type) {
        this.type = type;
        this.viewModel = termsOfServiceViewModel;
    }

    /**
     * Unboxing the argument throws NullPointerException for null, so callers must pass a non-null
     * Boolean.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        TermsOfServiceViewModel termsOfServiceViewModel = this.viewModel;
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                int i2 = TermsOfServiceViewModel.$stable;
                if (zBooleanValue) {
                    termsOfServiceViewModel.sendAction(TermsOfServiceAction.NavigateToHome.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                if (zBooleanValue) {
                    TermsOfServiceAction.NavigateToHome navigateToHome = TermsOfServiceAction.NavigateToHome.INSTANCE;
                    int i3 = TermsOfServiceViewModel.$stable;
                    termsOfServiceViewModel.sendAction(navigateToHome);
                }
                return Unit.INSTANCE;
        }
    }
}
