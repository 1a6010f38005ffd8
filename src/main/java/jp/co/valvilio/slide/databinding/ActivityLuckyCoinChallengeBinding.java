/*
 * Binds the activity_lucky_coin_challenge layout: a LinearLayout root holding four card
 * ImageViews. inflate creates the views and passes the root to bind. bind fetches the cards in
 * order card1 to card4 and builds the binding only if all four exist. Otherwise it throws a
 * NullPointerException that names the first missing card's resource.
 */
package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.co.valvilio.slide.R;

/**
 * View binding of R.layout.activity_lucky_coin_challenge
 */
public final class ActivityLuckyCoinChallengeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView card1;

    @NonNull
    public final ImageView card2;

    @NonNull
    public final ImageView card3;

    @NonNull
    public final ImageView card4;

    public ActivityLuckyCoinChallengeBinding(@NonNull LinearLayout rootView, @NonNull ImageView card1, @NonNull ImageView card2, @NonNull ImageView card3, @NonNull ImageView card4) {
        this.root = rootView;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLuckyCoinChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLuckyCoinChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; when attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_lucky_coin_challenge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLuckyCoinChallengeBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it holds the ID of the card that was
        // missing.
        int id;
        // Labeled block: any missing card breaks out to the error path below, and the method
        // returns from inside only when all four were found. For example, with card1 and card2
        // present and card3 absent, id ends as R.id.card3 and the message names that resource.
        missingId: {
            id = R.id.card1;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup. A found view of another class throws
            // ClassCastException on assignment.
            ImageView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }
            id = R.id.card2;
            ImageView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }
            id = R.id.card3;
            ImageView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }
            id = R.id.card4;
            ImageView card4 = ViewBindings.findChildViewById(rootView, id);
            if (card4 == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout only after every card was found.
            return new ActivityLuckyCoinChallengeBinding((LinearLayout) rootView, card1, card2, card3, card4);
        }
        // Labels and local variables are in separate namespaces, so this String may share the
        // label's name. getResourceName turns the numeric id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
