package app.player;

import app.device.DeviceUtil;
import app.iptv.support.MultiAdapter;

import A0.b0_2;

import O1.E_2;

import X2.G_2;
import X2.Y_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import h0.O_2;
import h0.P_2;
import h0.Q_2;
import h0.S_2;
import h0.T_2;
import h0.X_2;
import h0.y_2;
import h0.z_2;

import o0.A_2;
import o0.V_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayerEngine implements PlaybackEngine {
    public static final Set NO_RETRY_CODES = k4.l_2.U(new Integer[]{401, 403, 404, 410});
    public final E0.i appComponent;
    public final Context context;
    public MultiAdapter listener;
    public Boolean live;
    public volatile int droppedFrames;
    public A_2 player;
    public boolean prepared;
    public final A3.g_2 sessionHolder;
    public int skippedFrames;
    public SurfaceView surfaceView;
    public String userAgent;

    public ExoPlayerEngine(Context context) {
        M3.h_2.e(context, "context");
        this.context = context;
        E0.i singleton = E0.i.c(context);
        M3.h_2.d(singleton, "getSingletonInstance(...)");
        this.appComponent = singleton;
        this.sessionHolder = new A3.g_2();
        // Any earlier registration of this same listener object is flagged and removed before
        // adding, so the registry holds it at most once. Callbacks go to the main looper.
        b0_2 playerEventListener = new b0_2(9, this);
        Handler handler = new Handler(Looper.getMainLooper());
        C0.e listenerRegistry = this.appComponent.b;
        listenerRegistry.getClass();
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) listenerRegistry.m;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            E0.c_2 listenerRegistration = (E0.c_2) it.next();
            if (listenerRegistration.b == playerEventListener) {
                listenerRegistration.c = true;
                copyOnWriteArrayList.remove(listenerRegistration);
            }
        }
        copyOnWriteArrayList.add(new E0.c_2(handler, playerEventListener));
    }

    @Override // app.player.PlaybackEngine
    public final long getDuration() {
        A_2 playerImpl = this.player;
        if (playerImpl == null) {
            return 0L;
        }
        Long duration = Long.valueOf(playerImpl.u());
        // The sentinel and any non-positive value both count as no known duration, so 0 is
        // reported.
        if (duration.longValue() == -9223372036854775807L || duration.longValue() <= 0) {
            duration = null;
        }
        if (duration != null) {
            return duration.longValue();
        }
        return 0L;
    }

    @Override // app.player.PlaybackEngine
    public final void setListener(MultiAdapter multiAdapter) {
        this.listener = multiAdapter;
    }

    @Override // app.player.PlaybackEngine
    public final void load(long startPositionMs, String url, String userAgent, boolean live) {
        M3.h_2.e(url, "url");
        A_2 playerImpl = this.player;
        // The player is reused only when the live flag and user agent match the previous load,
        // because buffer sizes and the HTTP user agent are fixed when a player is built; any other
        // change goes through a full rebuild.
        if (playerImpl != null && M3.h_2.a(this.live, Boolean.valueOf(live)) && M3.h_2.a(this.userAgent, userAgent)) {
            playerImpl.h(y_2.a(url));
            // The start position is applied only to on-demand items with a positive start; live
            // items keep their default position.
            if (!live && startPositionMs > 0) {
                playerImpl.g(startPositionMs);
            }
            // Counters restart for each new item.
            this.skippedFrames = 0;
            this.prepared = false;
            playerImpl.B();
            playerImpl.E(true);
            return;
        }
        // The old player is released before a new one is built, so at most one player instance
        // exists.
        release();
        this.skippedFrames = 0;
        this.prepared = false;
        this.live = Boolean.valueOf(live);
        this.userAgent = userAgent;
        d1.e httpRequestConfig = new d1.e(1);
        // A null user agent falls back to a fixed string for requests only; the field keeps null,
        // so a later null agent still matches for reuse.
        if (userAgent == null) {
            userAgent = "MediaViewer/1.0 (Android)";
        }
        httpRequestConfig.p = userAgent;
        httpRequestConfig.l = 15000;
        httpRequestConfig.m = 30000;
        httpRequestConfig.n = true;
        boolean lowEndDevice = DeviceUtil.isLowEndDevice(this.context);
        // Buffer target in ms: live 8000 on low-end devices or 15000 otherwise, on-demand 20000 or
        // 50000. Min and max are both set to this value.
        int minBufferMs = live ? lowEndDevice ? 8000 : 15000 : lowEndDevice ? 20000 : 50000;
        int bufferForPlaybackMs = live ? 1500 : 2500;
        int bufferAfterRebufferMs = live ? 4000 : 5000;
        // With these constants every minBufferMs (8000 at least) stays above both thresholds (5000
        // at most), and max equals min, so these checks pass.
        o0.j_2.a(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        o0.j_2.a(bufferAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        o0.j_2.a(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        o0.j_2.a(minBufferMs, bufferAfterRebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        o0.j_2.a(minBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
        o0.j_2 loadControl = new o0.j_2(new E0.f_2(), minBufferMs, minBufferMs, bufferForPlaybackMs, bufferAfterRebufferMs, true);
        D0.t_2 trackSelector = new D0.t_2(this.context);
        D0.l_2 parameters = trackSelector.g();
        parameters.getClass();
        D0.k_2 parametersBuilder = new D0.k_2(parameters);
        parametersBuilder.j = isEnhancedPlaybackEnabled() ? Integer.MAX_VALUE : 2;
        parametersBuilder.x = isEnhancedPlaybackEnabled() && DeviceUtil.isHighEndDevice(this.context);
        trackSelector.c(new D0.l_2(parametersBuilder));
        B2.i rendererConfig = new B2.i(this.context);
        rendererConfig.c = true;
        rendererConfig.b = isEnhancedPlaybackEnabled() ? 2 : 1;
        o0.n_2 playerBuilder = new o0.n_2(this.context, rendererConfig);
        A0.s_2 mediaSourceFactory = new A0.s_2(httpRequestConfig, new I0.l_2());
        // Each builder assignment is guarded by the flag that is set just before construction, so
        // the builder is used once; setting anything after that would fail the check.
        k0.a_2.i(!playerBuilder.r);
        playerBuilder.d = new A0.q_2(4, mediaSourceFactory);
        k0.a_2.i(!playerBuilder.r);
        playerBuilder.f = new A0.q_2(1, loadControl);
        k0.a_2.i(!playerBuilder.r);
        playerBuilder.e_2 = new A0.q_2(3, trackSelector);
        k0.a_2.i(!playerBuilder.r);
        E0.i appComponent = this.appComponent;
        appComponent.getClass();
        playerBuilder.g = new A0.q_2(2, appComponent);
        k0.a_2.i(!playerBuilder.r);
        playerBuilder.r = true;
        A_2 newPlayer = new A_2(playerBuilder);
        h0.e audioAttributes = new h0.e(3);
        newPlayer.M();
        // n0 is set true only at the end of release(), so audio attributes are applied only to a
        // player that has not been released.
        if (!newPlayer.n0) {
            // Attributes are pushed to the player only when they differ from the current ones.
            if (!k0.u_2.a(newPlayer.h0_3, audioAttributes)) {
                newPlayer.h0_3 = audioAttributes;
                newPlayer.D(1, audioAttributes, 3);
                newPlayer.w.c(20, new b0_2(12, audioAttributes));
            }
            o0.d_2 audioFocusManager = newPlayer.J;
            audioFocusManager.b(audioAttributes);
            newPlayer.s.b(audioAttributes);
            boolean playWhenReady = newPlayer.v();
            newPlayer.M();
            int focusResult = audioFocusManager.d(newPlayer.p0.e, playWhenReady);
            // A focus result of -1 maps to 2; every other result maps to 1.
            newPlayer.J(focusResult, focusResult != -1 ? 1 : 2, playWhenReady);
            newPlayer.w.b();
        }
        // The listener is attached before the media item is set, so events from the first load
        // reach it.
        newPlayer.w.a(new PlayerListener(this));
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView != null) {
            newPlayer.H(surfaceView);
        }
        newPlayer.h(y_2.a(url));
        if (!live && startPositionMs > 0) {
            newPlayer.g(startPositionMs);
        }
        newPlayer.B();
        newPlayer.E(true);
        // The field is assigned only after setup finishes.
        this.player = newPlayer;
    }

    @Override // app.player.PlaybackEngine
    public final List getTracks(TrackType kind) {
        M3.h_2.e(kind, "kind");
        A_2 playerImpl = this.player;
        if (playerImpl == null) {
            return A3.r_2.l;
        }
        // Ordinal 0 maps to type 1 and ordinal 1 to type 3. Any other kind throws.
        int ordinal = kind.ordinal();
        int trackType = 3;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new E_2();
            }
        } else {
            trackType = 1;
        }
        ArrayList arrayList = new ArrayList();
        playerImpl.M();
        Iterable trackGroups = playerImpl.p0.i.d.a;
        M3.h_2.d(trackGroups, "getGroups(...)");
        int groupIndex = 0;
        for (Object element : trackGroups) {
            int nextGroupIndex = groupIndex + 1;
            // Stops if the group index overflows.
            if (groupIndex < 0) {
                A3.j_2.l0();
                throw null;
            }
            X_2 group = (X_2) element;
            if (group.b.c == trackType) {
                int trackIndex = 0;
                while (trackIndex < group.a) {
                    // Only tracks with support value 4 are listed. The label uses the list
                    // position, so numbering skips unlisted tracks.
                    if (group.d[trackIndex] == 4) {
                        h0.o_2 trackFormat = group.b.d[trackIndex];
                        M3.h_2.d(trackFormat, "getTrackFormat(...)");
                        arrayList.add(new TrackOption(groupIndex + ":" + trackIndex, com.bumptech.glide.c_2.E(trackFormat.d, trackFormat.b, arrayList.size(), kind), trackFormat.d, group.e[trackIndex]));
                    }
                    trackIndex++;
                }
            }
            groupIndex = nextGroupIndex;
        }
        return arrayList;
    }

    @Override // app.player.PlaybackEngine
    public final long getCurrentPosition() {
        A_2 playerImpl = this.player;
        if (playerImpl != null) {
            return android.support.v4.media.session.b_2.h(playerImpl.q(), 0L);
        }
        return 0L;
    }

    @Override // app.player.PlaybackEngine
    public final void seekTo(long positionMs) {
        I1.a_2 basePlayer = this.player;
        // A seek is ignored when there is no player or when b() is false.
        if (basePlayer == null || !basePlayer.b()) {
            return;
        }
        basePlayer.g(android.support.v4.media.session.b_2.h(positionMs, 0L));
    }

    @Override // app.player.PlaybackEngine
    public final void selectTrack(TrackType kind, String trackId) {
        M3.h_2.e(kind, "kind");
        A_2 player = this.player;
        if (player == null) {
            return;
        }
        int ordinal = kind.ordinal();
        int trackType = 3;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new E_2();
            }
        } else {
            trackType = 1;
        }
        D0.y_2 trackSelector = player.s;
        // A null id rebuilds this type's parameters from the current ones and returns without
        // parsing.
        if (trackId == null) {
            player.M();
            D0.l_2 parameters = ((D0.t_2) trackSelector).g();
            parameters.getClass();
            D0.k_2 parametersBuilder = new D0.k_2(parameters);
            parametersBuilder.a(trackType);
            parametersBuilder.c(trackType, true);
            player.F(new D0.l_2(parametersBuilder));
            return;
        }
        // Parts that are not integers are dropped, and exactly two numbers are needed: "1:2"
        // selects group 1, track 2, while "1:x" or "1:2:3" is ignored.
        Iterable parts = T3.d_2.F0(trackId, new char[]{':'});
        ArrayList arrayList = new ArrayList();
        Iterator it = parts.iterator();
        while (true) {
            Object integer = null;
            if (!it.hasNext()) {
                break;
            }
            Integer parsed = T3.k_2.j0((String) it.next());
            if (parsed != null) {
                integer = Integer.valueOf(parsed.intValue());
            }
            if (integer != null) {
                arrayList.add(integer);
            }
        }
        if (arrayList.size() != 2) {
            arrayList = null;
        }
        if (arrayList == null) {
            return;
        }
        int groupIndex = ((Number) arrayList.get(0)).intValue();
        int trackIndex = ((Number) arrayList.get(1)).intValue();
        player.M();
        G_2 trackGroups = player.p0.i.d.a;
        M3.h_2.d(trackGroups, "getGroups(...)");
        X_2 group = (X_2) A3.i.q0(groupIndex, trackGroups);
        // A group index with no group leaves selection unchanged.
        if (group == null) {
            return;
        }
        player.M();
        D0.l_2 parameters2 = ((D0.t_2) trackSelector).g();
        parameters2.getClass();
        D0.k_2 parametersBuilder2 = new D0.k_2(parameters2);
        parametersBuilder2.c(trackType, false);
        // The override pins one track of the group. The track index is not range-checked here.
        T_2 trackOverride = new T_2(group.b, G_2.s(trackIndex));
        S_2 overriddenGroup = trackOverride.a;
        parametersBuilder2.a(overriddenGroup.c);
        parametersBuilder2.p.put(overriddenGroup, trackOverride);
        player.F(new D0.l_2(parametersBuilder2));
    }

    @Override // app.player.PlaybackEngine
    public final void setSurfaceView(SurfaceView surfaceView) {
        M3.h_2.e(surfaceView, "surfaceView");
        this.surfaceView = surfaceView;
        A_2 playerImpl = this.player;
        if (playerImpl != null) {
            playerImpl.H(surfaceView);
        }
    }

    @Override // app.player.PlaybackEngine
    public final void play() {
        A_2 playerImpl = this.player;
        if (playerImpl != null) {
            playerImpl.E(true);
        }
    }

    @Override // app.player.PlaybackEngine
    public final PlaybackStats getPlaybackStats() {
        A_2 playerImpl = this.player;
        if (playerImpl == null) {
            // Without a player, only the engine name is filled in.
            return new PlaybackStats("ExoPlayer", (String) null, 0, 0, 0.0f, 0, 8190);
        }
        playerImpl.M();
        h0.o_2 videoFormat = playerImpl.V;
        playerImpl.M();
        h0.o_2 audioFormat = playerImpl.W;
        playerImpl.M();
        o0.f_2 videoDecoderCounters = playerImpl.f0;
        playerImpl.M();
        long bufferedPosition;
        // This computes the buffered position in ms, which is then turned into how far the buffer
        // runs ahead of the playback position.
        if (playerImpl.x()) {
            V_2 playbackInfo = playerImpl.p0;
            bufferedPosition = playbackInfo.k.equals(playbackInfo.b) ? k0.u_2.X(playerImpl.p0.q) : playerImpl.u();
        } else {
            playerImpl.M();
            if (playerImpl.p0.a.p()) {
                bufferedPosition = playerImpl.r0;
            } else {
                V_2 playbackInfo = playerImpl.p0;
                if (playbackInfo.k.d != playbackInfo.b.d) {
                    bufferedPosition = k0.u_2.X(playbackInfo.a.m(playerImpl.p(), (P_2) playerImpl.l, 0L).m);
                } else {
                    long loadingPosition = playbackInfo.q;
                    if (playerImpl.p0.k.b()) {
                        V_2 adPlaybackInfo = playerImpl.p0;
                        adPlaybackInfo.a.g(adPlaybackInfo.k.a, playerImpl.y).d(playerImpl.p0.k.b);
                        loadingPosition = 0L;
                    }
                    V_2 loadingInfo = playerImpl.p0;
                    Q_2 timeline = loadingInfo.a;
                    Object periodUid = loadingInfo.k.a;
                    O_2 period = playerImpl.y;
                    timeline.g(periodUid, period);
                    bufferedPosition = k0.u_2.X(loadingPosition + period.e);
                }
            }
        }
        long bufferAhead = android.support.v4.media.session.b_2.h(bufferedPosition - playerImpl.q(), 0L);
        String audioCodec = null;
        String videoMimeType;
        String videoCodec;
        if (videoFormat != null && (videoMimeType = videoFormat.m) != null) {
            videoCodec = T3.d_2.G0(videoMimeType, '/', videoMimeType).toUpperCase(Locale.ROOT);
            M3.h_2.d(videoCodec, "toUpperCase(...)");
        } else {
            videoCodec = null;
        }
        int width = videoFormat != null ? videoFormat.s : 0;
        int height = videoFormat != null ? videoFormat.t : 0;
        float frameRate = videoFormat != null ? videoFormat.u_3 : 0.0f;
        Integer bitrate = Integer.valueOf(videoFormat != null ? videoFormat.i : 0);
        // A non-positive bitrate reports 0 kbps. Otherwise 2500000 becomes 2500.
        if (bitrate.intValue() <= 0) {
            bitrate = null;
        }
        int bitrateKbps = bitrate != null ? bitrate.intValue() / 1000 : 0;
        if (audioFormat != null) {
            String audioMimeType = audioFormat.m;
            if (audioMimeType != null) {
                audioCodec = T3.d_2.G0(audioMimeType, '/', audioMimeType).toUpperCase(Locale.ROOT);
                M3.h_2.d(audioCodec, "toUpperCase(...)");
            }
        }
        int channelCount = audioFormat != null ? audioFormat.A : 0;
        int sampleRate = audioFormat != null ? audioFormat.B : 0;
        // Milliseconds to seconds: 3500 ms gives 3.5.
        float bufferSeconds = bufferAhead / 1000.0f;
        int droppedFrames = this.droppedFrames;
        int decoderCount = videoDecoderCounters != null ? videoDecoderCounters.g : 0;
        return new PlaybackStats("ExoPlayer", videoCodec, width, height, frameRate, bitrateKbps, audioCodec, channelCount, sampleRate, bufferSeconds, decoderCount, this.skippedFrames, droppedFrames);
    }

    @Override // app.player.PlaybackEngine
    public final String getName() {
        return "ExoPlayer";
    }

    /**
     * The preference is read on every call. Any failure while reading it yields false.
     */
    public final boolean isEnhancedPlaybackEnabled() {
        Object result;
        try {
            Context context = this.context;
            M3.h_2.e(context, "context");
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("fivestar_user_data", 0);
            M3.h_2.d(sharedPreferences, "getSharedPreferences(...)");
            result = Boolean.valueOf(sharedPreferences.getBoolean("enhanced_playback", false));
        } catch (Throwable th) {
            result = z3.g_2.a(th);
        }
        if (result instanceof z3.e) {
            return false;
        }
        return ((Boolean) result).booleanValue();
    }

    @Override // app.player.PlaybackEngine
    public final void pause() {
        A_2 playerImpl = this.player;
        if (playerImpl != null) {
            playerImpl.E(false);
        }
    }

    @Override // app.player.PlaybackEngine
    public final void release() {
        A_2 playerImpl = this.player;
        if (playerImpl != null) {
            playerImpl.M();
            playerImpl.J.d(1, playerImpl.v());
            playerImpl.I(null);
            new j0.c_2(Y_2.p);
            playerImpl.M();
            playerImpl.C();
            playerImpl.G(null);
            playerImpl.A(0, 0);
            StringBuilder sb = new StringBuilder("Release ");
            sb.append(Integer.toHexString(System.identityHashCode(playerImpl)));
            sb.append(" [AndroidXMedia3/1.4.1] [");
            sb.append(k0.u_2.e);
            sb.append("] [");
            HashSet hashSet = z_2.a;
            String modules;
            synchronized (z_2.class) {
                modules = z_2.b;
            }
            sb.append(modules);
            sb.append("]");
            k0.a_2.q("ExoPlayerImpl", sb.toString());
            playerImpl.M();
            // Only below API 21 is the held AudioTrack released here.
            if (k0.u_2.a < 21) {
                AudioTrack audioTrack = playerImpl.X;
                if (audioTrack != null) {
                    audioTrack.release();
                    playerImpl.X = null;
                }
            }
            playerImpl.I.f();
            playerImpl.K.getClass();
            playerImpl.L.getClass();
            o0.d_2 audioFocusManager = playerImpl.J;
            audioFocusManager.c = null;
            audioFocusManager.a();
            audioFocusManager.c(0);
            if (!playerImpl.v.x()) {
                playerImpl.w.e(10, new A0.c_2(29));
            }
            playerImpl.w.d();
            playerImpl.t.a.removeCallbacksAndMessages(null);
            // The analytics listener is removed from the shared component registry so the
            // singleton no longer holds the released player.
            E0.e componentContract = playerImpl.E;
            p0.d_2 analyticsCollector = playerImpl.C;
            CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) ((E0.i) componentContract).b.m;
            Iterator it = copyOnWriteArrayList.iterator();
            while (it.hasNext()) {
                E0.c_2 listenerRegistration = (E0.c_2) it.next();
                if (listenerRegistration.b == analyticsCollector) {
                    listenerRegistration.c = true;
                    copyOnWriteArrayList.remove(listenerRegistration);
                }
            }
            V_2 playbackInfo = playerImpl.p0;
            if (playbackInfo.p) {
                playerImpl.p0 = playbackInfo.a();
            }
            playerImpl.p0 = playerImpl.p0.f(1);
            playerImpl.p0 = playerImpl.p0.b(playerImpl.p0.b);
            playerImpl.p0.q = playerImpl.p0.s;
            playerImpl.p0.r = 0L;
            p0.d_2 analyticsCollector2 = playerImpl.C;
            k0.r_2 handlerWrapper = analyticsCollector2.s;
            k0.a_2.j(handlerWrapper);
            handlerWrapper.c(new B.a_2(18, analyticsCollector2));
            playerImpl.s.a();
            playerImpl.C();
            // The player's surface is released and the reference dropped.
            Surface surface = playerImpl.Z;
            if (surface != null) {
                surface.release();
                playerImpl.Z = null;
            }
            // Marks the player released; load() checks this flag before applying audio attributes.
            playerImpl.n0 = true;
        }
        this.player = null;
        this.live = null;
        this.userAgent = null;
    }
}
