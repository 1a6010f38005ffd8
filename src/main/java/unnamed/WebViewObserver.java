/*
 * Lifecycle observer that passes each new value to a static callback on the web view activity.
 * Kind 0 expects an account status model and calls finishIfAccountInvalid. Any other kind expects
 * a Boolean and calls onGrantPointsAllowed; there a null value throws NullPointerException on
 * unboxing.
 */
package unnamed;

import androidx.lifecycle.Observer;

import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel;
import jp.co.valvilio.slide.webview.view.WebViewActivity3;

public final class WebViewObserver implements Observer {
    // selects which activity callback handles the value
    public final int kind;
    public final WebViewActivity3 activity;

    public WebViewObserver(WebViewActivity3 webViewActivity3, int kind) {
        this.kind = kind;
        this.activity = webViewActivity3;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                WebViewActivity3.finishIfAccountInvalid(this.activity, (SlideUserAccountStatusDataModel) value);
                return;
            default:
                WebViewActivity3.onGrantPointsAllowed(this.activity, ((Boolean) value).booleanValue());
                return;
        }
    }
}
