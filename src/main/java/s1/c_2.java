package s1;

import A0.M_2;
import A0.l0_2;
import A0.m0_2;
import A0.t0_2;

import M.S_2;
import M.v0_2;
import M.x0_2;

import N.u_2;

import android.media.MediaCodec;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.player.control.PlayerTask;
import app.player.control.PlayerUiUpdater;
import app.player.control.VideoSizeApplier;

import com.belvevo.iptv.ui.player.PlayerActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;

import h0.E_2;
import h0.o_2;

import j$.util.Objects;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;
import java.util.WeakHashMap;

import model.PlaybackRequest;

import app.player.PlayerCallbacks;

import t3.n_2;
import t3.v_2;

import u0.r_2;

// Shared callback: l selects the behaviour, m holds the object it acts on.
public final class c_2 implements d_2, PlayerCallbacks, n_2, l0_2, w0.b_2,
        x0.j_2, M.q_2, u_2 {
    /**
     * Fixed at construction. Each method casts m to the type it expects without checking, so an
     * instance only works for the methods matching its l.
     */
    public final int l;
    public final Object m;

    public c_2(int type, Object target) {
        this.l = type;
        this.m = target;
    }

    /**
     * Codes 6, 7 and 8 log data cast to Throwable, so for those codes data must be a Throwable or
     * null or the cast throws. Code 9 and unknown codes log an empty message. The receiver always
     * gets the raw code, whatever was logged.
     */
    @Override
    public void h(int resultCode, Serializable data) {
        String result;
        String str = "";
        switch (resultCode) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                result = str;
                break;
        }
        if (resultCode == 6
                || resultCode == 7
                || resultCode == 8) {
            Log.e("ProfileInstaller", result, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", result);
        }
        ((ProfileInstallReceiver) m).setResultCode(resultCode);
    }

    @Override
    public void i() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public x0_2 n(View v, x0_2 insets) {
        CoordinatorLayout parent = (CoordinatorLayout) m;
        // The body runs only when the insets differ from the stored ones, so equal insets
        // dispatched again cause no relayout.
        if (!Objects.equals(parent.y_3, insets)) {
            parent.y_3 = insets;
            boolean hasInsets = insets.d() > 0;
            parent.z_3 = hasInsets;
            // willNotDraw is set only when there is neither an inset nor a background, so drawing
            // stays enabled whenever either is present.
            parent.setWillNotDraw(!hasInsets && parent.getBackground() == null);
            v0_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = parent.getChildAt(i);
                    WeakHashMap weakHashMap = S_2.a;
                    if (childAt.getFitsSystemWindows()
                            && ((z.d_2) childAt.getLayoutParams()).a != null
                            && impl.m()) {
                        break;
                    }
                }
            }
            parent.requestLayout();
        }
        // The insets are returned as received, not consumed.
        return insets;
    }

    public void p(M_2 dispatcher) {}

    public void x(M_2 dispatcher) {}

    @Override
    public void g(m0_2 loader) {
        u0.l_2 period = (u0.l_2) this.m;
        period.B.g(period);
    }

    /**
     * avif yields 4 only from API 34, and heic/heif only from 26; jpeg, webp, bmp and png always
     * yield 4. Other image types, and those on older APIs, yield 1. A null type or one E_2.k
     * rejects yields 0.
     */
    public int A(o_2 format) {
        String str = format.m;
        if (str != null && E_2.k(str)) {
            int sdkInt = k0.u_2.a;
            int kind = -1;
            switch (format.m) {
                case "image/avif":
                    kind = 0;
                    break;
                case "image/heic":
                    kind = 1;
                    break;
                case "image/heif":
                    kind = 2;
                    break;
                case "image/jpeg":
                    kind = 3;
                    break;
                case "image/webp":
                    kind = 4;
                    break;
                case "image/bmp":
                    kind = 5;
                    break;
                case "image/png":
                    kind = 6;
                    break;
                default:
                    break;
            }
            switch (kind) {
                case 0:
                    if (sdkInt >= 34) {
                        return E.g_2.g(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    if (sdkInt >= 26) {
                        return E.g_2.g(4, 0, 0, 0);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    return E.g_2.g(4, 0, 0, 0);
                default:
                    break;
            }
            return E.g_2.g(1, 0, 0, 0);
        }
        return E.g_2.g(0, 0, 0, 0);
    }

    /**
     * Each player callback posts to the UI thread, since the activity's views may only be touched
     * there.
     */
    @Override
    public void onOpening() {
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        playerActivity.runOnUiThread(new PlayerTask(playerActivity, 8));
    }

    @Override
    public void onError(String message) {
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        playerActivity.runOnUiThread(new PlayerUiUpdater(playerActivity, message, 2));
    }

    @Override
    public void onStatus(String message) {
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        playerActivity.runOnUiThread(new PlayerUiUpdater(playerActivity, message, 0));
    }

    @Override
    public void onPlaying() {
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        playerActivity.runOnUiThread(new PlayerTask(playerActivity, 9));
    }

    @Override
    public void onEnded() {
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        playerActivity.runOnUiThread(new PlayerTask(playerActivity, 10));
    }

    @Override
    public void k() {}

    /**
     * The offset is always 0, so size counts from the start of the buffer.
     */
    @Override
    public void c(int index, int size, long timeUs, int flags) {
        ((MediaCodec) this.m).queueInputBuffer(index, 0, size, timeUs, flags);
    }

    @Override
    public void a(Bundle bundle) {
        ((MediaCodec) this.m).setParameters(bundle);
    }

    @Override
    public void start() {}

    @Override
    public void flush() {}

    @Override
    public void b(
            int index, n0.c_2 info, long timeUs, int flags) {
        ((MediaCodec) this.m)
                .queueSecureInputBuffer(index, 0, info.i, timeUs, flags);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        playerActivity.runOnUiThread(new VideoSizeApplier(playerActivity, width, height));
    }

    public UUID t() {
        return h0.g_2.a;
    }

    /**
     * For l == 3, m is a Class and creation is delegated. Any other l treats m as a Constructor
     * taking no arguments.
     */
    @Override
    public Object o() {
        Object target = this.m;
        switch (l) {
            case 3: {
                Class cls = (Class) target;
                try {
                    return v_2.a.a(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
            default: {
                Constructor constructor = (Constructor) target;
                try {
                    // A null argument array stands for no arguments, matching a no-arg
                    // constructor.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + w3.c_2.b(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    // The constructor's own exception becomes the cause, not the reflection
                    // wrapper, so the real failure stays visible.
                    throw new RuntimeException("Failed to invoke constructor '" + w3.c_2.b(constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    z3.a_2 helper = w3.c_2.a;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e3);
                }
            }
        }
    }

    public n0.a_2 q() {
        return null;
    }

    public t0.b_2 s() {
        return (t0.b_2) this.m;
    }

    @Override
    public void onReconnecting() {
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        playerActivity.runOnUiThread(new PlayerTask(playerActivity, 11));
    }

    @Override
    public void onEngineChanged(String engineName) {
        M3.h_2.e(engineName, "engineName");
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        playerActivity.runOnUiThread(new PlayerUiUpdater(playerActivity, engineName, 1));
    }

    public boolean z(String str) {
        return false;
    }

    /**
     * Each call decrements m.C. Only a call that leaves it at zero or below builds the group list
     * and notifies B.l; earlier calls return at once.
     */
    public void w() {
        u0.l_2 period = (u0.l_2) this.m;
        int remaining = period.C - 1;
        period.C = remaining;
        if (remaining > 0) {
            return;
        }
        r_2[] wrappers = period.E_3;
        int groupCount = 0;
        // The first pass only sums group counts so the array is sized exactly. For example,
        // wrappers with 2 and 3 groups give length 5, filled in wrapper order.
        for (r_2 wrapper : wrappers) {
            wrapper.c();
            groupCount += wrapper.T.a;
        }
        h0.S_2[] groups = new h0.S_2[groupCount];
        int index = 0;
        for (r_2 wrapper : period.E_3) {
            wrapper.c();
            int count = wrapper.T.a;
            for (int j = 0; j < count; j++) {
                wrapper.c();
                groups[index] = wrapper.T.a(j);
                index++;
            }
        }
        period.D = new t0_2(groups);
        period.B.l(period);
    }

    @Override
    public boolean d(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.m;
        if (swipeDismissBehavior.r(view)) {
            WeakHashMap weakHashMap = S_2.a;
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.d;
            // Layout direction 1 is RTL. Direction 0 in RTL or direction 1 in LTR passes the
            // negative width; every other case passes the positive width.
            boolean toLeft = direction == 0 && isRtl;
            if (direction == 1 && !isRtl) {
                toLeft = true;
            }
            S_2.j(view, toLeft ? -view.getWidth() : view.getWidth());
            // Alpha 0 hides the view at once. When r rejects the view, it is left untouched and
            // false is returned.
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public void shutdown() {}

    /**
     * Only live requests get a replacement URL: an .m3u8 ending is swapped for ts, and a .ts
     * ending for m3u8. Non-live requests and URLs with neither ending return null.
     */
    @Override
    public String resolveFallbackUrl(String currentUrl) {
        M3.h_2.e(currentUrl, "currentUrl");
        PlayerActivity playerActivity = (PlayerActivity) this.m;
        PlaybackRequest playbackRequest = playerActivity.request;
        // A missing request fails through M3.h_2.h before any URL check.
        if (playbackRequest == null) {
            M3.h_2.h("request");
            throw null;
        }
        if (!playbackRequest.isLive) {
            return null;
        }
        if (T3.l_2.l0(currentUrl, ".m3u8", true)) {
            return T3.d_2.u0(5, currentUrl).concat("ts");
        }
        if (T3.l_2.l0(currentUrl, ".ts", true)) {
            return T3.d_2.u0(2, currentUrl).concat("m3u8");
        }
        return null;
    }

    public int v() {
        return 1;
    }

    /**
     * The type picks the object m starts with. Types 8 and 10 each have their own; every other
     * type gets the u0.d_2 default.
     */
    public c_2(int type) {
        this.l = type;
        switch (type) {
            case 8:
                this.m = new SparseArray<>();
                break;
            case 10:
                this.m = new p0.c_2(19);
                break;
            default:
                this.m = new u0.d_2(5, 1.0f, false);
                break;
        }
    }
}
