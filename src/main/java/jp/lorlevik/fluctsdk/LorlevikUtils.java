package jp.lorlevik.fluctsdk;

import java.util.ArrayList;
import java.util.List;

public final class LorlevikUtils {

    private LorlevikUtils() {
    }

    /**
     * One new list holding the items of the given lists, in order.
     */
    @SafeVarargs
    public static <T> List<T> createList(List<? extends T>... lists) {
        List<T> list = new ArrayList<>();
        for (List<? extends T> items : lists) {
            list.addAll(items);
        }
        return list;
    }
}
