/*
 * invoke always returns Unit and never reads the item, whatever the kind.
 */
package support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A function that ignores its item: the player's channel list gets it for focus and favourite. */
public final class IgnoreItem implements Function1 {
    public final int kind;

    public IgnoreItem(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return Unit.INSTANCE;
    }
}
