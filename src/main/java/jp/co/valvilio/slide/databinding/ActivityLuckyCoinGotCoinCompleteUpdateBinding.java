/*
 * Binds the activity_lucky_coin_got_coin_complete_update layout to a ConstraintLayout root and
 * five children. inflate builds the views and hands the root to bind. bind fetches image_pig, ok,
 * sparkles, subtitle and title in that fixed order. The first missing child stops bind with a
 * NullPointerException carrying the resource name, so a partly built binding is never returned.
 * All six fields are final and are set once in the constructor.
 */
package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.valvilio.slide.R;

/**
 * sparkles is the SparkleBox behind the title; imagePig is a TextView. ok closes the screen.
 */
public final class ActivityLuckyCoinGotCoinCompleteUpdateBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @androidx.annotation.NonNull()
    public final android.widget.TextView imagePig;

    @androidx.annotation.NonNull()
    public final android.widget.TextView ok;

    @androidx.annotation.NonNull()
    public final jp.co.valvilio.slide.feature.luckycoin.SparkleBox sparkles;

    @androidx.annotation.NonNull()
    public final android.widget.TextView subtitle;

    @androidx.annotation.NonNull()
    public final android.widget.TextView title;

    public ActivityLuckyCoinGotCoinCompleteUpdateBinding(@androidx.annotation.NonNull() androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull() android.widget.TextView imagePig,
            @androidx.annotation.NonNull() android.widget.TextView ok,
            @androidx.annotation.NonNull() jp.co.valvilio.slide.feature.luckycoin.SparkleBox sparkles,
            @androidx.annotation.NonNull() android.widget.TextView subtitle,
            @androidx.annotation.NonNull() android.widget.TextView title) {
        super();
        this.root = rootView;
        this.imagePig = imagePig;
        this.ok = ok;
        this.sparkles = sparkles;
        this.subtitle = subtitle;
        this.title = title;
    }

    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull()
    public static ActivityLuckyCoinGotCoinCompleteUpdateBinding inflate(@androidx.annotation.NonNull() LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and the root gets no parent to
        // build layout params from.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull()
    public static ActivityLuckyCoinGotCoinCompleteUpdateBinding inflate(@androidx.annotation.NonNull() LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, inflate returns the layout root itself rather than the
        // parent, which bind needs as its argument.
        View root = inflater.inflate(R.layout.activity_lucky_coin_got_coin_complete_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; a missing one throws with its resource name. */
    @androidx.annotation.NonNull()
    public static ActivityLuckyCoinGotCoinCompleteUpdateBinding bind(@androidx.annotation.NonNull() View rootView) {
        // Reassigned before each lookup, so each error message can name the ID that was being
        // fetched.
        int id;
        id = R.id.image_pig;
        // findChildViewById searches below rootView, not rootView itself, and returns null when
        // rootView is not a ViewGroup. The result is cast to the variable's type, so a view of
        // another class throws ClassCastException.
        android.widget.TextView imagePig = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (imagePig == null) {
            // getResourceName turns the numeric ID into its full name in the form
            // package:id/image_pig, which the message appends to its fixed prefix.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ok;
        android.widget.TextView ok = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (ok == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sparkles;
        // The declared type SparkleBox drives the cast, so the sparkles view must be that class or
        // a subclass of it.
        jp.co.valvilio.slide.feature.luckycoin.SparkleBox sparkles = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (sparkles == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.subtitle;
        android.widget.TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.title;
        android.widget.TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to ConstraintLayout only at this point, after all five children were
        // found; a root of another type throws ClassCastException here.
        return new ActivityLuckyCoinGotCoinCompleteUpdateBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imagePig, ok, sparkles, subtitle, title);
    }
}
