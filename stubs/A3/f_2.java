// Shrunk name of kotlin.collections.ArrayAsCollection (internal to the stdlib): a read-only list
// over the array, handing on to the real ArraysKt.asList.
package A3;

import java.util.AbstractList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class f_2<E> extends AbstractList<E> {
    private final List<E> values;

    /** isVarargs is kept for the signature only; the array is never copied. */
    public f_2(E[] values, boolean isVarargs) {
        this.values = ArraysKt.asList(values);
    }

    @Override
    public E get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
