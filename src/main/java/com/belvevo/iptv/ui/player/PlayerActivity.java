/*
 * Plays full-screen video for a request read from the intent. onCreate builds the view binding by
 * hand, creates a PlayerController on the video surface, loads the stream at the position saved
 * for the active profile, and wires buttons, touch gestures and keys to the methods below. Those
 * methods keep the screen in step with shared fields such as streamType, currentEntry, paused,
 * seekPositionMs and aspectMode. They show and hide the controls and the channel and options
 * panels through timers posted on views, and launch coroutines for EPG data, connection probing,
 * seeking and queue selection; each coroutine is kept in a Job field that is cancelled before a
 * new one starts. The controller field holds the PlayerController, while controller() returns the
 * app's queue and settings. Most methods read binding through a lateinit check, so none may run
 * before onCreate assigns it; onStop saves the position and releases the player, and onStart
 * rebuilds it only after such a stop.
 */
package com.belvevo.iptv.ui.player;

import java.util.Collections;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import support.ScreenMethodReference;
import support.CoroutineUtil;

import xtream.AccountInfo;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.ThemedActivity;

import app.catalog.ChannelAdapter;

import databinding.ActivityPlayerBinding;

import insets.PaddingInsetsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import listeners.LayoutChangeListener;

import model.ContentType;
import model.EpgEntry;
import model.MediaItem;
import model.PlaybackRequest;
import model.Profile;

import playback.AspectMode;
import playback.ConnectionMultiple;
import playback.ConnectionSingle;
import playback.ConnectionStatus;
import playback.ConnectionUnknown;
import app.player.EngineType;
import app.player.PlaybackEngine;
import app.player.PlaybackStats;
import app.player.PlayerController;
import playback.PlayerQueue;
import app.player.StreamType;
import app.player.TrackOption;
import app.player.TrackType;

import app.player.control.ApplyStreamCoroutine;
import app.player.control.ContentAdapter;
import app.player.control.FetchListCoroutine;
import app.player.control.FetchPlaybackInfoCoroutine;
import app.player.control.NoOpClickListener;
import app.player.control.OptionGroup;
import app.player.control.OptionItem;
import playerui.OptionRow;
import app.player.control.PlayerCallback;
import app.player.control.PlayerClickListener;
import app.player.control.PlayerFocusListener;
import app.player.control.PlayerTask;
import app.player.control.PlayerValueListener;
import app.player.control.SectionItem;
import app.player.control.SeekBarListener;
import app.player.control.SeekPositionCoroutine;
import app.player.control.SelectItemCoroutine;
import app.player.control.SurfaceCallback;
import playerui.TimeDisplayMode;
import app.player.control.TouchController;

import prefs.PreferenceStore;

import app.repository.ContentRepository;

import scroll.ScrollRunnable;

import tasks.PendingRunnable;

import ticker.ProgressTicker;

import kotlinx.coroutines.Job;

/**
 * Extends ThemedActivity and overrides getRootView and shouldSkipInsets. State sits in public
 * fields, and the PlayerTask, listener and coroutine objects built here each receive this activity
 * as an argument.
 */
public final class PlayerActivity extends ThemedActivity {

    /**
     * Delay before the hideControlsTask posted by showControls runs. showControlsBriefly posts the
     * same task with a literal 4000 ms of equal value, so changing this constant does not change
     * that one.
     */
    private static final long HIDE_DELAY_MS = 4000L;

    /**
     * Reported by getImmersive; it is final and never changes.
     */
    public final boolean immersive = true;
    /**
     * Bound to the main looper, so progressTicker and anything else posted here run on the UI
     * thread. onDestroy clears every callback on it at once, while onStop removes only
     * progressTicker and pendingTask.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Binding — set once in onCreate
    public ActivityPlayerBinding binding;

    // Controller
    public PlayerController controller;

    // Panel adapters
    public ChannelAdapter channelAdapter;
    /**
     * Backs optionsList. buildOptionsRows replaces its whole items list each time, and showOptions
     * walks that list by position to find where a group begins, so positions count the section
     * headers as well as the options.
     */
    public ContentAdapter optionsAdapter;

    /**
     * Reset to ConnectionUnknown by startProbe for each stream. updateStatsText handles only the
     * unknown, single and multiple subtypes and throws on any other.
     */
    public ConnectionStatus connectionStatus = ConnectionUnknown.UNKNOWN;
    /**
     * True while the user has paused a non-live stream. While it is set, showControls does not
     * schedule hiding, so the controls stay up over a paused picture; loadEntry clears it for the
     * next item.
     */
    public boolean paused = false;
    /**
     * Derived from request.isLive and the content type: a live request gives LIVE, a SERIES item
     * gives EPISODE, anything else gives MOVIE. So a non-live request for a SERIES item gets the
     * episode buttons, while the same request for a movie does not. Most key and button handling
     * branches on this value.
     */
    public StreamType streamType = StreamType.LIVE;
    /**
     * Loaded from settings in onCreate. cycleAspectMode and the options list write each change
     * back to settings, so the choice carries over to the next playback.
     */
    public AspectMode aspectMode = AspectMode.FIT;
    /**
     * Size of the decoded video, 0 while unknown. While either value is 0, applyVideoLayout uses
     * the root's own aspect for FIT and FILL, so the surface fills the screen until a real size is
     * known.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Built once in onCreate from the intent extras. applyRequest and startPlayer read it through
     * the lateinit check, so they must not run before onCreate.
     */
    public PlaybackRequest request;
    /**
     * The queue item being played, or null when the intent did not ask for the queue. A null entry
     * hides the favourite controls and skips both the EPG fetch and the favourite row in the
     * options list.
     */
    public MediaItem currentEntry;
    /**
     * Pending channel step relative to the queue's index, added to by skipChannel. It can grow
     * past the queue's size or drop below zero; currentQueueIndex wraps it back into range.
     */
    public int queueOffset;
    /**
     * Job for the selection that follows a channel skip. skipChannel cancels the previous one
     * before it launches a new one, so a burst of presses leaves only the last launch running.
     */
    public Job queueJob;
    /**
     * Picks what durationText shows in updateProgress: the total duration, the time remaining, or
     * the clock time at which playback will end.
     */
    public TimeDisplayMode timeDisplayMode = TimeDisplayMode.DURATION;
    /**
     * Toggled by the stats row in the options list, and passed back into that row as its selected
     * state each time the rows are rebuilt.
     */
    public boolean statsVisible;
    /**
     * Seek offset in ms relative to the engine's current position, not an absolute
     * position. It is reset to 0 whenever a new entry loads or the activity stops.
     */
    public long seekPositionMs;
    /**
     * While true, updateProgress leaves the progress views alone and showControls does not
     * schedule hiding.
     */
    public boolean seekInProgress;
    /**
     * Runs SeekPositionCoroutine after seekBy, and the next seekBy replaces it. loadEntry and
     * onStop cancel it and zero seekPositionMs in the same step, so an old offset cannot be
     * applied to another stream.
     */
    public Job seekJob;
    /**
     * EpgEntry items for the current channel, in whatever order they arrived. clearEpgInfo resets
     * it to the shared immutable empty list, so nothing may add to the list in place.
     */
    public List epgPrograms = Collections.EMPTY_LIST;
    /**
     * Fetch of programme data for the current live entry. clearEpgInfo cancels it, so data for an
     * earlier channel cannot arrive after a switch.
     */
    public Job epgJob;
    /**
     * Cancelled and set to null by hideCountdown, which also hides nextUpPanel.
     */
    public Job hintJob;
    /**
     * Probe that startProbe launches for non-live streams; the next startProbe cancels it first.
     */
    public Job probeJob;
    /**
     * Parsed from the resume_type extra; an unknown name leaves it null. It and resumeId must both
     * be non-null for resumePosition or saveResumePosition to do anything.
     */
    public ContentType resumeType;
    public String resumeId;
    /**
     * Set in onStop and checked in onStart, so only a start that follows a stop rebuilds the
     * player. The first onStart after onCreate finds it false and does nothing extra.
     */
    public boolean wasStopped;
    /**
     * Last text given to setOverlayText; null after the overlay has been hidden.
     */
    public String overlayText;
    /** Start over (PlayerClickListener default) cancels it; nothing starts one, so it stays null. */
    public Job resumeHintJob;

    /**
     * Handed to every PlayerController built here, in onCreate and again in startPlayer, so a
     * rebuilt controller reports to the same object.
     */
    public final PlayerScreenCallbacks playerListener = new PlayerScreenCallbacks(1, this);

    // ---- Task fields ----
    public final PlayerTask hideOverlayTask = new PlayerTask(this, 4);
    /**
     * The number passed to each PlayerTask picks what it runs. These timers are posted on a view
     * and removed from that same view: hideToastTask on toastText by showToast, and
     * hideControlsTask on controlsOverlay by showControls and showControlsBriefly.
     */
    public final PlayerTask hideToastTask    = new PlayerTask(PlayerActivity.this, 5);
    public final PlayerTask hideControlsTask = new PlayerTask(PlayerActivity.this, 6);

    /**
     * Posted to handler in onCreate, and again in onStart after a stop; onStop removes it.
     */
    public final ProgressTicker progressTicker = new ProgressTicker(PlayerActivity.this);

    /**
     * Removed from handler in onStop, together with progressTicker.
     */
    public final PendingRunnable pendingTask = new PendingRunnable(16, PlayerActivity.this);

    /**
     * Posted on resumePanel with a 9 s delay by showResumeHint, and removed from that panel in
     * onDestroy.
     */
    public final PlayerTask hideHintTask     = new PlayerTask(PlayerActivity.this, 2);

    /**
     * Maps an AspectMode ordinal to its label resource. Only ordinals 0..4 are listed, and
     * cycleAspectMode and buildOptionsRows call this for every mode. A new mode without a case
     * here throws NoWhenBranchMatchedException.
     */
    public static int aspectModeLabel(AspectMode mode) {
        int id;
        switch (mode) {
            case FIT:
                id = 2131820580;
                break;
            case FILL:
                id = 2131820579;
                break;
            case STRETCH:
                id = 2131820581;
                break;
            case RATIO_16_9:
                id = 2131820577;
                break;
            case RATIO_4_3:
                id = 2131820578;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return id;
    }

    /**
     * Formats milliseconds as H:MM:SS when there is at least one full hour, otherwise as M:SS.
     * Hours are not wrapped, so 26 hours stay 26; minutes and seconds keep only the remainder mod
     * 60. For 3,725,000 ms: hours 1, minutes 62 % 60 = 2, seconds 3,725 % 60 = 5, giving 1:02:05.
     * For 65,000 ms it gives 1:05. Every caller here passes a value of 0 or more.
     */
    public static String formatDuration(long ms) {
        long totalHours = TimeUnit.MILLISECONDS.toHours(ms);
        long totalMin = TimeUnit.MILLISECONDS.toMinutes(ms);
        long h = totalHours;
        long m = totalMin % (long) 60;
        long s = TimeUnit.MILLISECONDS.toSeconds(ms) % (long) 60;
        // Locale.US keeps the digits ASCII whatever the device language is.
        return h > (long) 0
                ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
    }

    /**
     * Shows or hides the loading overlay. Any hideOverlayTask already posted on loadingOverlay is
     * removed first, so an earlier call cannot act after this one. A null text hides the overlay
     * at once. Any other text is stored in overlayText and the task is posted to run 600 ms later,
     * so a null call within that time cancels it before it runs.
     */
    public static void setOverlayText(PlayerActivity activity, String text) {
        ActivityPlayerBinding binding = activity.binding;
        // binding is a lateinit property: reading it before onCreate assigns it throws
        // UninitializedPropertyAccessException. The same check guards every later read of binding,
        // controller, request and the adapters in this class.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.loadingOverlay.removeCallbacks(activity.hideOverlayTask);
        activity.overlayText = text;
        if (text == null) {
            ActivityPlayerBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.loadingOverlay.setVisibility(View.GONE);
        } else {
            ActivityPlayerBinding binding3 = activity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.loadingOverlay.postDelayed(activity.hideOverlayTask, 600L);
        }
    }

    /**
     * Takes epoch seconds and multiplies them by 1000 for Date, then formats hours and minutes on
     * the 24-hour clock in the device's default time zone and locale. A new SimpleDateFormat is
     * made on each call, so no formatter is shared between callers.
     */
    public static String formatClockTime(long epochSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String formatted = sdf.format(new Date(epochSeconds * (long) 1000));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * Finds the programme airing now, which is the first entry in list order with start ≤ now <
     * end, and fills the now text and progress bar. It then finds the next programme, the first
     * entry in list order that starts at or after the current one ends. With no current entry
     * nothing is touched, so the views keep whatever clearEpgInfo or an earlier call left.
     */
    public static final void updateEpgInfo(PlayerActivity activity) {
        EpgEntry current = null;
        Iterator it = activity.epgPrograms.iterator();
        while (it.hasNext()) {
            EpgEntry entry = (EpgEntry) it.next();
            // Now is read again for each entry, in whole seconds to match the entry fields. The
            // end bound is exclusive, so a programme whose end equals the current second already
            // counts as past.
            long nowSeconds = System.currentTimeMillis() / (long) 1000;
            if (nowSeconds < entry.endEpochSeconds && entry.startEpochSeconds <= nowSeconds) {
                current = entry;
                break;
            }
        }
        if (current != null) {
            ActivityPlayerBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            // Reads, for example, 20:00 – 21:00  ·  followed by the title.
            binding.nowProgramText.setText(formatClockTime(current.startEpochSeconds) + " – " + formatClockTime(current.endEpochSeconds) + "  ·  " + current.title);
            ActivityPlayerBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.nowProgramText.setVisibility(View.VISIBLE);
            ActivityPlayerBinding binding3 = activity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.nowProgress.setVisibility(View.VISIBLE);
            ActivityPlayerBinding binding4 = activity.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            // progress() is scaled by 100 and truncated, so a progress() of 0.379 sets the bar to
            // 37.
            binding4.nowProgress.setProgress((int) (current.progress() * 100));
            EpgEntry next = null;
            Iterator it3 = activity.epgPrograms.iterator();
            while (it3.hasNext()) {
                EpgEntry entry = (EpgEntry) it3.next();
                // Chosen by list order, not by earliest start, so in an unsorted list a later
                // programme can be picked ahead of an earlier one. The current entry itself never
                // matches, because its start is before its own end.
                if (entry.startEpochSeconds >= current.endEpochSeconds) {
                    next = entry;
                    break;
                }
            }
            if (next != null) {
                ActivityPlayerBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding5 = null;
                }
                binding5.nextProgramText.setText(formatClockTime(next.startEpochSeconds) + "  " + next.title);
                ActivityPlayerBinding binding6 = activity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding6 = null;
                }
                binding6.nextProgramText.setVisibility(View.VISIBLE);
            } else {
                ActivityPlayerBinding binding7 = activity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding7 = null;
                }
                binding7.nextProgramText.setVisibility(View.GONE);
            }
        }
    }

    // Looks up a required child view and fails with the resource name when it is missing.
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName puts the layout entry name of the missing view into the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    /**
     * Brings every request-dependent view in line with request, currentEntry and the queue, then
     * restarts the EPG fetch. streamType is recomputed here because the current entry's type, when
     * there is one, takes priority over resumeType.
     */
    public final void applyRequest() {
        PlaybackRequest playbackRequest = request;
        if (playbackRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            playbackRequest = null;
        }
        MediaItem mediaItem = currentEntry;
        // Example: a non-live request with a SERIES entry gives EPISODE, even when resume_type
        // said MOVIE.
        ContentType contentType = mediaItem != null ? mediaItem.type : resumeType;
        streamType = playbackRequest.isLive
                ? StreamType.LIVE
                : contentType == ContentType.SERIES ? StreamType.EPISODE : StreamType.MOVIE;

        // Title
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        MediaItem entry = currentEntry;
        String title = entry != null ? entry.name : null;
        // The entry's name wins; the request title from the intent is the fallback when there is
        // no entry or the entry has no name.
        if (title == null) {
            PlaybackRequest playbackRequest3 = request;
            if (playbackRequest3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("request");
                playbackRequest3 = null;
            }
            title = playbackRequest3.title;
        }
        binding.titleText.setText(title);

        // LIVE badge
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        PlaybackRequest playbackRequest4 = request;
        if (playbackRequest4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            playbackRequest4 = null;
        }
        boolean liveStream = playbackRequest4.isLive;
        binding3.liveBadge.setVisibility(liveStream ? View.VISIBLE : View.GONE);

        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        // Hidden here; updateProgress shows it again once the controller reports a duration above
        // 0.
        binding4.progressRow.setVisibility(View.GONE);

        // Channel number
        if (streamType != StreamType.LIVE) {
            ActivityPlayerBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding6 = null;
            }
            binding6.channelNumber.setVisibility(View.GONE);
        } else if (!controller().queue.isSeekable()) {
            ActivityPlayerBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding7 = null;
            }
            binding7.channelNumber.setVisibility(View.GONE);
        } else {
            MediaItem it2 = currentEntry;
            if (it2 == null) {
                ActivityPlayerBinding binding8 = this.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding8 = null;
                }
                binding8.channelNumber.setVisibility(View.GONE);
            } else {
                ActivityPlayerBinding binding9 = this.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding9 = null;
                }
                binding9.channelNumber.setText(String.valueOf(controller().queue.index + 1));
                ActivityPlayerBinding binding10 = this.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding10 = null;
                }
                binding10.channelNumber.setVisibility(View.VISIBLE);
            }
        }

        // Sets the favourite icons before the visibility of their buttons is decided below.
        updateFavouriteButton();

        boolean isLive = streamType == StreamType.LIVE;

        boolean showRow1Live = isLive;
        ActivityPlayerBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding11 = null;
        }
        binding11.liveRow.setVisibility(showRow1Live ? View.VISIBLE : View.GONE);

        boolean showRow1VOD = !showRow1Live;
        ActivityPlayerBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding12 = null;
        }
        binding12.vodRow.setVisibility(showRow1VOD ? View.VISIBLE : View.GONE);

        // Channel-stepping controls need both a live stream and a queue that can move.
        boolean showQueueButtons = isLive && controller().queue.isSeekable();

        ActivityPlayerBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding13 = null;
        }
        binding13.prevChannelButton.setVisibility(showQueueButtons ? View.VISIBLE : View.GONE);

        ActivityPlayerBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding14 = null;
        }
        binding14.nextChannelButton.setVisibility(showQueueButtons ? View.VISIBLE : View.GONE);

        ActivityPlayerBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding15 = null;
        }
        binding15.channelsButton.setVisibility(showQueueButtons ? View.VISIBLE : View.GONE);

        ActivityPlayerBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding16 = null;
        }
        binding16.channelBar.setVisibility(showQueueButtons ? View.VISIBLE : View.GONE);

        // Episode controls need an EPISODE stream and a queue that can move.
        boolean showEpisodeButtons = (streamType == StreamType.EPISODE) && controller().queue.isSeekable();

        ActivityPlayerBinding binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding17 = null;
        }
        binding17.nextEpisodeButton.setVisibility(showEpisodeButtons ? View.VISIBLE : View.GONE);

        ActivityPlayerBinding binding18 = this.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding18 = null;
        }
        binding18.episodesButton.setVisibility(showEpisodeButtons ? View.VISIBLE : View.GONE);

        // Favourites need an entry to save, and are not offered for episodes.
        boolean showFavourite = (currentEntry != null) && (streamType != StreamType.EPISODE);
        ActivityPlayerBinding binding19 = this.binding;
        if (binding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding19 = null;
        }
        binding19.favouriteButton.setVisibility(showFavourite ? View.VISIBLE : View.GONE);

        ActivityPlayerBinding binding20 = this.binding;
        if (binding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding20 = null;
        }
        binding20.vodFavouriteButton.setVisibility(showFavourite ? View.VISIBLE : View.GONE);

        updatePlayPauseButton();

        // EPG
        clearEpgInfo();
        PlaybackRequest playbackRequest2 = request;
        if (playbackRequest2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            playbackRequest2 = null;
        }
        if (playbackRequest2.isLive) {
            MediaItem it3 = currentEntry;
            if (it3 != null) {
                Job job = epgJob;
                if (job != null) {
                    job.cancel(null);
                }
                // Launched in the activity's lifecycle scope, so the fetch is cancelled when the
                // activity is destroyed. It is keyed by the entry's id.
                epgJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(PlayerActivity.this), null, new FetchListCoroutine(PlayerActivity.this, it3.id, null), 3);
            }
        }
    }

    /**
     * True when the controller can seek and focus is not inside controlButtons. D-pad left and
     * right use it, so they seek only while no control button is focused; otherwise they stay
     * unhandled and can move focus between the buttons.
     */
    public final boolean isSeekBarFocused() {
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        if (playerController.isSeekable()) {
            ActivityPlayerBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            if (!binding.controlButtons.hasFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels hintJob and hides nextUpPanel. It is called before a queue step, in onStop, and when
     * Back leaves the player from the next-up panel.
     */
    public final void hideCountdown() {
        Job job = hintJob;
        if (job != null) {
            job.cancel(null);
        }
        hintJob = null;
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.nextUpPanel.setVisibility(View.GONE);
    }

    /**
     * Cancels the running fetch, empties the programme list and hides the now text, next text and
     * progress views. updateEpgInfo shows them again only when it finds a programme airing now.
     */
    public final void clearEpgInfo() {
        Job job = epgJob;
        if (job != null) {
            job.cancel(null);
        }
        epgPrograms = Collections.EMPTY_LIST;
        ActivityPlayerBinding binding = this.binding;
        ActivityPlayerBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.nowProgramText.setVisibility(View.GONE);
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.nextProgramText.setVisibility(View.GONE);
        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding4;
        }
        binding2.nowProgress.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the panel is not showing. Otherwise it hides the panel and gives focus to
     * the root view, instead of leaving the framework to pick the next focusable view.
     */
    public final void hideChannelPanel() {
        ActivityPlayerBinding binding = this.binding;
        ActivityPlayerBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout channelPanel = binding.channelPanel;
        Intrinsics.checkNotNullExpressionValue(channelPanel, "channelPanel");

        if (channelPanel.getVisibility() == View.VISIBLE) {
            ActivityPlayerBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.channelPanel.setVisibility(View.GONE);
            ActivityPlayerBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding2 = binding4;
            }
            binding2.root.requestFocus();
        }
    }

    /**
     * Same steps as hideChannelPanel, applied to the options panel.
     */
    public final void hideOptionsPanel() {
        ActivityPlayerBinding binding = this.binding;
        ActivityPlayerBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout optionsPanel = binding.optionsPanel;
        Intrinsics.checkNotNullExpressionValue(optionsPanel, "optionsPanel");

        if (optionsPanel.getVisibility() == View.VISIBLE) {
            ActivityPlayerBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.optionsPanel.setVisibility(View.GONE);
            ActivityPlayerBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding2 = binding4;
            }
            binding2.root.requestFocus();
        }
    }

    /**
     * Moves to the next AspectMode in declaration order and wraps the last one to the first: with
     * N entries, index N-1 becomes (N-1+1) % N = 0. The new mode is saved to settings and the
     * surface is laid out again. Its label is then shown as a toast, and the controls are
     * refreshed.
     */
    public final void cycleAspectMode() {
        AspectMode current = aspectMode;
        EnumEntries entries = AspectMode.ENTRIES;
        int index = current.ordinal();
        aspectMode = (AspectMode) entries.get((index + 1) % entries.size());
        controller().settings().setAspectMode(aspectMode);
        applyVideoLayout();
        String it = getString(aspectModeLabel(aspectMode));
        Intrinsics.checkNotNullExpressionValue(it, "getString(...)");
        showToast(it);
        showControls();
    }

    /**
     * True when either the channel panel or the options panel is visible. onKeyDown uses it to
     * send Back to closing the panels and to leave every other key to default handling.
     */
    public final boolean isPanelShowing() {
        ActivityPlayerBinding binding = this.binding;
        ActivityPlayerBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout channelPanel = binding.channelPanel;
        Intrinsics.checkNotNullExpressionValue(channelPanel, "channelPanel");

        if (channelPanel.getVisibility() != View.VISIBLE) {
            ActivityPlayerBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding2 = binding3;
            }
            LinearLayout optionsPanel = binding2.optionsPanel;
            Intrinsics.checkNotNullExpressionValue(optionsPanel, "optionsPanel");

            if (optionsPanel.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides errorPanel. startPlayer calls it first, so a rebuilt player does not start with the
     * error still showing.
     */
    public final void hideSeekHint() {
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.errorPanel.setVisibility(View.GONE);
    }

    /**
     * Adds deltaMs to the pending seek offset, then clamps the offset so the target, base +
     * offset, stays within 0..duration; base is the engine's current position. Example: at 30,000
     * ms of 100,000, a -60,000 step clamps the offset to -30,000, giving target 0, and two +10,000
     * steps give +20,000, target 50,000. The progress views show the target at once, and a new
     * SeekPositionCoroutine replaces any pending one.
     */
    public final void seekBy(long deltaMs) {
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        // Live or unseekable streams ignore seek keys.
        if (!playerController.isSeekable()) {
            return;
        }

        PlayerController playerController2 = controller;
        if (playerController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController2 = null;
        }
        long duration = playerController2.getDuration();
        PlayerController playerController3 = controller;
        if (playerController3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController3 = null;
        }
        PlaybackEngine it = playerController3.engine;
        long base;
        if (it != null) {
            // The playing position, not the buffered one.
            base = it.getCurrentPosition();
        } else {
            // With no engine the base is 0, so the offset on its own is the target.
            base = 0L;
        }
        seekPositionMs = RangesKt.coerceIn(seekPositionMs + deltaMs, -base, duration - base);
        updateProgress();
        showControls();
        Job job = seekJob;
        if (job != null) {
            job.cancel(null);
        }
        seekJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(PlayerActivity.this), null, new SeekPositionCoroutine(PlayerActivity.this, null), 3);
    }

    /**
     * Shows the resume panel with the saved position formatted by formatDuration, sets the
     * resumeButton listener, and posts hideHintTask on the panel to run 9 s later. onCreate calls
     * it only for a position above 0.
     */
    public final void showResumeHint(long positionMs) {
        ActivityPlayerBinding binding = this.binding;
        ActivityPlayerBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.resumeText.setText(getString(2131820852, formatDuration(positionMs)));
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.resumePanel.setVisibility(View.VISIBLE);
        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.resumeButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 22));
        ActivityPlayerBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding5;
        }
        binding2.resumePanel.postDelayed(hideHintTask, 9000L);
    }

    /**
     * Switches playback to another item. The old item's position is saved first, while the
     * controller still reports it. The pending seek and its offset are then dropped and paused is
     * cleared, because both belong to the old item, and ApplyStreamCoroutine performs the switch.
     */
    public final void loadEntry(MediaItem item) {
        saveResumePosition();
        Job job = seekJob;
        if (job != null) {
            job.cancel(null);
        }
        seekPositionMs = 0L;
        paused = false;
        CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(PlayerActivity.this), null, new ApplyStreamCoroutine(PlayerActivity.this, item, null), 3);
    }

    /**
     * Opens the options panel and, when firstGroup is given, scrolls to that group's first row.
     * The channel panel is closed and the controls hide task runs at once instead of after its
     * delay. The rows are rebuilt so they show the current tracks and state.
     */
    public final void showOptions(OptionGroup firstGroup) {
        hideChannelPanel();
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout row1 = binding.controlsOverlay;
        PlayerTask playerTask = hideControlsTask;
        row1.removeCallbacks(playerTask);
        playerTask.run();
        buildOptionsRows();
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.optionsPanel.setVisibility(View.VISIBLE);
        // index counts every row, headers included, so it matches adapter positions. With A aspect
        // modes the list starts with a header, A aspect rows and another header, so the first
        // AUDIO row sits at A + 2. A target of -1 means no group was asked for or none matched.
        int index = 0;
        int scrollTarget = -1;
        if (firstGroup != null) {
            ContentAdapter it = optionsAdapter;
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("optionsAdapter");
                it = null;
            }
            for (Iterator iterator = ((List) it.items).iterator(); iterator.hasNext();) {
                OptionRow row = (OptionRow) iterator.next();
                if (row instanceof OptionItem && ((OptionItem) row).group == firstGroup) {
                    scrollTarget = index;
                    break;
                }
                index++;
            }
        }
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        // Posted so the scroll runs after the list has laid out the new rows.
        binding3.optionsList.post(new ScrollRunnable(scrollTarget, PlayerActivity.this, 6));
    }

    /**
     * Plays the queue item delta places from the current index, with no wrap-around. getOrNull
     * gives null for an index below 0 or past the end, and a toast is shown instead. Example: at
     * index 0, a delta of -1 asks for -1, so only the toast appears. The item is loaded only when
     * queue.select accepts it.
     */
    public final void playQueueOffset(int delta) {
        hideCountdown();
        MediaItem target = (MediaItem) CollectionsKt.getOrNull(controller().queue.items, controller().queue.index + delta);
        if (target == null) {
            String string = getString(2131820838);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            showToast(string);
        } else {
            if (controller().queue.select(target)) {
                loadEntry(target);
            }
        }
    }

    /**
     * Wraps index + queueOffset into 0..size-1 for either sign. Java's % keeps the sign of its
     * left operand, so the sum is reduced, shifted up by size, and reduced again. Example: size
     * 10, index 2, offset -5: -3 % 10 = -3, +10 = 7, 7 % 10 = 7. An empty queue gives 0, which
     * getOrNull still turns into null.
     */
    public final int currentQueueIndex() {
        int size = controller().queue.items.size();
        return size == 0 ? 0 : (((controller().queue.index + queueOffset) % size) + size) % size;
    }

    /**
     * Resets connectionStatus to unknown and starts a probe, with the account information from the
     * repository, for non-live streams only. A live stream therefore keeps the unknown status, and
     * updateStatsText prints no connection line for it.
     */
    public final void startProbe() {
        Job job = probeJob;
        if (job != null) {
            job.cancel(null);
        }
        connectionStatus = ConnectionUnknown.UNKNOWN;
        if (streamType != StreamType.LIVE) {
            AccountInfo accountInfo = getRepository().userInfo;
            probeJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(PlayerActivity.this), null, new FetchPlaybackInfoCoroutine(PlayerActivity.this, accountInfo, null), 3);
        }
    }

    /**
     * Rebuilds the whole options list from current state, in this order: a header and one row per
     * AspectMode; a header and the audio tracks; a header with an Off row and the subtitle tracks;
     * a header with the stats toggle. A header and the favourite row follow only when there is a
     * current entry. The adapter's items are replaced and fully redrawn.
     */
    public final void buildOptionsRows() {
        List rows = new ArrayList<>();
        String string = getString(2131820855);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        rows.add(new SectionItem(string));
        EnumEntries entries = AspectMode.ENTRIES;
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            AspectMode it = (AspectMode) entryIterator.next();
            OptionGroup optionGroup = OptionGroup.ASPECT;
            // The row's value is the enum constant name, which onOptionChosen turns back into the
            // mode with valueOf. The row is selected for the mode currently in use.
            String name = it.name();
            String string2 = getString(aspectModeLabel(it));
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            rows.add(new OptionItem(optionGroup, name, string2, it == aspectMode));
        }

        String string3 = getString(2131820856);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        rows.add(new SectionItem(string3));
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        PlaybackEngine audioEngine = playerController.engine;
        List audioTracks = audioEngine != null ? audioEngine.getTracks(TrackType.AUDIO) : null;
        List emptyTracks = Collections.EMPTY_LIST;
        if (audioTracks == null) {
            audioTracks = emptyTracks;
        }
        // With no engine or no audio tracks, one placeholder row with a null value is added;
        // onOptionChosen ignores it.
        if (audioTracks.isEmpty()) {
            String string4 = getString(2131820846);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            rows.add(new OptionItem(OptionGroup.AUDIO, (String) null, string4, false));
        } else {
            for (Object item : audioTracks) {
                TrackOption it2 = (TrackOption) item;
                rows.add(new OptionItem(OptionGroup.AUDIO, it2.trackId, it2.label, it2.selected));
            }
        }

        String string5 = getString(2131820858);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        rows.add(new SectionItem(string5));
        PlayerController playerController2 = controller;
        if (playerController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController2 = null;
        }
        PlaybackEngine subtitleEngine = playerController2.engine;
        List subtitleTracks = subtitleEngine != null ? subtitleEngine.getTracks(TrackType.SUBTITLE) : null;

        List subs = subtitleTracks == null ? emptyTracks : subtitleTracks;
        OptionGroup subGroup = OptionGroup.SUBTITLE;
        String string6 = getString(2131820861);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
        // "Off" is selected when no subtitle track is.
        boolean subtitleOffSelected = true;
        for (Object element : subs) {
            TrackOption it3 = (TrackOption) element;
            if (it3.selected) {
                subtitleOffSelected = false;
                break;
            }
        }
        // The Off row carries a null value and is placed before the tracks.
        rows.add(new OptionItem(subGroup, (String) null, string6, subtitleOffSelected));
        for (Object item : subs) {
            TrackOption track = (TrackOption) item;
            rows.add(new OptionItem(subGroup, track.trackId, track.label, track.selected));
        }

        String string7 = getString(2131820857);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
        rows.add(new SectionItem(string7));
        OptionGroup optionGroup2 = OptionGroup.STATS;
        String string8 = getString(2131820860);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
        // Its selected state shows whether the stats text is turned on.
        rows.add(new OptionItem(optionGroup2, (String) null, string8, statsVisible));

        MediaItem it4 = currentEntry;
        if (it4 != null) {
            boolean isFav = getRepository().isSaved(it4);
            String string9 = getString(2131820604);
            Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
            rows.add(new SectionItem(string9));

            OptionGroup optionGroup3 = OptionGroup.FAVOURITE;
            // Label and selected state follow whether the item is already saved; the row's value
            // is the item's id.
            String string10 = getString(isFav ? 2131820695 : 2131820694);
            Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
            String channelId = it4.id;
            rows.add(new OptionItem(optionGroup3, channelId, string10, isFav));
        }

        ContentAdapter contentAdapter = optionsAdapter;
        if (contentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsAdapter");
            contentAdapter = null;
        }
        contentAdapter.items = rows;
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the stats text line by line from the engine's PlaybackStats and from
     * connectionStatus, then joins the lines with newlines. With no engine or no stats it returns
     * before touching statsText, so the previous text stays.
     */
    public final void updateStatsText() {
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        PlaybackEngine it = playerController.engine;
        PlaybackStats it2 = null;
        if (it != null) {
            it2 = it.getPlaybackStats();
        }
        if (it2 == null) {
            return;
        }
        List lines = new ArrayList<>();

        lines.add("engine   " + it2.engine);

        int videoW = it2.videoWidth;
        int videoH = it2.videoHeight;

        // The resolution, and with it the whole video line, appears only when both sizes are above
        // 0. The frame rate is added only above 0, and an unknown codec prints as ?.
        String res = videoW > 0 && videoH > 0 ? videoW + "x" + videoH : null;

        if (res != null) {
            float fps = it2.frameRate;
            String fpsStr = fps > 0.0f
                    ? "  " + String.format("%.0f", fps) + "fps"
                    : "";
            String videoCodec = it2.videoCodec;
            lines.add("video    " + (videoCodec == null ? "?" : videoCodec) + "  " + res + fpsStr);
        }

        int vBr = it2.videoBitrateKbps;
        if (vBr > 0) {
            // Converts kbps to Mbps with two decimals, so 4,500 gives 4.50 Mbps. String.format
            // without a Locale uses the device default, so the decimal mark follows it.
            lines.add("bitrate  " + String.format("%.2f", vBr / 1000.0f) + " Mbps");
        }

        int bw = it2.bandwidthKbps;
        if (bw > 0) {
            lines.add("speed    " + String.format("%.2f", bw / 1000.0f) + " Mbps");
        }

        String audioCodec = it2.audioCodec;
        if (audioCodec != null) {
            int chCount = it2.audioChannels;
            String ch = chCount > 0 ? "  " + chCount + "ch" : "";
            int sr = it2.audioSampleRate;
            // The sample rate is shown in whole kHz by integer division: 48,000 gives 48kHz and
            // 44,100 gives 44kHz.
            lines.add("audio    " + audioCodec + ch + (sr > 0 ? "  " + sr / 1000 + "kHz" : ""));
        }

        ConnectionStatus st = connectionStatus;
        if (st instanceof ConnectionUnknown) {

            // An unknown status prints a checking line for non-live streams only, since startProbe
            // never probes live ones.
            if (streamType != StreamType.LIVE) {
                lines.add("conns    checking…");
            }
        } else if (st instanceof ConnectionSingle) {
            lines.add("conns    single (" + ((ConnectionSingle) st).reason + ")");
        } else if (st instanceof ConnectionMultiple) {
            ConnectionMultiple o = (ConnectionMultiple) st;
            lines.add("conns    multiple (" + o.count + " verified)");
            int total = o.oneConnKbps;
            lines.add("  1 conn " + String.format("%.2f", total / 1000.0f) + " Mbps");
            int allConns = o.totalKbps;
            String mbps = String.format("%.2f", allConns / 1000.0f);
            // Ratio of all connections' throughput to one connection's: 12,000 over 4,000 kbps
            // prints 3.0x. A one-connection figure of 0 prints 0.0x instead of dividing by zero.
            float ratioValue = total > 0 ? (float) allConns / total : 0.0f;
            String ratio = String.format("%.1fx", ratioValue);
            lines.add("  " + o.count + " conns " + mbps + " Mbps  " + ratio);
        } else {
            // Only the three ConnectionStatus subtypes above are handled; any other subtype throws
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }

        // Buffered-ahead seconds with one decimal, then the stall count. Dropped frames are listed
        // only when there are some.
        lines.add("buffer   " + String.format("%.1f", it2.bufferedAheadSeconds) + "s");
        lines.add("stalls   " + it2.stalls);

        int dropped = it2.droppedFrames;
        if (dropped > 0) {
            lines.add("dropped  " + dropped + " frames");
        }

        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Joined with newlines, with no prefix, postfix or length limit.
        binding.statsText.setText(CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null));
    }

    /**
     * Rebuilds playback from request. It hides the error panel, shows the loading text, releases
     * the current controller and creates a new one with the engine type now in settings. It then
     * attaches the surface and loads the request at the stored resume position. onStart calls it
     * after a stop, because onStop released the old controller.
     */
    public final void startPlayer() {
        hideSeekHint();
        setOverlayText(this, getString(2131820828));
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        // Released before the field is overwritten with the new controller.
        playerController.release();
        // controller() here returns the app controls, not the PlayerController field, so the
        // engine type comes from settings.
        EngineType engineType = controller().settings().engineType();
        PlayerController newController = controller = new PlayerController(PlayerActivity.this, playerListener, engineType);
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        newController.setSurface(binding.videoSurface);
        PlayerController playerController3 = controller;
        if (playerController3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController3 = null;
        }
        PlaybackRequest playbackRequest = request;
        if (playbackRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            playbackRequest = null;
        }
        // The resume position is read again here, so the position onStop saved is where playback
        // restarts.
        playerController3.load(playbackRequest, resumePosition());
    }

    /**
     * Reads the saved position in ms for resumeType and resumeId under the active profile. It
     * returns 0 when either field is missing, when there is no active profile, for the LIVE type,
     * when nothing is stored, or when the stored text does not parse.
     */
    public final long resumePosition() {
        ContentType contentType = resumeType;
        long position = 0L;
        if (contentType == null) {
            return 0L;
        }
        String id = resumeId;
        if (id == null) {
            return 0L;
        }
        ContentRepository contentRepository = getRepository();
        Profile profile = contentRepository.session.getActiveProfile();
        if (profile != null) {
            String profileId = profile.id;
            PreferenceStore store = contentRepository.store;
            if (contentType != ContentType.LIVE) {
                String value = store.prefs.getString(PreferenceStore.resumeKey(profileId, id, contentType), null);
                if (value != null) {
                    // Stored as "<position>|<rest>"; only the position is needed here.
                    int pipe = StringsKt.indexOf(value, '|', 0, false);
                    if (pipe != -1) {
                        value = value.substring(0, pipe);
                        Intrinsics.checkNotNullExpressionValue(value, "substring(...)");
                    }
                    Long parsed = StringsKt.toLongOrNull(value);
                    if (parsed != null) {
                        // Negative numbers become 0, and text that fails to parse leaves 0. For
                        // example, a stored 125000 followed by a pipe and more text gives 125000.
                        position = RangesKt.coerceAtLeast(parsed.longValue(), 0L);
                    }
                }
            }
        }
        return position;
    }

    /**
     * Stores the playing position for resumeType and resumeId through the repository, along with
     * the duration and the current entry. loadEntry and onStop call it before the controller
     * changes or is released.
     */
    public final void saveResumePosition() {
        ContentType contentType = resumeType;
        if (contentType == null) {
            return;
        }
        String id = resumeId;
        if (id == null) {
            return;
        }
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        long duration = playerController.getDuration();
        // No duration above 0 means nothing is saved; updateProgress uses the same test to hide
        // the progress row.
        if (duration <= 0) {
            return;
        }
        ContentRepository repository = getRepository();
        PlayerController playerController2 = controller;
        if (playerController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController2 = null;
        }
        PlaybackEngine it = playerController2.engine;
        // The playing position is stored, not the buffered one.
        repository.saveResumePosition(contentType, id, it != null ? it.getCurrentPosition() : 0L, duration, currentEntry);
    }

    /**
     * Shows or hides the system bars through WindowCompat's insets controller; hidden bars come
     * back for a while on a swipe.
     */
    public final void setSystemBarsHidden(boolean hidden) {
        Window window = getWindow();
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, binding.root);
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (hidden) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            insetsController.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * Shows the overlay with controlButtons and channelBar hidden, hides the system bars, and
     * restarts the controls hide task for 4 s. It is used for the channel-skip preview and when
     * live playback opens.
     */
    public final void showControlsBriefly() {
        setSystemBarsHidden(true);
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.controlsOverlay.setVisibility(View.VISIBLE);
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.controlButtons.setVisibility(View.GONE);
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.channelBar.setVisibility(View.GONE);
        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        PlayerTask playerTask = hideControlsTask;
        binding4.controlsOverlay.removeCallbacks(playerTask);
        ActivityPlayerBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.controlsOverlay.postDelayed(playerTask, 4000L);
    }

    /**
     * Shows the full controls: the bottom bar, the overlay, the control buttons, the channel bar
     * for a live stream with a seekable queue, and fresh progress for seekable playback. The hide
     * task is always removed. It is posted again for HIDE_DELAY_MS only when playback is not
     * paused, no seek is in progress and focus is outside the control buttons; otherwise the
     * controls stay up until something else hides them.
     */
    public final void showControls() {
        setSystemBarsHidden(true);
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout topBar = binding.bottomBar;
        // Any running bar animation is stopped first. The slide-in runs only when the bar is
        // hidden or partly faded: it starts 24 px low and transparent and moves up to full opacity
        // in 160 ms. Repeated calls while the bar is fully shown therefore do not restart it.
        topBar.animate().cancel();
        if (topBar.getVisibility() != View.VISIBLE || topBar.getAlpha() != 1.0f) {
            topBar.setTranslationY(24.0f);
            topBar.setAlpha(0.0f);
            topBar.setVisibility(View.VISIBLE);
            topBar.animate().alpha(1.0f).translationY(0.0f).setDuration(160L).start();
        }
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.controlsOverlay.setVisibility(View.VISIBLE);
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.controlButtons.setVisibility(View.VISIBLE);
        if (streamType == StreamType.LIVE && controller().queue.isSeekable()) {
            ActivityPlayerBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            binding4.channelBar.setVisibility(View.VISIBLE);
        }
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        // Progress is refreshed only for seekable playback.
        if (playerController.isSeekable()) {
            updateProgress();
        }
        ActivityPlayerBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        LinearLayout linearLayout = binding5.controlsOverlay;
        PlayerTask playerTask = hideControlsTask;
        linearLayout.removeCallbacks(playerTask);
        if (!paused && !seekInProgress) {
            ActivityPlayerBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding6 = null;
            }
            if (!binding6.controlButtons.hasFocus()) {
                ActivityPlayerBinding binding7 = this.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding7 = null;
                }
                binding7.controlsOverlay.postDelayed(playerTask, HIDE_DELAY_MS);
                return;
            }
        }
    }

    /**
     * Shows the gesture indicator with a title, an icon and a value from 0 to 1 as a truncated
     * whole percentage. For example, 0.456 gives 45%, and the same number sets the progress bar.
     * Nothing here hides the panel again.
     */
    public final void showIndicator(float value, int titleRes, int iconRes) {
        int percent = (int) (value * (float) 100);
        ActivityPlayerBinding binding = this.binding;
        ActivityPlayerBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.indicatorIcon.setImageResource(iconRes);
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.indicatorLabel.setText(getString(titleRes) + "  " + percent + "%");
        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.indicatorProgress.setProgress(percent);
        ActivityPlayerBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding5;
        }
        binding2.indicatorPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows message in toastText and restarts its 2.5 s hide timer, so each new message stays up
     * for the full time from its own call.
     */
    public final void showToast(String message) {
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.toastText.setText(message);
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.toastText.setVisibility(View.VISIBLE);
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        TextView textView = binding3.toastText;
        PlayerTask playerTask = hideToastTask;
        textView.removeCallbacks(playerTask);
        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.toastText.postDelayed(playerTask, 2500L);
    }

    /**
     * Refreshes the position, the duration text and the seek bar from the engine position plus any
     * pending seek offset. A duration of 0 or below hides the row. While seekInProgress is set
     * nothing changes, so the views keep their values until the seek ends.
     */
    public final void updateProgress() {
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        long duration = playerController.getDuration();

        if (duration <= 0) {
            ActivityPlayerBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.progressRow.setVisibility(View.GONE);
            return;
        }

        if (seekInProgress) return;

        PlayerController playerController2 = controller;
        if (playerController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController2 = null;
        }
        PlaybackEngine it = playerController2.engine;
        // The playing position, not the buffered one.
        long base = it != null ? it.getCurrentPosition() : 0L;
        // The shown position is the seek target, clamped to 0..duration again because the engine
        // may have moved since seekBy clamped the offset.
        long pos = RangesKt.coerceIn(base + seekPositionMs, 0L, duration);

        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.progressRow.setVisibility(View.VISIBLE);
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.positionText.setText(formatDuration(pos));
        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        String timeText;
        // DURATION shows the total duration and REMAINING the time left with a leading minus.
        // ENDS_AT shows the wall-clock end time: 30 minutes left at 20:00 gives 20:30. The
        // millisecond sum is divided by 1000 because formatClockTime takes seconds. A new
        // TimeDisplayMode constant needs a case here or this throws NoWhenBranchMatchedException.
        switch (timeDisplayMode) {
            case DURATION:
                timeText = formatDuration(duration);
                break;
            case REMAINING:
                timeText = "-".concat(formatDuration(duration - pos));
                break;
            case ENDS_AT:
                timeText = getString(2131820831, formatClockTime((duration - pos + System.currentTimeMillis()) / (long) 1000));
                Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        binding4.durationText.setText(timeText);
        ActivityPlayerBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        float durationF = duration;
        float scale = 1000;
        // Progress on a 0..1000 scale: 30,000 ms of 120,000 gives 250.
        binding5.seekBar.setProgress((int) (pos / durationF * scale));

        PlayerController playerController3 = controller;
        if (playerController3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController3 = null;
        }
        PlaybackEngine engine = playerController3.engine;
        PlaybackStats it2 = engine != null ? engine.getPlaybackStats() : null;

        float bufSec = it2 != null ? it2.bufferedAheadSeconds : 0.0f;

        // The buffered end is the shown position plus buffered seconds times 1000 ms, clamped to
        // the duration. With 12.5 s buffered at 30,000 of 120,000 that is 42,500 ms, giving a
        // secondary progress of 354.
        long bufAhead = RangesKt.coerceIn(pos + (long) (bufSec * scale), 0L, duration);

        ActivityPlayerBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.seekBar.setSecondaryProgress((int) (bufAhead / durationF * scale));
    }

    /**
     * Toggles the current entry in the repository's saved items. A null result leaves the icons,
     * the toast and the controls untouched. Otherwise the icons are refreshed, a toast picked by
     * the new saved state is shown, and the controls appear.
     */
    public final void toggleFavourite() {
        MediaItem item = currentEntry;
        if (item == null) {
            return;
        }

        Boolean bool = getRepository().toggleFavorite(item);
        if (bool != null) {
            boolean saved = bool;
            updateFavouriteButton();
            String string = getString(saved ? 2131820835 : 2131820836);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            showToast(string);
            showControls();
        }
    }

    /**
     * Closes the channel panel if it is open; otherwise it opens the panel, but only when the
     * queue can move. Opening closes the options panel and runs the hide-controls task at once. It
     * sets the title by stream type and fills the list with the queue and with the saved ids for
     * the entry's type, or for LIVE when there is no entry. The list is scrolled to the current
     * index, or to 0 when the index is negative, and PlayerTask 3 is posted to run after layout.
     */
    public final void toggleChannelPanel() {
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (binding.channelPanel.getVisibility() == View.VISIBLE) {
            hideChannelPanel();
        } else if (controller().queue.isSeekable()) {
            hideOptionsPanel();
            ActivityPlayerBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            PlayerTask playerTask = hideControlsTask;
            binding2.controlsOverlay.removeCallbacks(playerTask);
            playerTask.run();
            MediaItem item = currentEntry;
            ContentType type = item != null ? item.type : ContentType.LIVE;
            ActivityPlayerBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.channelPanelTitle.setText(streamType == StreamType.LIVE ? 2131820829 : 2131820834);
            ChannelAdapter it = channelAdapter;
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                it = null;
            }
            it.setItems(controller().queue.items, getRepository().getSavedIds(type));
            ActivityPlayerBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            binding4.channelPanel.setVisibility(View.VISIBLE);
            ActivityPlayerBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            int current = controller().queue.index;
            binding5.channelList.scrollToPosition(current >= 0 ? current : 0);
            ActivityPlayerBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding6 = null;
            }
            PlayerTask playerTask2 = new PlayerTask(PlayerActivity.this, 3);
            binding6.channelList.post(playerTask2);
        }
    }

    /**
     * Closes the options panel when it is open; otherwise opens it with no group to scroll to.
     */
    public final void toggleOptionsPanel() {
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (binding.optionsPanel.getVisibility() == View.VISIBLE) {
            hideOptionsPanel();
        } else {
            showOptions(null);
        }
    }

    /**
     * Live streams cannot be paused. The flag flips first and the engine follows it; with no
     * engine only the flag and the button change.
     */
    public final void togglePause() {
        if (streamType == StreamType.LIVE) {
            return;
        }

        paused = !paused;
        if (paused) {
            PlayerController playerController = controller;
            if (playerController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                playerController = null;
            }
            PlaybackEngine it = playerController.engine;
            if (it != null) {
                it.pause();
            }
        } else {
            PlayerController playerController2 = controller;
            if (playerController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                playerController2 = null;
            }
            PlaybackEngine it2 = playerController2.engine;
            if (it2 != null) {
                it2.play();
            }
        }
        updatePlayPauseButton();
    }

    /**
     * Hides the favourite indicator when there is no entry. Otherwise it shows the indicator and
     * puts the same saved or unsaved icon on it and on both favourite buttons.
     */
    public final void updateFavouriteButton() {
        MediaItem item = currentEntry;
        if (item == null) {
            ActivityPlayerBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.favouriteIndicator.setVisibility(View.GONE);
            return;
        }
        boolean favorite = getRepository().isSaved(item);
        int iconRes = favorite ? 2131230980 : 2131230979;
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.favouriteIndicator.setVisibility(View.VISIBLE);
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.favouriteIndicator.setImageResource(iconRes);
        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.favouriteIcon.setImageResource(iconRes);
        ActivityPlayerBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.vodFavouriteIcon.setImageResource(iconRes);
    }

    public final void updatePlayPauseButton() {
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Icon and label are both chosen from paused, so they always agree.
        binding.playPauseIcon.setImageResource(paused ? 2131230972 : 2131230969);
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.playPauseLabel.setText(paused ? 2131820625 : 2131820624);
    }

    /**
     * Previews a channel s places away without loading it yet. queueOffset grows by s, the wrapped
     * target's name and 1-based number are shown, the EPG text is cleared and the brief controls
     * appear. The previous SelectItemCoroutine is cancelled and a new one launched, so only the
     * last launch in a burst remains. Example: size 10 at index 4, three presses of 1 give offset
     * 3 and show 8; at index 9 one press wraps to index 0, shown as 1.
     */
    public final void skipChannel(int s) {
        if (streamType == StreamType.LIVE && controller().queue.isSeekable()) {
            queueOffset += s;
            MediaItem item = (MediaItem) CollectionsKt.getOrNull(controller().queue.items, currentQueueIndex());
            // An empty queue stops here, after queueOffset has already been changed.
            if (item == null) {
                return;
            }
            ActivityPlayerBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.titleText.setText(item.name);
            ActivityPlayerBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.channelNumber.setText(String.valueOf(currentQueueIndex() + 1));
            ActivityPlayerBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.channelNumber.setVisibility(View.VISIBLE);
            clearEpgInfo();
            showControlsBriefly();
            Job job = queueJob;
            if (job != null) {
                job.cancel(null);
            }
            queueJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(PlayerActivity.this), null, new SelectItemCoroutine(PlayerActivity.this, null), 3);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // While the controls are hidden, the system bars are shown again after a configuration
        // change. PlayerTask 0 is posted on the root so that it runs after the new layout pass.
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (binding.controlsOverlay.getVisibility() != View.VISIBLE) {
            setSystemBarsHidden(false);
        }
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        PlayerTask playerTask = new PlayerTask(PlayerActivity.this, 0);
        binding2.root.post(playerTask);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Builds the UI and starts playback in a fixed order. The binding comes first because
        // almost every method reads it. The request and resume fields are read from the intent
        // before anything uses them, and the controller is built before the first load.
        // applyRequest, startProbe and the controls run only after load has been called.
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and its views are found by id; each lookup
        // throws with the view's resource name when the layout lacks it.
        View rootView = getLayoutInflater().inflate(2131558431, null, false);
        LinearLayout bottomBar = requireView(rootView, 2131361888);
        LinearLayout aspectButton = requireView(rootView, 2131361894);
        // Lookups whose result is not kept still make onCreate fail at once if the layout lacks
        // those views.
        requireView(rootView, 2131361895);
        requireView(rootView, 2131361896);
        LinearLayout rewindButton = requireView(rootView, 2131361897);
        ImageView channelDownButton = requireView(rootView, 2131361898);
        ImageView channelUpButton = requireView(rootView, 2131361899);
        LinearLayout channelsButton = requireView(rootView, 2131361900);
        requireView(rootView, 2131361901);
        requireView(rootView, 2131361902);
        LinearLayout episodesButton = requireView(rootView, 2131361903);
        LinearLayout favouriteButton = requireView(rootView, 2131361904);
        ImageView favouriteIcon = requireView(rootView, 2131361905);
        requireView(rootView, 2131361906);
        LinearLayout forwardButton = requireView(rootView, 2131361907);
        LinearLayout nextChannelButton = requireView(rootView, 2131361908);
        LinearLayout nextEpisodeButton = requireView(rootView, 2131361909);
        requireView(rootView, 2131361910);
        requireView(rootView, 2131361911);
        LinearLayout optionsButton = requireView(rootView, 2131361912);
        requireView(rootView, 2131361913);
        requireView(rootView, 2131361914);
        LinearLayout playPauseButton = requireView(rootView, 2131361915);
        ImageView playPauseIcon = requireView(rootView, 2131361916);
        TextView playPauseLabel = requireView(rootView, 2131361917);
        LinearLayout prevChannelButton = requireView(rootView, 2131361918);
        requireView(rootView, 2131361919);
        requireView(rootView, 2131361920);
        LinearLayout subtitlesButton = requireView(rootView, 2131361921);
        LinearLayout vodAspectButton = requireView(rootView, 2131361922);
        LinearLayout vodFavouriteButton = requireView(rootView, 2131361923);
        ImageView vodFavouriteIcon = requireView(rootView, 2131361924);
        LinearLayout vodOptionsButton = requireView(rootView, 2131361925);
        RecyclerView channelList = requireView(rootView, 2131361945);
        TextView channelNumber = requireView(rootView, 2131361949);
        LinearLayout channelPanel = requireView(rootView, 2131361950);
        TextView channelPanelTitle = requireView(rootView, 2131361951);
        LinearLayout channelBar = requireView(rootView, 2131361952);
        TextView closeButton = requireView(rootView, 2131361961);
        LinearLayout controlButtons = requireView(rootView, 2131361973);
        TextView durationText = requireView(rootView, 2131362017);
        TextView statusText = requireView(rootView, 2131362031);
        LinearLayout errorPanel = requireView(rootView, 2131362037);
        TextView errorText = requireView(rootView, 2131362038);
        ImageView favouriteIndicator = requireView(rootView, 2131362094);
        ProgressBar indicatorProgress = requireView(rootView, 2131362115);
        ImageView indicatorIcon = requireView(rootView, 2131362116);
        LinearLayout indicatorPanel = requireView(rootView, 2131362117);
        TextView indicatorLabel = requireView(rootView, 2131362118);
        LinearLayout controlsOverlay = requireView(rootView, 2131362146);
        TextView liveBadge = requireView(rootView, 2131362165);
        LinearLayout liveRow = requireView(rootView, 2131362166);
        TextView nextProgramText = requireView(rootView, 2131362242);
        TextView nextUpCloseButton = requireView(rootView, 2131362243);
        TextView nextUpTitle = requireView(rootView, 2131362244);
        LinearLayout nextUpPanel = requireView(rootView, 2131362245);
        TextView nextUpPlayButton = requireView(rootView, 2131362246);
        TextView nextUpCountdown = requireView(rootView, 2131362247);
        ProgressBar nowProgress = requireView(rootView, 2131362256);
        TextView nowProgramText = requireView(rootView, 2131362257);
        RecyclerView optionsList = requireView(rootView, 2131362278);
        LinearLayout optionsPanel = requireView(rootView, 2131362279);
        TextView positionText = requireView(rootView, 2131362299);
        LinearLayout resumePanel = requireView(rootView, 2131362323);
        TextView resumeButton = requireView(rootView, 2131362324);
        TextView resumeText = requireView(rootView, 2131362325);
        TextView retryButton = requireView(rootView, 2131362326);
        SeekBar seekBar = requireView(rootView, 2131362357);
        TextView statsText = requireView(rootView, 2131362402);
        LinearLayout loadingOverlay = requireView(rootView, 2131362403);
        TextView loadingText = requireView(rootView, 2131362404);
        TextView titleText = requireView(rootView, 2131362457);
        TextView toastText = requireView(rootView, 2131362459);
        LinearLayout progressRow = requireView(rootView, 2131362474);
        SurfaceView videoSurface = requireView(rootView, 2131362483);
        LinearLayout vodRow = requireView(rootView, 2131362493);
        // The layout's root must be a FrameLayout, or this cast throws; applyVideoLayout also
        // needs the surface to carry FrameLayout parameters.
        FrameLayout root = (FrameLayout) rootView;
        this.binding = new ActivityPlayerBinding(root, bottomBar, aspectButton, rewindButton,
                channelDownButton, channelUpButton, channelsButton, episodesButton, favouriteButton,
                favouriteIcon, forwardButton, nextChannelButton, nextEpisodeButton,
                optionsButton, playPauseButton, playPauseIcon, playPauseLabel,
                prevChannelButton, subtitlesButton, vodAspectButton, vodFavouriteButton,
                vodFavouriteIcon, vodOptionsButton, channelList, channelNumber, channelPanel,
                channelPanelTitle, channelBar, closeButton, controlButtons,
                durationText, statusText, errorPanel, errorText,
                favouriteIndicator, indicatorProgress, indicatorIcon, indicatorPanel, indicatorLabel,
                controlsOverlay, liveBadge, liveRow, nextProgramText,
                nextUpCloseButton, nextUpTitle, nextUpPanel, nextUpPlayButton,
                nextUpCountdown, nowProgress, nowProgramText, optionsList, optionsPanel,
                positionText, resumePanel, resumeButton, resumeText,
                retryButton, seekBar, statsText, loadingOverlay, loadingText,
                titleText, toastText, progressRow, videoSurface,
                vodRow);
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setContentView(binding.root);
        // Keeps the display on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing title or url becomes an empty string and is_live defaults to false; user_agent
        // may stay null.
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String stringExtra2 = getIntent().getStringExtra("url");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        boolean booleanExtra = getIntent().getBooleanExtra("is_live", false);
        String stringExtra3 = getIntent().getStringExtra("user_agent");
        request = new PlaybackRequest(stringExtra, stringExtra2, stringExtra3, booleanExtra);

        // valueOf needs the exact constant name. An unknown name throws, is caught as a failure
        // and gives a null resumeType; for example SERIES parses, but series does not.
        String resumeTypeName = getIntent().getStringExtra("resume_type");
        ContentType parsedType;
        if (resumeTypeName != null) {
            Object parsed;
            try {
                parsed = ContentType.valueOf(resumeTypeName);
            } catch (Throwable th) {
                parsed = ResultKt.createFailure(th);
            }
            parsedType = (ContentType) (parsed instanceof Result.Failure ? null : parsed);
        } else {
            parsedType = null;
        }

        resumeType = parsedType;
        resumeId = getIntent().getStringExtra("resume_id");
        PlaybackRequest playbackRequest2 = request;
        if (playbackRequest2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            playbackRequest2 = null;
        }
        ContentType contentType = resumeType;
        // Same rule as in applyRequest, but using only resumeType, because currentEntry is not
        // known yet.
        streamType = playbackRequest2.isLive ? StreamType.LIVE : contentType == ContentType.SERIES ? StreamType.EPISODE : StreamType.MOVIE;

        MediaItem queuedEntry;
        // With use_queue, the entry is the app queue's item at its current index, or null when
        // that index is out of range.
        if (getIntent().getBooleanExtra("use_queue", false)) {
            PlayerQueue queue = controller().queue;
            queuedEntry = (MediaItem) CollectionsKt.getOrNull(queue.items, queue.index);
        } else {
            queuedEntry = null;
        }
        currentEntry = queuedEntry;

        // controller() returns the app controls; the PlayerController field is not created until
        // further down.
        aspectMode = controller().settings().aspectMode();

        videoWidth = 0;
        videoHeight = 0;

        // Taps on the channel list go to PlayerValueListener 2.
        ChannelAdapter it = channelAdapter = new ChannelAdapter(new PlayerValueListener(PlayerActivity.this, 2), new support.IgnoreItem(3), new support.IgnoreItem(2));

        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.channelList.setAdapter(it);
        ActivityPlayerBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.channelList.setLayoutManager(new LinearLayoutManager(this));

        // Taps on option rows reach onOptionChosen through this method reference.
        ContentAdapter adapter = optionsAdapter = new ContentAdapter(new ScreenMethodReference(1, PlayerActivity.this, PlayerActivity.class, "onOptionChosen", "onOptionChosen(Lcom/belvevo/iptv/ui/player/PlayerOptionsAdapter$Row$Option;)V", 0, 5));

        ActivityPlayerBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.optionsList.setAdapter(adapter);
        ActivityPlayerBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        binding7.optionsList.setLayoutManager(new LinearLayoutManager(this));
        ActivityPlayerBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        binding8.retryButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 8));
        ActivityPlayerBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding9 = null;
        }
        binding9.closeButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 17));

        EngineType engineType = controller().settings().engineType();
        // The first PlayerController is created here with playerListener and the engine type from
        // settings.
        controller = new PlayerController(PlayerActivity.this, playerListener, engineType);

        ActivityPlayerBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        // SurfaceCallback follows the surface's lifecycle, and setSurface below hands the
        // controller the same view right away.
        binding10.videoSurface.getHolder().addCallback(new SurfaceCallback(PlayerActivity.this));

        PlayerController surfaceController = controller;
        if (surfaceController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            surfaceController = null;
        }
        ActivityPlayerBinding surfaceBinding = this.binding;
        if (surfaceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            surfaceBinding = null;
        }
        surfaceController.setSurface(surfaceBinding.videoSurface);

        ActivityPlayerBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding11 = null;
        }
        View.OnLayoutChangeListener onLayoutChangeListener = new LayoutChangeListener(1, PlayerActivity.this);
        // LayoutChangeListener 1 is told of every layout change of the root.
        binding11.root.addOnLayoutChangeListener(onLayoutChangeListener);

        ActivityPlayerBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding12 = null;
        }
        LinearLayout paddedOptionsPanel = binding12.optionsPanel;
        LinearLayout paddedErrorPanel = binding12.errorPanel;
        // Remember each panel's base padding so the insets listener can add system bar insets to it.
        Iterable rowsToPad = CollectionsKt.listOf(new LinearLayout[]{
                binding12.bottomBar,
                binding12.channelPanel,
                paddedOptionsPanel,
                paddedErrorPanel,
                binding12.channelBar});
        // One Rect per panel, in the same order as the panel list; both go to
        // PaddingInsetsListener together, so the two lists must stay aligned.
        ArrayList baseRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rowsToPad, 10));
        Iterator rowIterator = rowsToPad.iterator();
        while (rowIterator.hasNext()) {
            View row = (LinearLayout) rowIterator.next();
            baseRects.add(new Rect(row.getPaddingLeft(), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom()));
        }

        ActivityPlayerBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding13 = null;
        }
        PaddingInsetsListener insetsListener = new PaddingInsetsListener(rowsToPad, 4, baseRects);
        // Installed on the root, so the window insets reach this listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding13.root, insetsListener);

        PlayerCallback gesturesEnabled = new PlayerCallback(PlayerActivity.this, 0);
        PlayerCallback onTap = new PlayerCallback(PlayerActivity.this, 1);
        // TouchController takes the brightness indicator (PlayerValueListener 1) first and the
        // volume one (0) second.
        PlayerValueListener onBrightnessChange = new PlayerValueListener(PlayerActivity.this, 1);
        PlayerValueListener onVolumeChange = new PlayerValueListener(PlayerActivity.this, 0);
        PlayerCallback onGestureEnd = new PlayerCallback(PlayerActivity.this, 2);
        // A single TouchController is attached to both the surface and the root below, so touches
        // on either one reach the same handler.
        TouchController touchController = new TouchController(PlayerActivity.this, gesturesEnabled, onTap, onBrightnessChange, onVolumeChange, onGestureEnd);

        ActivityPlayerBinding binding18 = this.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding18 = null;
        }
        binding18.videoSurface.setOnTouchListener(touchController);

        ActivityPlayerBinding binding19 = this.binding;
        if (binding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding19 = null;
        }
        binding19.root.setOnTouchListener(touchController);

        ActivityPlayerBinding binding20 = this.binding;
        if (binding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding20 = null;
        }
        binding20.channelUpButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 19));

        ActivityPlayerBinding binding21 = this.binding;
        if (binding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding21 = null;
        }
        binding21.channelDownButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 20));

        ActivityPlayerBinding binding22 = this.binding;
        if (binding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding22 = null;
        }
        // Setting a click listener makes each panel clickable, so taps inside a panel stop there
        // instead of reaching the root's touch listener.
        binding22.channelPanel.setOnClickListener(new NoOpClickListener());

        ActivityPlayerBinding binding23 = this.binding;
        if (binding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding23 = null;
        }
        binding23.optionsPanel.setOnClickListener(new NoOpClickListener());

        ActivityPlayerBinding binding24 = this.binding;
        if (binding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding24 = null;
        }
        binding24.prevChannelButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 21));

        ActivityPlayerBinding binding25 = this.binding;
        if (binding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding25 = null;
        }
        // Each button gets a PlayerClickListener with its own number, and that number selects the
        // action.
        binding25.nextChannelButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 0));

        ActivityPlayerBinding binding26 = this.binding;
        if (binding26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding26 = null;
        }
        binding26.playPauseButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 1));

        ActivityPlayerBinding binding27 = this.binding;
        if (binding27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding27 = null;
        }
        binding27.channelsButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 2));

        ActivityPlayerBinding binding28 = this.binding;
        if (binding28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding28 = null;
        }
        binding28.episodesButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 3));

        ActivityPlayerBinding binding29 = this.binding;
        if (binding29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding29 = null;
        }
        binding29.optionsButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 4));

        ActivityPlayerBinding binding30 = this.binding;
        if (binding30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding30 = null;
        }
        binding30.vodOptionsButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 5));

        ActivityPlayerBinding binding31 = this.binding;
        if (binding31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding31 = null;
        }
        binding31.aspectButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 6));

        ActivityPlayerBinding binding32 = this.binding;
        if (binding32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding32 = null;
        }
        binding32.vodAspectButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 7));

        ActivityPlayerBinding binding33 = this.binding;
        if (binding33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding33 = null;
        }
        binding33.favouriteButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 9));

        ActivityPlayerBinding binding34 = this.binding;
        if (binding34 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding34 = null;
        }
        binding34.vodFavouriteButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 10));

        ActivityPlayerBinding binding35 = this.binding;
        if (binding35 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding35 = null;
        }
        binding35.rewindButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 11));

        ActivityPlayerBinding binding36 = this.binding;
        if (binding36 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding36 = null;
        }
        binding36.forwardButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 12));

        ActivityPlayerBinding binding37 = this.binding;
        if (binding37 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding37 = null;
        }
        binding37.nextEpisodeButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 13));

        ActivityPlayerBinding binding38 = this.binding;
        if (binding38 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding38 = null;
        }
        binding38.subtitlesButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 14));

        ActivityPlayerBinding binding39 = this.binding;
        if (binding39 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding39 = null;
        }
        binding39.seekBar.setOnSeekBarChangeListener(new SeekBarListener(PlayerActivity.this));

        ActivityPlayerBinding binding40 = this.binding;
        if (binding40 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding40 = null;
        }
        // durationText is made focusable and clickable, with a background, so it can be reached
        // with the D-pad and pressed; PlayerClickListener 15 handles the press.
        binding40.durationText.setFocusable(true);
        ActivityPlayerBinding binding41 = this.binding;
        if (binding41 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding41 = null;
        }
        binding41.durationText.setClickable(true);
        ActivityPlayerBinding binding42 = this.binding;
        if (binding42 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding42 = null;
        }
        binding42.durationText.setBackgroundResource(2131230844);
        ActivityPlayerBinding binding43 = this.binding;
        if (binding43 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding43 = null;
        }
        binding43.durationText.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 15));

        ActivityPlayerBinding binding44 = this.binding;
        if (binding44 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding44 = null;
        }
        // Focus changes anywhere in the view tree go to PlayerFocusListener.
        binding44.root.getViewTreeObserver().addOnGlobalFocusChangeListener(new PlayerFocusListener(PlayerActivity.this));

        ActivityPlayerBinding binding45 = this.binding;
        if (binding45 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding45 = null;
        }
        binding45.nextUpPlayButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 16));

        ActivityPlayerBinding binding46 = this.binding;
        if (binding46 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding46 = null;
        }
        binding46.nextUpCloseButton.setOnClickListener(new PlayerClickListener(PlayerActivity.this, 18));

        // The system bars start shown; showControls or showControlsBriefly below hides them again.
        setSystemBarsHidden(false);

        // The resume position is read before loading so that playback starts there, and the resume
        // hint appears only for a position above 0.
        long resume = resumePosition();
        PlayerController playerController = controller;
        PlaybackRequest playbackRequest3 = null;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        playbackRequest2 = request;
        if (playbackRequest2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
        } else {
            playbackRequest3 = playbackRequest2;
        }
        playerController.load(playbackRequest3, resume);

        if (resume > 0) {
            showResumeHint(resume);
        }
        // applyRequest runs after load, then startProbe, so streamType is final before startProbe
        // decides whether to probe.
        applyRequest();
        startProbe();
        // The loading text stays until a later call passes null to setOverlayText.
        setOverlayText(this, getString(2131820828));

        // Live streams open with the short controls; other streams get the full set with progress.
        if (streamType == StreamType.LIVE) {
            showControlsBriefly();
        } else {
            showControls();
        }

        // Starts the ticker on the main handler.
        handler.post(progressTicker);
    }

    @Override
    public final void onDestroy() {
        // removeCallbacksAndMessages(null) clears everything queued on handler. The view timers
        // are removed from their own views, and the controller is released last.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);

        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.controlsOverlay.removeCallbacks(hideControlsTask);
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.toastText.removeCallbacks(hideToastTask);
        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.resumePanel.removeCallbacks(hideHintTask);
        PlayerController controller2 = controller;
        if (controller2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            controller2 = null;
        }
        controller2.release();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are handled in layers: the next-up panel first, then open panels, then the error
        // panel, then the player keys. Every non-Back key that reaches the error-panel check shows
        // the controls first. Returning false leaves a key unhandled so the framework can use it
        // for focus movement, and super.onKeyDown gives the default handling.
        Intrinsics.checkNotNullParameter(event, "event");
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // With next-up showing, Back cancels the countdown and finishes the activity; every other
        // key goes to default handling.
        if (binding.nextUpPanel.getVisibility() == View.VISIBLE) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            hideCountdown();
            finish();
            return true;
        }
        // With a panel open, Back closes both panels and every other key goes to default handling,
        // where the panel's list can use it.
        if (isPanelShowing()) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            hideChannelPanel();
            hideOptionsPanel();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            showControls();
        }
        ActivityPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // With the error panel up, every key keeps its default handling.
        if (binding2.errorPanel.getVisibility() == View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            // On live, D-pad up with focus outside the buttons steps the channel back by one, and
            // down steps it forward. With focus in the buttons, live returns false so focus can
            // move; other streams consume up, while down hands focus back to the root. Otherwise
            // the controls appear and PlayerTask 1 is posted to run after them.
            case KeyEvent.KEYCODE_DPAD_UP: {
                if (streamType == StreamType.LIVE) {
                    ActivityPlayerBinding binding3 = this.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding3 = null;
                    }
                    if (!binding3.controlButtons.hasFocus()) {
                        skipChannel(-1);
                        return true;
                    }
                }
                if (streamType == StreamType.LIVE) {
                    return false;
                }
                ActivityPlayerBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding4 = null;
                }
                if (binding4.controlButtons.hasFocus()) {
                    return true;
                }
                showControls();
                ActivityPlayerBinding binding5 = this.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding5 = null;
                }
                PlayerTask playerTask = new PlayerTask(PlayerActivity.this, 1);
                binding5.controlButtons.post(playerTask);
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (streamType == StreamType.LIVE) {
                    ActivityPlayerBinding binding6 = this.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding6 = null;
                    }
                    if (!binding6.controlButtons.hasFocus()) {
                        skipChannel(1);
                        return true;
                    }
                }
                if (streamType == StreamType.LIVE) {
                    return false;
                }
                ActivityPlayerBinding binding7 = this.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding7 = null;
                }
                if (binding7.controlButtons.hasFocus()) {
                    ActivityPlayerBinding binding8 = this.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding8 = null;
                    }
                    binding8.root.requestFocus();
                    showControls();
                    return true;
                }
                showControls();
                ActivityPlayerBinding binding9 = this.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding9 = null;
                }
                PlayerTask playerTask2 = new PlayerTask(PlayerActivity.this, 1);
                binding9.controlButtons.post(playerTask2);
                return true;
            }
            // Left and right seek by 10 s when isSeekBarFocused allows it; otherwise they stay
            // unhandled for focus movement.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isSeekBarFocused()) {
                    seekBy(-10000L);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isSeekBarFocused()) {
                    seekBy(10000L);
                    return true;
                }
                return false;
            // Select, Enter and play/pause fall through to the shared code after the switch.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                break;
            // Stop only pauses and sets paused; the stream stays loaded.
            case KeyEvent.KEYCODE_MEDIA_STOP: {
                PlayerController playerController = controller;
                if (playerController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    playerController = null;
                }
                PlaybackEngine engine = playerController.engine;
                if (engine != null) {
                    engine.pause();
                }
                paused = true;
                updatePlayPauseButton();
                showControls();
                return true;
            }
            // Next and previous step through the queue one item at a time, with no wrap-around,
            // and only for episodes.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                if (streamType == StreamType.EPISODE) {
                    playQueueOffset(1);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (streamType != StreamType.EPISODE) return false;
                playQueueOffset(-1);
                return true;
            // Rewind and fast forward seek by 60 s on seekable streams.
            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                PlayerController playerController = controller;
                if (playerController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    playerController = null;
                }
                if (playerController.isSeekable()) {
                    seekBy(-60000L);
                    return true;
                }
                return false;
            }
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                PlayerController playerController = controller;
                if (playerController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    playerController = null;
                }
                if (!playerController.isSeekable()) return false;
                seekBy(60000L);
                return true;
            }
            // Play and pause set paused directly rather than flipping it, so repeated presses do
            // not undo each other. Unlike togglePause they have no live check, so they act on live
            // streams too.
            case KeyEvent.KEYCODE_MEDIA_PLAY: {
                PlayerController playerController2 = controller;
                if (playerController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    playerController2 = null;
                }
                PlaybackEngine engine = playerController2.engine;
                if (engine != null) {
                    engine.play();
                }
                paused = false;
                updatePlayPauseButton();
                return true;
            }
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                PlayerController playerController3 = controller;
                if (playerController3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    playerController3 = null;
                }
                PlaybackEngine engine = playerController3.engine;
                if (engine != null) {
                    engine.pause();
                }
                paused = true;
                updatePlayPauseButton();
                showControls();
                return true;
            }
            case KeyEvent.KEYCODE_INFO:
                showOptions(null);
                return true;
            // Channel up steps forward by one and channel down back by one, the opposite direction
            // to D-pad up and down.
            case KeyEvent.KEYCODE_CHANNEL_UP:
                if (streamType == StreamType.LIVE) {
                    skipChannel(1);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (streamType == StreamType.LIVE) {
                    skipChannel(-1);
                    return true;
                }
                return false;
            // Settings and Menu open the options panel, as Info does.
            case KeyEvent.KEYCODE_SETTINGS:
            case KeyEvent.KEYCODE_MENU:
                showOptions(null);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

        // Shared select handling: live shows the controls and posts PlayerTask 7. Other streams
        // toggle pause and then show the controls, which stay up while paused.
        if (streamType == StreamType.LIVE) {
            showControls();
            ActivityPlayerBinding binding10 = this.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding10 = null;
            }
            PlayerTask playerTask3 = new PlayerTask(PlayerActivity.this, 7);
            binding10.controlButtons.post(playerTask3);
        } else {
            togglePause();
            showControls();
        }
        return true;
    }

    @Override
    public final void onStart() {
        // The first start after onCreate returns here. After a stop, the player is rebuilt with
        // startPlayer and the ticker is posted again.
        super.onStart();
        if (!wasStopped) return;
        wasStopped = false;
        startPlayer();
        handler.post(progressTicker);
    }

    @Override
    public final void onStop() {
        // Saves the position first, while the controller still has it. It then drops the pending
        // seek, stops the ticker and the pending task, and releases the controller; wasStopped
        // tells onStart to rebuild.
        super.onStop();
        saveResumePosition();
        wasStopped = true;
        hideCountdown();
        Job job = seekJob;
        if (job != null) {
            job.cancel(null);
        }
        seekPositionMs = 0L;
        handler.removeCallbacks(progressTicker);
        handler.removeCallbacks(pendingTask);
        PlayerController playerController = controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            playerController = null;
        }
        playerController.release();
    }

    public final boolean getImmersive() {
        // Always true, since immersive is final.
        return immersive;
    }

    @Override
    public final View getRootView() {
        // Gives ThemedActivity the binding's root; it throws if called before onCreate has set the
        // binding.
        ActivityPlayerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        FrameLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /** The player pads its own bars and panels (PaddingInsetsListener), so ThemedActivity does not. */
    @Override
    public final boolean shouldSkipInsets() {
        return true;
    }

    /** What controller() gives: the app's play queue and settings, there before any player is. */
    public final class AppControls {
        /**
         * Read from the app when this object is built; each controller() call builds a new
         * AppControls and so reads it again.
         */
        public final PlayerQueue queue = getApp().queue;

        public PreferenceStore settings() {
            // Settings come from the app's userData store.
            return getApp().userData;
        }
    }

    public final AppControls controller() {
        // A new AppControls on every call; it is separate from the PlayerController held in the
        // controller field.
        return new AppControls();
    }

    /**
     * Applies a row chosen in the options list (reached through ScreenMethodReference kind 5), then
     * rebuilds the rows so they show the new state.
     */
    public final void onOptionChosen(OptionItem option) {
        // A group with no case here leads only to the rebuild below.
        switch (option.group) {
            case ASPECT:
                // The value is the constant name that buildOptionsRows stored; valueOf turns it
                // back into the mode.
                aspectMode = AspectMode.valueOf(option.value);
                controller().settings().setAspectMode(aspectMode);
                applyVideoLayout();
                break;
            case AUDIO:
                // The "no audio tracks" row has no id and selects nothing.
                if (option.value != null) {
                    // controller here is the PlayerController field, not controller().
                    controller.selectTrack(TrackType.AUDIO, option.value);
                }
                break;
            case SUBTITLE:
                // The Off row's null id turns subtitles off.
                controller.selectTrack(TrackType.SUBTITLE, option.value);
                break;
            case STATS:
                // Only the flag flips; the rebuilt row shows the new state.
                statsVisible = !statsVisible;
                break;
            case FAVOURITE:
                toggleFavourite();
                break;
        }
        // Rows are rebuilt after every choice so that the selected marks follow the new state.
        buildOptionsRows();
    }

    /** PlayerTask 0, after a configuration change: the root has its new size. */
    public final void onDelayedUpdate() {
        applyVideoLayout();
    }

    /**
     * PlayerTask 6 passes false as it hides the controls: the system bars, which showControls hid,
     * come back.
     */
    public final void setControlsActive(boolean active) {
        setSystemBarsHidden(active);
    }

    /** Playback has started (PlayerTask 9): the loading overlay goes. */
    public final void hideSeekOverlay() {
        setOverlayText(this, null);
    }

    /** Shows a status (opening, reconnecting) in the loading overlay. */
    public static void showMessage(PlayerActivity activity, String text) {
        setOverlayText(activity, text);
    }

    public final void setOverlayText(String text) {
        // Instance form of the static setOverlayText, applied to this activity.
        setOverlayText(this, text);
    }

    public final void updateEpgInfo() {
        // Instance form of the static updateEpgInfo, applied to this activity.
        updateEpgInfo(this);
    }

    public final long loadResumePosition() {
        // Returns the same value as resumePosition.
        return resumePosition();
    }

    /** After a new stream is applied: probe its connection and show its progress. */
    public final void updatePlaybackViews() {
        // The probe is restarted for the new stream before the progress views are refreshed.
        startProbe();
        updateProgress();
    }

    /**
     * Sizes the video surface for the current aspectMode from the root's size and the last known
     * video size. Every new case added to AspectMode needs a branch in the switch below or this
     * throws NoWhenBranchMatchedException.
     */
    public final void applyVideoLayout() {
        ActivityPlayerBinding binding = this.binding;
        ActivityPlayerBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        SurfaceView videoSurface = binding.videoSurface;
        Intrinsics.checkNotNullExpressionValue(videoSurface, "videoSurface");

        ActivityPlayerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        int parentWidth = binding3.root.getWidth();
        ActivityPlayerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding4;
        }
        int parentHeight = binding2.root.getHeight();
        int videoWidth = this.videoWidth;
        int videoHeight = this.videoHeight;
        AspectMode aspectMode = this.aspectMode;
        Intrinsics.checkNotNullParameter(aspectMode, "mode");

        // Before the root is measured its size is 0 and nothing is changed; the task
        // onConfigurationChanged posts calls this again later.
        if (parentWidth <= 0 || parentHeight <= 0) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = videoSurface.getLayoutParams();
        FrameLayout.LayoutParams frameParams = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        // Without FrameLayout parameters the gravity below cannot be set, so the method stops.
        if (frameParams == null) {
            return;
        }

        float videoAspect;
        switch (aspectMode) {
            case FIT:
            case FILL:
                // FIT and FILL use the video's own aspect, or the root's while the video size is
                // unknown. STRETCH always uses the root's aspect, so the surface fills the root,
                // and the two ratio modes use fixed 16:9 and 4:3.
                videoAspect = videoWidth > 0 && videoHeight > 0
                        ? (float) videoWidth / (float) videoHeight
                        : (float) parentWidth / (float) parentHeight;
                break;
            case STRETCH:
                videoAspect = (float) parentWidth / (float) parentHeight;
                break;
            case RATIO_16_9:
                videoAspect = 1.7777778F;
                break;
            case RATIO_4_3:
                videoAspect = 1.3333334F;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        float widthF = parentWidth;
        float heightF = parentHeight;
        float screenAspect = widthF / heightF;
        // FIT keeps the whole picture inside the root, so a wider video is sized to the root's
        // width. FILL covers the root, so a narrower video is sized to the width and overflows in
        // height. Example on 1920x1080 (1.78) with a 4:3 video (1.33): FIT gives 1440x1080 and
        // FILL gives 1920x1440. Equal aspects take the height branch, which for STRETCH gives the
        // root's height and, up to rounding, its width.
        boolean fitWidth = aspectMode == AspectMode.FILL
                ? videoAspect < screenAspect : videoAspect > screenAspect;

        if (fitWidth) {
            frameParams.width = parentWidth;
            // The truncating casts can leave the surface a pixel short of the exact size.
            frameParams.height = (int) (widthF / videoAspect);
        } else {
            frameParams.height = parentHeight;
            frameParams.width = (int) (heightF * videoAspect);
        }

        // Centred, so letterbox bars or overflow are split evenly on both sides.
        frameParams.gravity = Gravity.CENTER;
        videoSurface.setLayoutParams(frameParams);
    }

}
