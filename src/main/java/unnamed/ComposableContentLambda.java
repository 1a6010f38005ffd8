/*
 * Acts as a Compose restart lambda. Each kind re-invokes one composable with the arguments
 * captured at construction, and passes the Composer that arrives as invoke's first argument. The
 * slots first, second and third are untyped, and their meaning depends on kind. The two int fields
 * swap roles between changed flags and plain arguments from one kind to another.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import java.util.List;

import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementTopBarKt;
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent;
import jp.co.valvilio.slide.feature.search.uiComponent.home.RankTilesCardKt;
import jp.co.valvilio.slide.feature.shorts.ui.component.AutoResizingTextKt;
import jp.co.valvilio.slide.feature.shorts.ui.component.ShortsFeedKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ComposableContentLambda implements Function2 {
	public final Modifier modifier;

	public final Object first;

	public final Object second;

	public final Object third;

	/**
	 * Kinds 0 and 1 use firstInt as the changed flags and forward secondInt unchanged as the
	 * trailing int. Kind 2 and the default pass firstInt as an ordinary argument and use secondInt
	 * as the changed flags.
	 */
	public final int kind;
	public final int firstInt;
	public final int secondInt;

	/**
	 * Fixes kind to 3, which no case names, so invoke reaches the default pager branch. pagerState
	 * goes into first, list into second and content into third.
	 */
	public ComposableContentLambda(Modifier modifier, PagerState pagerState, int firstInt, List list, Function4 content, int secondInt) {
	    this.kind = 3;
	    this.modifier = modifier;
	    this.first = pagerState;
	    this.firstInt = firstInt;
	    this.second = list;
	    this.third = content;
	    this.secondInt = secondInt;
	}

	public ComposableContentLambda(
			Modifier modifier,
			Object first,
			Object second,
			Object third,
			int firstInt,
			int secondInt,
			int kind) {
	    this.kind = kind;
	    this.modifier = modifier;
	    this.first = first;
	    this.second = second;
	    this.third = third;
	    this.firstInt = firstInt;
	    this.secondInt = secondInt;
    }

	@Override
	public Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
		default:
			// ORing in 1 sets the low force bit before updateChangedFlags. For example, a
			// secondInt of 6 is passed as 7.
			ShortsFeedKt.VerticalPager(this.modifier, (PagerState) this.first, this.firstInt, (List) this.second, (Function4) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
			return Unit.INSTANCE;
		case 0:
			// Only firstInt gets bit 1 set here. secondInt is forwarded untouched as the last
			// argument.
			AnnouncementTopBarKt.AnnouncementTopBar(this.modifier, (Function0) this.first, (Function2) this.second, (Function2) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
			return Unit.INSTANCE;
		case 1:
			AutoResizingTextKt.AutoResizingText(this.modifier, (String) this.first, (TextStyle) this.second, (TextAlign) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
			return Unit.INSTANCE;
		case 2:
			// In this branch firstInt is a plain int argument placed after the tiles, and
			// secondInt carries the changed flags.
			RankTilesCardKt.RankTilesCard(this.modifier, (Function1) this.first, (Function3) this.second, (SearchContent.RankTiles) this.third, this.firstInt, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
			return Unit.INSTANCE;
		}
	}
}
