/*
 * Binds the result activity's views after its layout is set. The constructor looks up each
 * required view, assigns it to the matching target field and attaches click listeners to the play
 * and cancel buttons. The clickable views are also kept here so unbind can detach their listeners.
 * unbind may run once; a second call throws.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class LuckyCoinChallengeResultActivity_ViewBinding implements Unbinder
{

    public LuckyCoinChallengeResultActivity_ViewBinding(final LuckyCoinChallengeResultActivity target, View source)
    {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.pointTitle = Utils.findRequiredViewAsType(source, R.id.pointTitle, "field 'pointTitle'", TextView.class);
        target.pointNotice = Utils.findRequiredView(source, R.id.pointNotice, "field 'pointNotice'");
        target.badgeView = Utils.findRequiredViewAsType(source, R.id.badgeView, "field 'badgeView'", ImageView.class);
        // btn_play is both a field and a click target; keeping it in playButtonView lets unbind
        // remove the listener later.
        View view = Utils.findRequiredView(source, R.id.btn_play, "field 'playButton' and method 'watchVideo'");
        target.playButton = view;
        playButtonView = view;
        view.setOnClickListener(new LuckyCoinChallengeResultActivity_ViewBinding$1(target));
        // btn_cancel has no field on the activity; only its listener is wired, and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'back'");
        cancelButtonView = view;
        view.setOnClickListener(new LuckyCoinChallengeResultActivity_ViewBinding$2(target));
    }

    @Override
    public final void unbind()
    {
        LuckyCoinChallengeResultActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of touching
        // cleared views.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            this.target = null;
            target.title = null;
            target.pointTitle = null;
            target.pointNotice = null;
            target.badgeView = null;
            target.playButton = null;
            playButtonView.setOnClickListener(null);
            playButtonView = null;
            cancelButtonView.setOnClickListener(null);
            cancelButtonView = null;
            return;
        }
    }

    /**
     * Null after unbind; doubles as the marker that the bindings were cleared.
     */
    public LuckyCoinChallengeResultActivity target;
    public View playButtonView;
    public View cancelButtonView;
}
