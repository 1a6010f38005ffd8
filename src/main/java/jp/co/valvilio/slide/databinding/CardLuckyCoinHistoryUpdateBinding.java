package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import jp.co.valvilio.slide.R;

/**
 * View binding of R.layout.card_lucky_coin_history_update
 */
public final class CardLuckyCoinHistoryUpdateBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView point;

    @NonNull
    public final AppCompatImageView prizeIcon;

    public CardLuckyCoinHistoryUpdateBinding(@NonNull FrameLayout rootView, @NonNull CardView card, @NonNull TextView date, @NonNull TextView point, @NonNull AppCompatImageView prizeIcon) {
        this.root = rootView;
        this.card = card;
        this.date = date;
        this.point = point;
        this.prizeIcon = prizeIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardLuckyCoinHistoryUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardLuckyCoinHistoryUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_lucky_coin_history_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardLuckyCoinHistoryUpdateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.point;
            TextView point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }
            id = R.id.prizeIcon;
            AppCompatImageView prizeIcon = ViewBindings.findChildViewById(rootView, id);
            if (prizeIcon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new CardLuckyCoinHistoryUpdateBinding((FrameLayout) rootView, card, date, point, prizeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
