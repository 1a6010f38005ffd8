package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import jp.co.valvilio.slide.feature.luckycoin.SparkleBox;

import jp.co.valvilio.slide.R;

/**
 * View binding of R.layout.fragment_lucky_coin_home
 */
public final class FragmentLuckyCoinHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final LinearLayout btnChallenge;

    @NonNull
    public final LinearLayout btnGet;

    @NonNull
    public final LinearLayout btnGot;

    @NonNull
    public final LinearLayout btnPlay;

    @NonNull
    public final ImageView coin1;

    @NonNull
    public final ImageView coin2;

    @NonNull
    public final ImageView coin3;

    @NonNull
    public final ImageView coin4;

    @NonNull
    public final ImageView coin5;

    @NonNull
    public final ImageView coin6;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView getValue;

    @NonNull
    public final ImageButton help;

    @NonNull
    public final ImageButton history;

    @NonNull
    public final SparkleBox sparkles;

    @NonNull
    public final TextView videoValue;

    @NonNull
    public final ProgressBar luckyCoinMainLoadingProgress;

    public FragmentLuckyCoinHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose, @NonNull LinearLayout btnChallenge, @NonNull LinearLayout btnGet, @NonNull LinearLayout btnGot, @NonNull LinearLayout btnPlay, @NonNull ImageView coin1, @NonNull ImageView coin2, @NonNull ImageView coin3, @NonNull ImageView coin4, @NonNull ImageView coin5, @NonNull ImageView coin6, @NonNull TextView extraText, @NonNull TextView getValue, @NonNull ImageButton help, @NonNull ImageButton history, @NonNull SparkleBox sparkles, @NonNull TextView videoValue, @NonNull ProgressBar luckyCoinMainLoadingProgress) {
        this.root = rootView;
        this.btnClose = btnClose;
        this.btnChallenge = btnChallenge;
        this.btnGet = btnGet;
        this.btnGot = btnGot;
        this.btnPlay = btnPlay;
        this.coin1 = coin1;
        this.coin2 = coin2;
        this.coin3 = coin3;
        this.coin4 = coin4;
        this.coin5 = coin5;
        this.coin6 = coin6;
        this.extraText = extraText;
        this.getValue = getValue;
        this.help = help;
        this.history = history;
        this.sparkles = sparkles;
        this.videoValue = videoValue;
        this.luckyCoinMainLoadingProgress = luckyCoinMainLoadingProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLuckyCoinHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLuckyCoinHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lucky_coin_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLuckyCoinHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btn_challenge;
            LinearLayout btnChallenge = ViewBindings.findChildViewById(rootView, id);
            if (btnChallenge == null) {
                break missingId;
            }
            id = R.id.btn_get;
            LinearLayout btnGet = ViewBindings.findChildViewById(rootView, id);
            if (btnGet == null) {
                break missingId;
            }
            id = R.id.btn_got;
            LinearLayout btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) {
                break missingId;
            }
            id = R.id.btn_play;
            LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }
            id = R.id.coin1;
            ImageView coin1 = ViewBindings.findChildViewById(rootView, id);
            if (coin1 == null) {
                break missingId;
            }
            id = R.id.coin2;
            ImageView coin2 = ViewBindings.findChildViewById(rootView, id);
            if (coin2 == null) {
                break missingId;
            }
            id = R.id.coin3;
            ImageView coin3 = ViewBindings.findChildViewById(rootView, id);
            if (coin3 == null) {
                break missingId;
            }
            id = R.id.coin4;
            ImageView coin4 = ViewBindings.findChildViewById(rootView, id);
            if (coin4 == null) {
                break missingId;
            }
            id = R.id.coin5;
            ImageView coin5 = ViewBindings.findChildViewById(rootView, id);
            if (coin5 == null) {
                break missingId;
            }
            id = R.id.coin6;
            ImageView coin6 = ViewBindings.findChildViewById(rootView, id);
            if (coin6 == null) {
                break missingId;
            }
            id = R.id.extra_text;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }
            id = R.id.get_value;
            TextView getValue = ViewBindings.findChildViewById(rootView, id);
            if (getValue == null) {
                break missingId;
            }
            id = R.id.help;
            ImageButton help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }
            id = R.id.history;
            ImageButton history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }
            id = R.id.sparkles;
            SparkleBox sparkles = ViewBindings.findChildViewById(rootView, id);
            if (sparkles == null) {
                break missingId;
            }
            id = R.id.video_value;
            TextView videoValue = ViewBindings.findChildViewById(rootView, id);
            if (videoValue == null) {
                break missingId;
            }
            id = R.id.lucky_coin_main_loading_progress;
            ProgressBar luckyCoinMainLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (luckyCoinMainLoadingProgress == null) {
                break missingId;
            }
            return new FragmentLuckyCoinHomeBinding((FrameLayout) rootView, btnClose, btnChallenge, btnGet, btnGot, btnPlay, coin1, coin2, coin3, coin4, coin5, coin6, extraText, getValue, help, history, sparkles, videoValue, luckyCoinMainLoadingProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
