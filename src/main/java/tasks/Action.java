package tasks;

import app.catalog.TabViewHolder;

/** A posted UI step chosen by kind; kind 17 focuses the selected catalog tab once it is bound. */
public final class Action implements Runnable {
    public final int kind;
    public final Object target;

    public Action(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 17) {
            ((TabViewHolder) target).itemView.requestFocus();
        }
    }
}
