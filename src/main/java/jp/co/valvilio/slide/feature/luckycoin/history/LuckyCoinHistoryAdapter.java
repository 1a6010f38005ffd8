/*
 * Shows lucky coin history entries as cards, each with a prize badge, the entry's date text and a
 * points label for that prize. onCreateViewHolder inflates a card and checks its required
 * children. onBindViewHolder maps the entry's rank to a result type, fills the card, and calls
 * setAnimation, which plays a staggered entrance for rows not animated before. The items list, the
 * context and lastAnimatedPosition are shared between these steps, and onCreateViewHolder sets the
 * context from the parent before any bind.
 */
package jp.co.valvilio.slide.feature.luckycoin.history;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinHistoryResponse;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.databinding.CardLuckyCoinHistoryUpdateBinding;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeResultActivity;

public class LuckyCoinHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SlideLuckyCoinHistoryResponse.SlideLuckyCoinHistoryItem> items;
    /**
     * Highest position that has played the entrance animation; only rows beyond it animate, so
     * scrolling back or rebinding does not replay it.
     */
    public int lastAnimatedPosition;

    /**
     * Starts with an empty list and -1, so nothing shows and the first row can animate; context
     * stays null until it is assigned or set in onCreateViewHolder.
     */
    public LuckyCoinHistoryAdapter() {
        items = new ArrayList<>();
        lastAnimatedPosition = -1;
    }

    private void setAnimation(final View viewToAnimate, final int position) {

        // For position 2 the slide-in starts after 2 * 150 + 1 = 301 ms, and the fade-in starts 20
        // ms after posting plus 2 * 100 + 1 = 201 ms; the delays grow with position, so row 20
        // waits 3001 ms to slide in.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            animation.setDuration(500);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setStartOffset((position * 150L) + 1L);
            viewToAnimate.startAnimation(animation);
            // Makes the card transparent almost at once, so it stays hidden until the delayed fade
            // brings alpha back to 1.
            viewToAnimate.animate().alpha(0).setDuration(1);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // translationY(-10) is an absolute offset in pixels, so the card settles 10 px
                    // above its laid-out spot while fading in with a bounce.
                    viewToAnimate.animate().setInterpolator(new BounceInterpolator())
                            .alpha(1)
                            .translationY(-10)
                            .setDuration(500)
                            .setStartDelay((position * 100L) + 1L);                    }
            }, 20);

            // setAnimation only ever raises this value, so rows at or above the highest animated
            // position are skipped.
            lastAnimatedPosition = position;
        }
    }

    /**
     * Replaces the list reference and redraws every row; lastAnimatedPosition is not reset, so
     * after a reload only positions past the previous highest play the entrance.
     */
    public void setItems(List<SlideLuckyCoinHistoryResponse.SlideLuckyCoinHistoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_lucky_coin_history_update, parent, false);
        // missingId follows each lookup so the exception names the first absent child.
        int missingId = R.id.card;
        final CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.card);
        if (card != null) {
            missingId = R.id.date;
            final TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.date);
            if (date != null) {
                missingId = R.id.point;
                final TextView point = (TextView) ViewBindings.findChildViewById(view, R.id.point);
                if (point != null) {
                    missingId = R.id.prizeIcon;
                    final AppCompatImageView prizeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.prizeIcon);
                    if (prizeIcon != null) {
                        missingId = R.id.title;
                        // The title view is only checked for presence; neither the binding nor the
                        // holder keeps it.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                            final CardLuckyCoinHistoryUpdateBinding binding = new CardLuckyCoinHistoryUpdateBinding((FrameLayout) view,
                                    card, date, point, prizeIcon);
                            // Supplies setAnimation with the parent's context, which covers
                            // adapters whose context was never assigned.
                            context = parent.getContext();
                            final LuckyCoinHistoryViewHolder viewHolder = new LuckyCoinHistoryViewHolder(binding.getRoot());
                            viewHolder.card = card;
                            viewHolder.prizeIcon = prizeIcon;
                            viewHolder.dateText = date;
                            viewHolder.pointText = point;
                            return viewHolder;
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LuckyCoinHistoryViewHolder viewHolder = (LuckyCoinHistoryViewHolder) holder;
        final SlideLuckyCoinHistoryResponse.SlideLuckyCoinHistoryItem results = items.get(position);
        final LuckyCoinChallengeResultActivity.ChallengeResultType challengeResultType;
        // Ranks 1 to 3 map to the three prizes; any other rank, such as 0 or 4, falls to NOTHING.
        switch (results.getRank()) {
            case 1:
                challengeResultType = LuckyCoinChallengeResultActivity.ChallengeResultType.FIRST_PRIZE;
                break;
            case 2:
                challengeResultType = LuckyCoinChallengeResultActivity.ChallengeResultType.SECOND_PRIZE;
                break;
            case 3:
                challengeResultType = LuckyCoinChallengeResultActivity.ChallengeResultType.THIRD_PRIZE;
                break;
            default:
                challengeResultType = LuckyCoinChallengeResultActivity.ChallengeResultType.NOTHING;
                break;
        }
        final String datetimeText = results.getDatetime();

        TextView pointText = viewHolder.pointText;
        TextView dateText = viewHolder.dateText;
        AppCompatImageView prizeIcon = viewHolder.prizeIcon;
        // Each of the four result types sets the badge, the date and the points label, so a
        // recycled holder keeps nothing from its previous entry.
        switch (challengeResultType) {
            case FIRST_PRIZE:
                prizeIcon.setImageResource(R.drawable.ic_badge_1_s);
                dateText.setText(datetimeText);
                pointText.setText(R.string.lucky_coin_history_item_point_first_prize);
                break;
            case SECOND_PRIZE:
                prizeIcon.setImageResource(R.drawable.ic_badge_2_s);
                dateText.setText(datetimeText);
                pointText.setText(R.string.lucky_coin_history_item_point_second_prize);
                break;
            case THIRD_PRIZE:
                prizeIcon.setImageResource(R.drawable.ic_badge_3_s);
                dateText.setText(datetimeText);
                pointText.setText(R.string.lucky_coin_history_item_point_third_prize);
                break;
            case NOTHING:
                prizeIcon.setImageResource(R.drawable.badge_4_s);
                dateText.setText(datetimeText);
                pointText.setText(R.string.lucky_coin_history_item_point_no_prize);
                break;
            default:
                break;
        }
        // Called on every bind; setAnimation itself skips positions that have already animated.
        setAnimation(viewHolder.card, position);
    }

    // Leaves the fields unset; the caller assigns them.
    public LuckyCoinHistoryAdapter(int ignored) {}

    /**
     * Holds the card's views. The constructor leaves them null, and onCreateViewHolder fills them
     * in right after construction.
     */
    public static class LuckyCoinHistoryViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public AppCompatImageView prizeIcon;
        public TextView dateText;
        public TextView pointText;

        public LuckyCoinHistoryViewHolder(View v) {
            super(v);
        }
    }
}
