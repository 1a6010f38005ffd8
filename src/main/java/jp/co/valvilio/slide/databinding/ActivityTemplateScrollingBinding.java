package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.slide.R;

/**
 * View binding of layout/activity_template_scrolling.xml: the root and the views the screen reads by id.
 */
public final class ActivityTemplateScrollingBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView homeAllPointsValue;

    @NonNull
    public final android.widget.TextView homeLimitedPointsValue;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewTemplateFeed;

    @NonNull
    public final android.widget.ImageButton fab;

    private ActivityTemplateScrollingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Toolbar toolbar, @NonNull android.widget.TextView homeAllPointsValue, @NonNull android.widget.TextView homeLimitedPointsValue, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewTemplateFeed, @NonNull android.widget.ImageButton fab) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.homeAllPointsValue = homeAllPointsValue;
        this.homeLimitedPointsValue = homeLimitedPointsValue;
        this.recyclerViewTemplateFeed = recyclerViewTemplateFeed;
        this.fab = fab;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTemplateScrollingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemplateScrollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_template_scrolling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTemplateScrollingBinding bind(@NonNull View view) {
        android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
        android.widget.Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        android.widget.TextView homeAllPointsValue = rootView.findViewById(R.id.home_all_points_value);
        if (homeAllPointsValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.home_all_points_value));
        }
        android.widget.TextView homeLimitedPointsValue = rootView.findViewById(R.id.home_limited_points_value);
        if (homeLimitedPointsValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.home_limited_points_value));
        }
        androidx.recyclerview.widget.RecyclerView recyclerViewTemplateFeed = rootView.findViewById(R.id.recycler_view_template_feed);
        if (recyclerViewTemplateFeed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view_template_feed));
        }
        android.widget.ImageButton fab = rootView.findViewById(R.id.fab);
        if (fab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fab));
        }
        return new ActivityTemplateScrollingBinding(rootView, toolbar, homeAllPointsValue, homeLimitedPointsValue, recyclerViewTemplateFeed, fab);
    }
}
