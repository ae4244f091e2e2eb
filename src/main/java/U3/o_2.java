package U3;

import kotlin.Unit;

/** A function that ignores its item: the player's channel list gets it for focus and favourite. */
public final class o_2 implements L3.l_2 {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object b(Object item) {
        return Unit.INSTANCE;
    }
}
