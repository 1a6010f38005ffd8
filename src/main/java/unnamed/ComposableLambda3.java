/*
 * Acts as a Compose restart lambda for four composables. Each one takes a Modifier, four untyped
 * slots and one changed-flags int. kind selects the target composable, the Composer arrives as
 * invoke's first argument, and every branch returns Unit.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import java.util.List;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.home.DisclaimerCardKt;
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchBarPillComponentV2Kt;
import jp.co.valvilio.slide.feature.shorts.domain.model.Publisher;
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda3 implements Function2 {
	public final Modifier modifier;

	public final Object first;

	public final Object second;

	public final Object third;

	public final Object fourth;

	public final int kind;
	/**
	 * Every branch ORs changed with 1 before updateChangedFlags, so a stored 4 is passed as 5.
	 */
	public final int changed;

	public ComposableLambda3(
			Modifier modifier,
			Object first,
			Object second,
			Object third,
			Object fourth,
			int changed,
			int kind) {
	    this.kind = kind;
	    this.modifier = modifier;
	    this.first = first;
	    this.second = second;
	    this.third = third;
	    this.fourth = fourth;
	    this.changed = changed;
    }

	/**
	 * Sets kind 2 and stores engine in third, onClick in first, text in second and border in
	 * fourth. Case 2 relies on this layout and reads third as the SearchEngine, even though the
	 * target call takes it as its second parameter.
	 */
	public ComposableLambda3(Modifier modifier, SearchEngine engine, Function0 onClick, String text, BorderStroke border, int changed) {
		this.kind = 2;
		this.modifier = modifier;
		this.third = engine;
		this.first = onClick;
		this.second = text;
		this.fourth = border;
		this.changed = changed;
	}

	@Override
	public Object invoke(Object a1, Object a2) {
		switch (this.kind) {
		// Kind 3 and any other unlisted value reach this branch.
		default:
			((Integer) a2).intValue();
			ShortsContent.Video sampleVideo = VideoOverlayKt.sampleVideo;
			VideoOverlayKt.PublisherInfoComponent(this.modifier, (Publisher) this.first, (String) this.second, (Function1) this.third, (Function1) this.fourth, (Composer) a1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
			break;
		case 0:
			DisclaimerCardKt.DisclaimerCard(this.modifier, (Function0) this.first, (String) this.second, (String) this.third, (Shape) this.fourth, (Composer) a1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
			break;
		case 1:
			// The slots must hold a Function2, a List, a Function1 and a ThemeType in that order.
			// A wrong type passed at construction only fails here.
			HomeAdScreenKt.BannerAdView(this.modifier, (Function2) this.first, (List) this.second, (Function1) this.third, (ThemeType) this.fourth, (Composer) a1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
			break;
		case 2:
			SearchBarPillComponentV2Kt.SearchBarPillComponentV2(this.modifier, (SearchEngine) this.third, (Function0) this.first, (String) this.second, (BorderStroke) this.fourth, (Composer) a1, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
			break;
		}
		return Unit.INSTANCE;
	}
}
