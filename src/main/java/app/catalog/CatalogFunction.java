package app.catalog;

import com.belvevo.iptv.ui.catalog.CatalogActivity;

import java.util.Map;

import databinding.CatalogBinding;
import model.Category;

/**
 * One callback type serving three roles chosen by kind. For kinds 0 and 1, target must be the
 * CatalogActivity; for any other kind it must be a String.
 */
public final class CatalogFunction implements L3.l_2 {
    public final int kind;
    public final Object target;

    public CatalogFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // L3.l_2
    public final Object b(Object obj) {
        kotlin.Unit unit = z3.k_2.a;

        switch (this.kind) {
            case 0: {
                Category category = (Category) obj;
                int i = CatalogActivity.defaultFlag;
                CatalogActivity categoryActivity = (CatalogActivity) this.target;
                // A null category still calls loadCategory, passing a null id.
                categoryActivity.loadCategory(category != null ? category.id : null);
                break;
            }
            case 1: {
                final CatalogActivity activity = (CatalogActivity) this.target;
                final CatalogBinding binding = activity.binding;
                if (binding == null) {
                    M3.h_2.h("binding");
                    throw null;
                }
                // Posting queues the focus request to run after this call returns, not inside it.
                binding.contentList.post(new CatalogRunnable(activity, 0));
                break;
            }
            default: {
                // Matches stored entries whose key starts with "resume:<target>:".
                Map.Entry entry = (Map.Entry) obj;
                M3.h_2.e(entry, "it");
                Object key = entry.getKey();
                M3.h_2.d(key, "<get-key>(...)");
                // Worked example: target "42" builds the prefix "resume:42:".
                return T3.l_2.r0((String) key, "resume:" + ((String) this.target) + ":", false);
            }
        }
        // Kinds 0 and 1 return unit; only the default kind returns the r0 result.
        return unit;
    }
}
