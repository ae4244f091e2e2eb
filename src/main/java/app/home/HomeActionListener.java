package app.home;

import M3.h_2;

import U3.v_2;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.K_2;

import com.belvevo.iptv.ui.catalog.CatalogActivity;
import com.belvevo.iptv.ui.home.HomeActivity;
import com.belvevo.iptv.ui.profile.ProfileActivity;
import com.belvevo.iptv.ui.settings.SettingsActivity;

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
        // 0 opens profile, 1 opens the live catalog with favourites first, 2 runs HomeActionJob,
        // any other value opens settings.
        switch (this.action) {
            case 0:
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) ProfileActivity.class));
                // Finishing here removes home from the back stack, unlike the other actions.
                homeActivity.finish();
                break;
            case 1:
                h_2.e(homeActivity, "context");
                Intent intentPutExtra = new Intent(homeActivity, (Class<?>) CatalogActivity.class).putExtra("content_type", "LIVE").putExtra("favourites_first", true);
                h_2.d(intentPutExtra, "putExtra(...)");
                homeActivity.startActivity(intentPutExtra);
                break;
            case 2:
                homeActivity.getClass();
                // The job is started through v_2.i with the activity's K_2.e result, not run on
                // the click thread.
                v_2.i(K_2.e(homeActivity), null, new HomeActionJob(homeActivity, null), 3);
                break;
            default:
                h_2.e(homeActivity, "context");
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) SettingsActivity.class));
                break;
        }
    }
}
