// Shrunk name of kotlin.collections.ArrayDeque. Its callers read the real class's private fields
// (m = element array, l = head index, as in queue.m[queue.l]), which the final stdlib class does
// not expose, so this is a plain stand-in: the same ring buffer with only the members called.
package A3;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class g_2 {
    /** Index of the first element in m. */
    public int l;
    /** Element array, used as a ring starting at l. */
    public Object[] m = new Object[10];
    private int size;

    public void addLast(Object element) {
        if (size == m.length) {
            Object[] grown = new Object[m.length * 2];
            for (int k = 0; k < size; k++) {
                grown[k] = m[(l + k) % m.length];
            }
            m = grown;
            l = 0;
        }
        m[(l + size) % m.length] = element;
        size++;
    }

    public Object removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object first = m[l];
        m[l] = null;
        l = (l + 1) % m.length;
        size--;
        return first;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public Object next() {
                if (index >= size) {
                    throw new NoSuchElementException();
                }
                return m[(l + index++) % m.length];
            }
        };
    }
}
