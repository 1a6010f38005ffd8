package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.slide.R;

/**
 * View binding of layout/activity_slide_ad_entity_test.xml: the root and the views the screen reads by id.
 */
public final class ActivitySlideAdEntityTestBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.Button callApiBtn;

    @NonNull
    public final android.widget.Button deleteAllAdsBtn;

    @NonNull
    public final android.widget.Button toggleFavStatus;

    @NonNull
    public final android.widget.TextView apiResultText;

    @NonNull
    public final android.widget.TextView textView;

    private ActivitySlideAdEntityTestBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button callApiBtn, @NonNull android.widget.Button deleteAllAdsBtn, @NonNull android.widget.Button toggleFavStatus, @NonNull android.widget.TextView apiResultText, @NonNull android.widget.TextView textView) {
        this.rootView = rootView;
        this.callApiBtn = callApiBtn;
        this.deleteAllAdsBtn = deleteAllAdsBtn;
        this.toggleFavStatus = toggleFavStatus;
        this.apiResultText = apiResultText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySlideAdEntityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySlideAdEntityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_slide_ad_entity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySlideAdEntityTestBinding bind(@NonNull View view) {
        android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
        android.widget.Button callApiBtn = rootView.findViewById(R.id.call_api_btn);
        if (callApiBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.call_api_btn));
        }
        android.widget.Button deleteAllAdsBtn = rootView.findViewById(R.id.delete_all_ads_btn);
        if (deleteAllAdsBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.delete_all_ads_btn));
        }
        android.widget.Button toggleFavStatus = rootView.findViewById(R.id.toggle_fav_status);
        if (toggleFavStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toggle_fav_status));
        }
        android.widget.TextView apiResultText = rootView.findViewById(R.id.api_result_text);
        if (apiResultText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.api_result_text));
        }
        android.widget.TextView textView = rootView.findViewById(R.id.text_view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view));
        }
        return new ActivitySlideAdEntityTestBinding(rootView, callApiBtn, deleteAllAdsBtn, toggleFavStatus, apiResultText, textView);
    }
}
