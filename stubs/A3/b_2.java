// Shrunk name of the stdlib's list iterator (kind 0 of a merged class): hands on to the list's own iterator.
package A3;

import java.util.Iterator;
import java.util.List;

public final class b_2 implements Iterator<Object> {
    private final Iterator<?> iterator;

    /** kind is the merge tag; only 0 (a list iterator) is used. */
    public b_2(int kind, List<?> list) {
        this.iterator = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
