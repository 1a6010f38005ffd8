package unnamed;

import jp.co.valvilio.slide.common.ads.model.SlideAdModel;

/**
 * kind 0 uses the argument as an Integer index into items. Any other kind adds the String argument
 * to items, as kotlin.io's readLines (TextStreamsKt) does with each line.
 */
public final class AdModelListLookup implements kotlin.jvm.functions.Function1 {
    public final java.util.ArrayList items;
    public final int kind;

    public AdModelListLookup(java.util.ArrayList list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // An out-of-range index throws IndexOutOfBoundsException, and a null argument
                // throws NullPointerException on unboxing.
                return (SlideAdModel) items.get(((Integer) obj).intValue());
            default:
                // kotlin.io's readLines step (TextStreamsKt): the line is added to items.
                items.add((String) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
