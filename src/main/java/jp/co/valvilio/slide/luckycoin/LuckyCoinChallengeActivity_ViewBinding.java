/*
 * Binds the four card images of the challenge activity. For each card, the constructor looks up
 * the required view, casts it to ImageView for the target field, keeps the raw view and attaches a
 * debounced listener. Every listener calls showResult with the clicked view. unbind clears the
 * fields and detaches all four listeners, and it may run only once.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class LuckyCoinChallengeActivity_ViewBinding implements Unbinder
{

    public LuckyCoinChallengeActivity_ViewBinding(final LuckyCoinChallengeActivity target, View source)
    {
        this.target = target;
        // The lookup fails if the layout lacks card1, and castView fails if it is not an
        // ImageView, so a mismatched layout is caught at bind time.
        View view = Utils.findRequiredView(source, R.id.card1, "field 'card1' and method 'showResult'");
        target.card1 = Utils.castView(view, R.id.card1, "field 'card1'", ImageView.class);
        // Kept separately from target.card1 so unbind can still detach the listener after clearing
        // the activity's field.
        card1View = view;
        view.setOnClickListener(new LuckyCoinChallengeActivity_ViewBinding$1(target));
        view = Utils.findRequiredView(source, R.id.card2, "field 'card2' and method 'showResult'");
        target.card2 = Utils.castView(view, R.id.card2, "field 'card2'", ImageView.class);
        card2View = view;
        view.setOnClickListener(new LuckyCoinChallengeActivity_ViewBinding$2(target));
        view = Utils.findRequiredView(source, R.id.card3, "field 'card3' and method 'showResult'");
        target.card3 = Utils.castView(view, R.id.card3, "field 'card3'", ImageView.class);
        card3View = view;
        view.setOnClickListener(new LuckyCoinChallengeActivity_ViewBinding$3(target));
        view = Utils.findRequiredView(source, R.id.card4, "field 'card4' and method 'showResult'");
        target.card4 = Utils.castView(view, R.id.card4, "field 'card4'", ImageView.class);
        card4View = view;
        view.setOnClickListener(new LuckyCoinChallengeActivity_ViewBinding$4(target));
    }

    @Override
    public final void unbind()
    {
        LuckyCoinChallengeActivity target = this.target;
        // Null means the bindings were already cleared; a second unbind throws instead of running
        // again.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            // The target is cleared first, so the null check above catches any later call.
            this.target = null;
            target.card1 = null;
            target.card2 = null;
            target.card3 = null;
            target.card4 = null;
            card1View.setOnClickListener(null);
            card1View = null;
            card2View.setOnClickListener(null);
            card2View = null;
            card3View.setOnClickListener(null);
            card3View = null;
            card4View.setOnClickListener(null);
            card4View = null;
            return;
        }
    }

    public LuckyCoinChallengeActivity target;
    public View card1View;
    public View card2View;
    public View card3View;
    public View card4View;
}
