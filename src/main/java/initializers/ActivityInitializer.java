/*
 * Each call to invoke reads the field afresh, so the value depends on when it is first asked for.
 */
package initializers;

import com.belvevo.iptv.ui.catalog.CatalogActivity;

import kotlin.jvm.functions.Function0;

/** A screen's lazy value chosen by kind; kind 4 is the catalog preview's player callbacks. */
public final class ActivityInitializer implements Function0<Object> {
    public final Object activity;
    public final int kind;

    public ActivityInitializer(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Casts activity to CatalogActivity and returns its activityHandler field as it is at that
        // moment.
        if (kind == 4) {
            return ((CatalogActivity) activity).activityHandler;
        }
        // Any other kind fails at once, naming the kind it got.
        throw new IllegalStateException("Unknown initializer kind " + kind);
    }
}
