package com.belvevo.iptv;

import app.iptv.support.MultiAdapter;

import android.app.Application;
import android.content.SharedPreferences;

import backend.Backend;

import device.DeviceUtil;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import navigation.NavState;

import network.ApiClient;

import prefs.PreferenceStore;

import app.repository.ContentRepository;

import app.session.SessionManager;

import backend.BackendClient;

import testing.TestBackend;

/**
 * Holds the app-wide singletons built in onCreate. The public fields stay null until onCreate has
 * run.
 */
public final class FiveStarApp extends Application {
    public Backend backend;
    public SessionManager remoteSource;
    public MultiAdapter xtream;
    public ContentRepository repository;
    public PreferenceStore userData;
    public boolean isTv;

    public final NavState navState = new NavState();
    public final NavState queue = navState;
    public final NavState playbackQueue = navState;

    public FiveStarApp() {
        // Empty entries with selectedIndex -1 means nothing is selected. clearCaches restores this
        // same state.
        navState.items = CollectionsKt.emptyList();
        navState.index = -1;
    }

    @Override public void onCreate() {
        super.onCreate();

        userData = new PreferenceStore(this, 0);
        applyUiMode();

        PreferenceStore prefs = new PreferenceStore(this, 1);
        userData = new PreferenceStore(this, 0);

        // An empty test panel URL selects the real backend.
        String url = "";
        if (!StringsKt.isBlank(url)) {
            backend = new TestBackend(3);
            xtream = new MultiAdapter(16);
        } else {
            ApiClient backendClient = new ApiClient(this);
            SharedPreferences idPrefs = getSharedPreferences("fivestar_device", MODE_PRIVATE);
            String deviceId = idPrefs.getString("device_id", null);
            // The id is made once and stored under "device_id", so later launches reuse the same
            // value.
            if (deviceId == null) {
                String androidId = null;
                // Any exception while reading ANDROID_ID leaves it null, which falls through to
                // the random UUID below.
                try {
                    androidId = android.provider.Settings.Secure.getString(
                        getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                } catch (Exception ignored) { }
                // Random per-install fallback when ANDROID_ID is missing, blank
                // or one of the known shared values.
                if (androidId == null || StringsKt.isBlank(androidId)
                        || DeviceUtil.BLOCKED_IDS.contains(androidId)) {
                    androidId = java.util.UUID.randomUUID().toString();
                }
                deviceId = androidId;
                idPrefs.edit().putString("device_id", deviceId).apply();
            }
            // The platform tag comes from device detection, not from isTv, so the user's mode
            // setting does not change it.
            backend = new BackendClient(backendClient, deviceId, DeviceUtil.getModel(),
                DeviceUtil.isTelevision(this) ? "tv" : "mobile");
            xtream = new MultiAdapter(16);
        }

        // Order matters: SessionManager needs backend, and ContentRepository needs remoteSource
        // and xtream, so both branches must set those first.
        remoteSource = new SessionManager(backend, prefs);
        repository = new ContentRepository(remoteSource, xtream, userData);
    }

    /** Sets isTv from the stored UI mode; onCreate, resetAll and the settings' UI mode row call it. */
    public void applyUiMode() {
        // AUTO asks the device, TV forces true, and every other mode gives false.
        switch (userData.getMode()) {
            case AUTOMATIC: isTv = DeviceUtil.isTelevision(this); break;
            case TELEVISION: isTv = true; break;
            default: isTv = false; break;
        }
    }

    public PreferenceStore getUserData() {
        return userData;
    }

    public SessionManager getSession() {
        return remoteSource;
    }

    /** A new profile's content replaces the previous one's. */
    public void onProfileSelected() {
        clearCaches();
    }

    /** The session is gone: nothing of it stays in memory. */
    public void onLoggedOut() {
        clearCaches();
    }

    /**
     * Only in-memory state is dropped here. Stored preferences survive; resetAll removes those.
     */
    public void clearCaches() {
        repository.seriesCache.clear();
        repository.filteredCache.clear();
        repository.userInfo = null;
        navState.items = CollectionsKt.emptyList();
        navState.index = -1;
    }

    /** Clears the caches and wipes every stored user preference. */
    public void resetAll() {
        clearCaches();
        // apply() writes asynchronously, so the disk may lag briefly behind the cleared in-memory
        // prefs.
        getUserData().prefs.edit().clear().apply();
        // The wiped mode is AUTOMATIC again, and isTv follows it at once.
        applyUiMode();
    }
}
