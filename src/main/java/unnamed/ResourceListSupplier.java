/*
 * Acts as one Kotlin Function0 whose result depends on an integer selector fixed at construction,
 * covering unrelated needs. These are a saved-state ViewModel factory, results of static helpers,
 * no-op Unit results, a string helper result, and lists of drawable resource ids for the point-get
 * popup. Selectors 10 to 28 and the default return popup image lists in a fixed order. List
 * branches build a new list on every call.
 */
package unnamed;

import androidx.lifecycle.SavedStateViewModelFactory;

import com.inmobi.media.Og;
import com.inmobi.media.Oj;
import com.inmobi.media.P9;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity;
import jp.co.valvilio.slide.feature.setting.theme.ui.PointGetPopUpResource;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ResourceListSupplier implements Function0 {
    /**
     * Values 0 to 28 pick a branch; anything else, including negatives, returns the single limited
     * panda image list, the same as selector 15.
     */
    public final int selector;

    public ResourceListSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The branch is evaluated again on every invoke, and no result is cached between calls.
        switch (this.selector) {
            case 0:
                // A new factory is created on each call.
                return new SavedStateViewModelFactory();
            case 1:
                return Og.a();
            case 2:
                return Og.f();
            case 3:
                return Oj.a();
            case 4:
                // Selectors 4 through 7 do nothing but return Unit, so they serve wherever a
                // callback with no result is expected.
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                OverlayTutorialActivity.Companion companion = OverlayTutorialActivity.companion;
                // Only the helper's result on these two string constants is returned; the
                // companion read above does not feed into it.
                return StringsKt.q("8.11.1", "ONBOARD");
            case 9:
                return P9.b();
            case 10:
                PointGetPopUpResource pointGetPopUpResource = PointGetPopUpResource.INSTANCE;
                // Eight panda frames in numbered order, so list index i holds frame i plus 1; for
                // example, index 0 is panda_1_4x2 and index 7 is panda_8_4x.
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_1_4x2), Integer.valueOf(R.drawable.panda_2_4x), Integer.valueOf(R.drawable.panda_3_4x), Integer.valueOf(R.drawable.panda_4_4x2), Integer.valueOf(R.drawable.panda_5_4x), Integer.valueOf(R.drawable.panda_6_4x), Integer.valueOf(R.drawable.panda_7_4x), Integer.valueOf(R.drawable.panda_8_4x));
            case 11:
                PointGetPopUpResource pointGetPopUpResource2 = PointGetPopUpResource.INSTANCE;
                // Same eight-frame layout as selector 10 but with eagle images, so code that picks
                // a frame by position works for both.
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.eagle_1_480px), Integer.valueOf(R.drawable.eagle_2_480px), Integer.valueOf(R.drawable.eagle_3_480px), Integer.valueOf(R.drawable.eagle_4_480px), Integer.valueOf(R.drawable.eagle_5_480px), Integer.valueOf(R.drawable.eagle_6_480px), Integer.valueOf(R.drawable.eagle_7_480px), Integer.valueOf(R.drawable.eagle_8_480px));
            case 12:
                PointGetPopUpResource pointGetPopUpResource3 = PointGetPopUpResource.INSTANCE;
                // From here, most branches return one to three numbered panda images rather than
                // an eight-frame sequence, so callers must not assume a fixed list length.
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_423), Integer.valueOf(R.drawable.panda_442), Integer.valueOf(R.drawable.panda_805));
            case 13:
                PointGetPopUpResource pointGetPopUpResource4 = PointGetPopUpResource.INSTANCE;
                // Another eight-frame sequence, laid out like selectors 10 and 11.
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.vissel_1_480px), Integer.valueOf(R.drawable.vissel_2_480px), Integer.valueOf(R.drawable.vissel_3_480px), Integer.valueOf(R.drawable.vissel_4_480px), Integer.valueOf(R.drawable.vissel_5_480px), Integer.valueOf(R.drawable.vissel_6_480px), Integer.valueOf(R.drawable.vissel_7_480px), Integer.valueOf(R.drawable.vissel_8_480px));
            case 14:
                PointGetPopUpResource pointGetPopUpResource5 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_427), Integer.valueOf(R.drawable.panda_604), Integer.valueOf(R.drawable.panda_789));
            case 15:
                PointGetPopUpResource pointGetPopUpResource6 = PointGetPopUpResource.INSTANCE;
                // A single-image list: with size 1, any index other than 0 is out of range.
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_limited));
            case 16:
                PointGetPopUpResource pointGetPopUpResource7 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_551));
            case 17:
                PointGetPopUpResource pointGetPopUpResource8 = PointGetPopUpResource.INSTANCE;
                // Three images; like the other short lists, the order follows the listing here,
                // not a frame sequence.
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_99), Integer.valueOf(R.drawable.panda_343), Integer.valueOf(R.drawable.panda_585));
            case 18:
                PointGetPopUpResource pointGetPopUpResource9 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_740), Integer.valueOf(R.drawable.panda_809));
            case 19:
                PointGetPopUpResource pointGetPopUpResource10 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_365), Integer.valueOf(R.drawable.panda_483), Integer.valueOf(R.drawable.panda_792));
            case 20:
                PointGetPopUpResource pointGetPopUpResource11 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_607));
            case 21:
                PointGetPopUpResource pointGetPopUpResource12 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_418), Integer.valueOf(R.drawable.panda_592), Integer.valueOf(R.drawable.panda_759));
            case 22:
                PointGetPopUpResource pointGetPopUpResource13 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_624), Integer.valueOf(R.drawable.panda_690));
            case 23:
                PointGetPopUpResource pointGetPopUpResource14 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_456));
            case 24:
                PointGetPopUpResource pointGetPopUpResource15 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_412), Integer.valueOf(R.drawable.panda_447), Integer.valueOf(R.drawable.panda_583));
            case 25:
                PointGetPopUpResource pointGetPopUpResource16 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_617));
            case 26:
                PointGetPopUpResource pointGetPopUpResource17 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_691), Integer.valueOf(R.drawable.panda_830));
            case 27:
                PointGetPopUpResource pointGetPopUpResource18 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_705), Integer.valueOf(R.drawable.panda_707), Integer.valueOf(R.drawable.panda_722));
            case 28:
                PointGetPopUpResource pointGetPopUpResource19 = PointGetPopUpResource.INSTANCE;
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_692));
            default:
                PointGetPopUpResource pointGetPopUpResource20 = PointGetPopUpResource.INSTANCE;
                // The fallback for unknown selectors has the same content as selector 15.
                return CollectionsKt.listOf(Integer.valueOf(R.drawable.panda_limited));
        }
    }
}
