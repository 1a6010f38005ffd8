/*
 * Re-runs SearchTextEntryScreenTopBarV2 with the fourteen values it captured, as a Function2 that
 * takes the Composer. The eleven object values and position are forwarded unchanged in constructor
 * order, and the two changed masks are adjusted for the new call.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchTextEntryScreenTopBarV2Kt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchTextEntryTopBarLambda implements Function2 {
  public final Function0 onBack;
  public final Function0 onClear;
  public final Function0 onSearch;
  public final Function1 onValueChange;
  public final Function1 onSearchEngineChange;
  /**
   * First changed mask. invoke() sets its bit 0, which Compose reads as forcing recomposition,
   * before passing it on.
   */
  public final int changed;
  /**
   * Second mask, for the parameters beyond the first mask's range. It goes through
   * updateChangedFlags without bit 0 being set.
   */
  public final int changed1;
  public final TextFieldValue textFieldValue;
  public final List searchEngines;
  public final SearchEngine searchEngine;
  public final int position;
  public final Animatable animatable;
  public final FocusRequester focusRequester;
  public final List items;

  public SearchTextEntryTopBarLambda(TextFieldValue textFieldValue, Function1 function1, SearchEngine searchEngine, List list, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Animatable animatable, FocusRequester focusRequester, List list2, int i, int i2, int i3) {
    this.textFieldValue = textFieldValue;
    this.onValueChange = function1;
    this.searchEngine = searchEngine;
    this.searchEngines = list;
    this.onSearchEngineChange = function12;
    // The three Function0 arguments fill onBack, onClear and onSearch in that order, so swapping
    // them at a call site swaps the actions.
    this.onBack = function0;
    this.onClear = function02;
    this.onSearch = function03;
    this.animatable = animatable;
    this.focusRequester = focusRequester;
    this.items = list2;
    this.position = i;
    this.changed = i2;
    this.changed1 = i3;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // The next line unboxes the second argument and throws NullPointerException if it is null. The
    // value is unused.
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    TextFieldValue textFieldValue = this.textFieldValue;
    Function1 function1 = this.onValueChange;
    SearchEngine searchEngine = this.searchEngine;
    List list = this.searchEngines;
    Function1 function12 = this.onSearchEngineChange;
    Function0 function0 = this.onBack;
    Function0 function02 = this.onClear;
    Function0 function03 = this.onSearch;
    Animatable animatable = this.animatable;
    FocusRequester focusRequester = this.focusRequester;
    List list2 = this.items;
    // With changed 4 and changed1 2, the call receives updateChangedFlags(5) and
    // updateChangedFlags(2).
    SearchTextEntryScreenTopBarV2Kt.SearchTextEntryScreenTopBarV2(textFieldValue, function1, searchEngine, list, function12, function0, function02, function03, animatable, focusRequester, list2, this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
    return Unit.INSTANCE;
  }
}
