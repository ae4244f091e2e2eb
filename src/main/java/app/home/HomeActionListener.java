/*
 * Routes a click on the home screen to one of four destinations, chosen by the integer action
 * fixed at construction. Action 0 opens the profile screen and closes the home activity. Action 1
 * opens the catalog showing live content with favourites first. Action 2 starts a background job.
 * Any other value opens settings.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import support.CoroutineUtil;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvevo.iptv.ui.catalog.CatalogActivity;
import com.belvevo.iptv.ui.home.HomeActivity;
import com.belvevo.iptv.ui.profile.ProfileActivity;
import com.belvevo.iptv.ui.settings.SettingsActivity;

/**
 * A single listener class serves several buttons; only the action code differs between instances.
 */
public final class HomeActionListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeActionListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        switch (this.action) {
            case 0:
                homeActivity.startActivity(new Intent(homeActivity, ProfileActivity.class));
                // The home activity is finished only for the profile route, so pressing back from
                // the profile screen does not return here; the other routes keep it on the back
                // stack.
                homeActivity.finish();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(homeActivity, "context");
                // The catalog reads these two extras to decide what to list: live content, with
                // favourites sorted ahead of the rest.
                Intent intentPutExtra = new Intent(homeActivity, CatalogActivity.class).putExtra("content_type", "LIVE").putExtra("favourites_first", true);
                Intrinsics.checkNotNullExpressionValue(intentPutExtra, "putExtra(...)");
                homeActivity.startActivity(intentPutExtra);
                break;
            case 2:
                // The job is launched in the activity's lifecycle scope, not run on
                // the click thread.
                CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), null, new HomeActionJob(homeActivity, null), 3);
                break;
            // Every code other than 0, 1 and 2 falls through to settings, so an unexpected value
            // still opens a screen instead of being ignored.
            default:
                Intrinsics.checkNotNullParameter(homeActivity, "context");
                homeActivity.startActivity(new Intent(homeActivity, SettingsActivity.class));
                break;
        }
    }
}
