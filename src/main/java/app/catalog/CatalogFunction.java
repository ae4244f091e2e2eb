/*
 * A Kotlin Function1 whose kind, fixed at construction, decides how target and the argument are
 * cast. Kind 0 passes the chosen category's id to a CatalogActivity, and kind 1 posts a focus
 * request for its content list. Any other kind tests a map entry's key against a prefix built from
 * the target string. Kinds 0 and 1 return Unit, and the default returns a Boolean.
 */
package app.catalog;

import com.belvevo.iptv.ui.catalog.CatalogActivity;

import java.util.Map;

import databinding.CatalogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import model.Category;

public final class CatalogFunction implements Function1 {
    public final int kind;
    public final Object target;

    public CatalogFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        kotlin.Unit unit = Unit.INSTANCE;

        // If a kind is paired with the wrong target or argument class, the cast fails with
        // ClassCastException when the function is invoked.
        switch (this.kind) {
            case 0: {
                Category category = (Category) obj;
                CatalogActivity categoryActivity = (CatalogActivity) this.target;
                // A null category passes null to loadCategory instead of failing.
                categoryActivity.loadCategory(category != null ? category.id : null);
                break;
            }
            case 1: {
                final CatalogActivity activity = (CatalogActivity) this.target;
                final CatalogBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Posting delays the focus request until the list's queue runs it, and
                // CatalogRunnable step 0 then calls requestFocus.
                binding.contentList.post(new CatalogRunnable(activity, 0));
                break;
            }
            default: {
                // Matches stored entries whose key starts with "resume:<target>:".
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                Object key = entry.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "<get-key>(...)");
                return StringsKt.startsWith((String) key, "resume:" + ((String) this.target) + ":", false);
            }
        }
        return unit;
    }
}
