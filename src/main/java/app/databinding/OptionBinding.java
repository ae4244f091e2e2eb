package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.ItemOptionBinding;

/** The name ContentAdapter uses for databinding.ItemOptionBinding, which holds the row. */
public final class OptionBinding extends ItemOptionBinding {
    public OptionBinding(LinearLayout root, TextView primaryText, TextView secondaryText) {
        super(root, primaryText, secondaryText);
    }
}
