/*
 * ButterKnife.bind creates this binding for the rules activity. It attaches debounced listeners to
 * the cancel and play buttons, which must both exist in the layout, and keeps those views. unbind
 * removes the listeners, and a second call to it throws.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class LuckyCoinRuleActivity_ViewBinding implements Unbinder {
    public LuckyCoinRuleActivity target;

    public View cancelButtonView;
    public View playButtonView;

    public LuckyCoinRuleActivity_ViewBinding(LuckyCoinRuleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'back'");
        cancelButtonView = view;
        view.setOnClickListener(new LuckyCoinRuleActivity_ViewBinding$1(target));
        view = Utils.findRequiredView(source, R.id.btn_play, "method 'playItNow'");
        playButtonView = view;
        view.setOnClickListener(new LuckyCoinRuleActivity_ViewBinding$2(target));
    }

    @Override
    public final void unbind() {
        LuckyCoinRuleActivity target = this.target;
        // Because target is nulled right after this check, any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
    }
}
