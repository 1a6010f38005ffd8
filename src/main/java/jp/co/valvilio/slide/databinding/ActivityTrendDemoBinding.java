/*
 * Holds ready-made references to a screen's views: a ConstraintLayout root and two ComposeView
 * hosts, all passed into the constructor and kept in final fields.
 */
package jp.co.valvilio.slide.databinding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTrendDemoBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ComposeView firstComposeView;

	@NonNull
	public final ComposeView secondComposeView;


	public ActivityTrendDemoBinding(@NonNull ConstraintLayout rootLayout, 
		@NonNull ComposeView firstComposeView, @NonNull ComposeView secondComposeView, @NonNull ConstraintLayout layout) {
		this.rootLayout = rootLayout;
		this.firstComposeView = firstComposeView;
		this.secondComposeView = secondComposeView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootLayout;
	}
}
