/*
 * Comparator with two modes over a wrapped comparator. Kind 0 compares map entries through
 * ImmutableSortedMap.a, and any other kind orders peeking iterators by their next elements.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.PeekingIterator;

import java.util.Comparator;
import java.util.Map;

public final class EntryComparator implements Comparator {
    public final int kind;
    public final Comparator comparator;

    public EntryComparator(Comparator comparator, int i) {
        this.kind = i;
        this.comparator = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                return ImmutableSortedMap.a(this.comparator, entry, entry2);
            default:
                PeekingIterator peekingIterator = (PeekingIterator) obj;
                PeekingIterator peekingIterator2 = (PeekingIterator) obj2;
                // peek() does not advance either iterator, so comparing leaves their positions
                // unchanged. An exhausted iterator throws NoSuchElementException here, so only
                // non-empty iterators may be compared.
                Object peek = peekingIterator.peek();
                Object peek2 = peekingIterator2.peek();
                return this.comparator.compare(peek, peek2);
        }
    }
}
