/*
 * ButterKnife.bind creates this binding for the home activity. The constructor looks up every
 * bound view in the source, writes each one into the activity's fields and attaches a debounced
 * click listener to each clickable view. It keeps those clickable views so that unbind can detach
 * their listeners. unbind clears the activity's view fields and the listeners, and may run only
 * once.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.onboarding.views.SparkleBox;

public class LuckyCoinHomeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    public LuckyCoinHomeActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    public View getButtonView;
    public View historyButtonView;
    public View helpButtonView;
    public View challengeButtonView;
    public View videoButtonView;
    public View backButtonView;

    public LuckyCoinHomeActivity_ViewBinding(LuckyCoinHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and this text names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.btn_get, "field 'getButton' and method 'getCoin'");
        target.getButton = view;
        getButtonView = view;
        view.setOnClickListener(new LuckyCoinHomeActivity_ViewBinding$1(target));
        view = Utils.findRequiredView(source, R.id.history, "field 'historyButton' and method 'showHistory'");
        target.historyButton = view;
        historyButtonView = view;
        view.setOnClickListener(new LuckyCoinHomeActivity_ViewBinding$2(target));
        view = Utils.findRequiredView(source, R.id.help, "field 'helpButton' and method 'showHelp'");
        target.helpButton = view;
        helpButtonView = view;
        view.setOnClickListener(new LuckyCoinHomeActivity_ViewBinding$3(target));
        // The got button is bound as a field only and gets no click listener.
        target.gotButton = Utils.findRequiredView(source, R.id.btn_got, "field 'gotButton'");
        view = Utils.findRequiredView(source, R.id.btn_challenge, "field 'challengeButton' and method 'goToChallenge'");
        target.challengeButton = view;
        challengeButtonView = view;
        view.setOnClickListener(new LuckyCoinHomeActivity_ViewBinding$4(target));
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'videoButton' and method 'goToVideo'");
        target.videoButton = view;
        videoButtonView = view;
        view.setOnClickListener(new LuckyCoinHomeActivity_ViewBinding$5(target));
        target.valueVid = Utils.findRequiredViewAsType(source, R.id.video_value, "field 'valueVid'", TextView.class);
        target.valueGet = Utils.findRequiredViewAsType(source, R.id.get_value, "field 'valueGet'", TextView.class);
        target.extraText = Utils.findRequiredViewAsType(source, R.id.extra_text, "field 'extraText'", TextView.class);
        target.sparkleBox = Utils.findRequiredViewAsType(source, R.id.sparkles, "field 'sparkleBox'", SparkleBox.class);
        // The back button has no field in the activity; only its view is kept, so its listener can
        // be removed later.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backButtonView = view;
        view.setOnClickListener(new LuckyCoinHomeActivity_ViewBinding$6(target));
        // Six views in coin1 to coin6 order, which the activity's index-based coin code depends
        // on. findRequiredView fails rather than returning null, so the null filter drops no
        // entry.
        target.coins = Utils.arrayFilteringNull(
            Utils.findRequiredView(source, R.id.coin1, "field 'coins'"),
            Utils.findRequiredView(source, R.id.coin2, "field 'coins'"),
            Utils.findRequiredView(source, R.id.coin3, "field 'coins'"),
            Utils.findRequiredView(source, R.id.coin4, "field 'coins'"),
            Utils.findRequiredView(source, R.id.coin5, "field 'coins'"),
            Utils.findRequiredView(source, R.id.coin6, "field 'coins'")
        );
    }

    @Override
    public final void unbind() {
        LuckyCoinHomeActivity target = this.target;
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.getButton = null;
        target.historyButton = null;
        target.helpButton = null;
        target.gotButton = null;
        target.challengeButton = null;
        target.videoButton = null;
        target.valueVid = null;
        target.valueGet = null;
        target.extraText = null;
        target.sparkleBox = null;
        target.coins = null;
        // Removing the listeners drops each view's reference, through its listener, to the
        // activity.
        getButtonView.setOnClickListener(null);
        getButtonView = null;
        historyButtonView.setOnClickListener(null);
        historyButtonView = null;
        helpButtonView.setOnClickListener(null);
        helpButtonView = null;
        challengeButtonView.setOnClickListener(null);
        challengeButtonView = null;
        videoButtonView.setOnClickListener(null);
        videoButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
