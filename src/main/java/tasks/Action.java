package tasks;

/** The catalog tabs' name for common.Action. */
public final class Action extends common.Action {
    public Action(int kind, Object target) {
        super(kind, target);
    }
}
