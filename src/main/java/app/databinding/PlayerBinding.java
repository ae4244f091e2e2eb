/*
 * Holds every player-screen view in a final field that is set once in the constructor, so the
 * activity and its helpers reach views without lookups. The constructor stores one argument per
 * view and then points each alias field at one of those same objects. Two names therefore never
 * hold different views, and a visibility or text change made through one name shows through the
 * other. Because all fields are final, adding or removing a view means changing the parameter
 * list, the matching assignment and any alias that refers to it together.
 */
package app.databinding;

import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the player screen (layout activity_player). PlayerActivity builds it as
 * databinding.ActivityPlayerBinding, a subclass that adds nothing; the player's helper classes
 * read it as PlayerBinding. The second group of fields are other names some callers use: each
 * holds the same view as the constructor field it names.
 */
public class PlayerBinding {
    public final FrameLayout root;
    /**
     * This is the same object as controlsBar, so an animation started under one name and stopped
     * under the other acts on one view.
     */
    public final LinearLayout bottomBar;
    public final LinearLayout aspectButton;
    /** id rewind_button: seeks back 10 s (PlayerClickListener 11). */
    public final LinearLayout rewindButton;
    public final ImageView channelDownButton;
    public final ImageView channelUpButton;
    public final LinearLayout channelsButton;
    public final LinearLayout episodesButton;
    public final LinearLayout favouriteButton;
    public final ImageView favouriteIcon;
    /** id forward_button: seeks forward 10 s (PlayerClickListener 12). */
    public final LinearLayout forwardButton;
    public final LinearLayout nextChannelButton;
    public final LinearLayout nextEpisodeButton;
    /**
     * Also stored as optionList. The similarly named optionsList further down is a different view:
     * the RecyclerView, not this button.
     */
    public final LinearLayout optionsButton;
    public final LinearLayout playPauseButton;
    public final ImageView playPauseIcon;
    public final TextView playPauseLabel;
    public final LinearLayout prevChannelButton;
    /** id subtitles_button: opens the subtitle options (PlayerClickListener 14). */
    public final LinearLayout subtitlesButton;
    /** id vod_aspect_button: cycles the aspect mode (PlayerClickListener 7). */
    public final LinearLayout vodAspectButton;
    public final LinearLayout vodFavouriteButton;
    public final ImageView vodFavouriteIcon;
    /** id vod_options_button: opens the options panel (PlayerClickListener 5). */
    public final LinearLayout vodOptionsButton;
    public final RecyclerView channelList;
    public final TextView channelNumber;
    public final LinearLayout channelPanel;
    public final TextView channelPanelTitle;
    /**
     * Also stored as titleBar. Code that hides the controls reaches this bar under one of these
     * two names.
     */
    public final LinearLayout channelBar;
    public final TextView closeButton;
    public final LinearLayout controlButtons;
    public final TextView durationText;
    /** id status_text: the status / engine line (also infoText). */
    public final TextView statusText;
    /**
     * Also stored as errorContainer. Its retry button is also stored as errorButton.
     */
    public final LinearLayout errorPanel;
    public final TextView errorText;
    public final ImageView favouriteIndicator;
    public final ProgressBar indicatorProgress;
    public final ImageView indicatorIcon;
    /**
     * Also stored as lockOverlay, the name PlayerCallback 2 uses. The icon, label and progress
     * views inside it have no other names.
     */
    public final LinearLayout indicatorPanel;
    public final TextView indicatorLabel;
    /**
     * Also stored as infoBar, the name under which the listeners and callbacks test its
     * visibility. Showing or hiding it under either name changes what they read.
     */
    public final LinearLayout controlsOverlay;
    public final TextView liveBadge;
    public final LinearLayout liveRow;
    public final TextView nextProgramText;
    /**
     * id next_up_close_button: PlayerActivity wires it to close the player (PlayerClickListener
     * 18).
     */
    public final TextView nextUpCloseButton;
    public final TextView nextUpTitle;
    /**
     * Also stored as nextCard. The panel's title, play button and countdown likewise also go by
     * nextTitle, nextButton and countdownText.
     */
    public final LinearLayout nextUpPanel;
    /**
     * id next_up_play_button: PlayerActivity wires it to play the next item (PlayerClickListener
     * 16); also nextButton.
     */
    public final TextView nextUpPlayButton;
    public final TextView nextUpCountdown;
    public final ProgressBar nowProgress;
    public final TextView nowProgramText;
    public final RecyclerView optionsList;
    public final LinearLayout optionsPanel;
    public final TextView positionText;
    /**
     * Three fields point at this view: resumePanel, resumeHint and hintView. So hideHintTask,
     * posted on hintView, hides this same panel when it acts on resumeHint.
     */
    public final LinearLayout resumePanel;
    /**
     * Also stored as startOverButton. resumeText has no other name.
     */
    public final TextView resumeButton;
    public final TextView resumeText;
    /**
     * Also stored as errorButton, which is the view focused when an error shows.
     */
    public final TextView retryButton;
    public final SeekBar seekBar;
    /**
     * Also stored as debugPanel, the name PlayerCallback 3 uses when it hides the overlay.
     */
    public final TextView statsText;
    /**
     * Also stored as messageContainer and seekOverlay. A loading message and the seek overlay
     * therefore share this one view, so hiding one hides the other.
     */
    public final LinearLayout loadingOverlay;
    /**
     * Also stored as messageText.
     */
    public final TextView loadingText;
    public final TextView titleText;
    /**
     * Also stored as gestureIndicator, the name hideToastTask hides.
     */
    public final TextView toastText;
    public final LinearLayout progressRow;
    public final SurfaceView videoSurface;
    public final LinearLayout vodRow;

    // Other names for the views above.
    /**
     * = controlsOverlay: the whole overlay: PlayerFocusListener and PlayerCallback 1 read its
     * visibility, PlayerCallback 3 hides it.
     */
    public final LinearLayout infoBar;
    /** = bottomBar: the bar that showControls slides in; PlayerTask 6 slides it out. */
    public final LinearLayout controlsBar;
    /**
     * = channelBar: the channel bar on top, outside the overlay; PlayerTask 6 hides it with the
     * controls.
     */
    public final LinearLayout titleBar;
    /** = statsText: the stats text; PlayerCallback 3 hides it with the overlay. */
    public final TextView debugPanel;
    /**
     * = indicatorPanel: the volume/brightness indicator; PlayerCallback 2 hides it when a drag
     * gesture ends.
     */
    public final LinearLayout lockOverlay;
    /** = toastText: the toast; hideToastTask (PlayerTask 5) hides it. */
    public final TextView gestureIndicator;
    /**
     * = loadingOverlay: the loading overlay; hideOverlayTask (PlayerTask 4) shows it with
     * overlayText.
     */
    public final LinearLayout messageContainer;
    /** = loadingText: the loading overlay text. */
    public final TextView messageText;
    /** = resumePanel: the resume hint; hideHintTask (PlayerTask 2) hides it. */
    public final LinearLayout resumeHint;
    /** = resumePanel: the resume hint, where hideHintTask is posted. */
    public final LinearLayout hintView;
    /** = resumeButton: the resume hint's start-over button. */
    public final TextView startOverButton;
    /**
     * = loadingOverlay: the loading overlay; PlayerTask 9 (playback started) hides it through
     * hideSeekOverlay when visible.
     */
    public final LinearLayout seekOverlay;
    /** = errorPanel: the error panel. */
    public final LinearLayout errorContainer;
    /** = retryButton: the error panel's retry button, focused when an error shows. */
    public final TextView errorButton;
    /** = statusText: the status line that PlayerUiUpdater 0/1 fill (status, engine name). */
    public final TextView infoText;
    /**
     * = optionsButton: PlayerTask 7, posted when OK reveals a live stream's controls, focuses it so
     * the buttons can be reached (the options list itself is hidden then).
     */
    public final LinearLayout optionList;
    /** = nextUpTitle: the next-up title. */
    public final TextView nextTitle;
    /** = nextUpPanel: the next-up panel. */
    public final LinearLayout nextCard;
    /**
     * = nextUpPlayButton: the next-up button that plays the next item when clicked
     * (PlayerClickListener 16).
     */
    public final TextView nextButton;
    /** = nextUpCountdown: the next-up countdown. */
    public final TextView countdownText;

    /**
     * Takes 66 views in the same order as the field declarations, so positional callers must keep
     * that order. Each view is stored as given, with no null checks, and no alias needs its own
     * parameter because every alias reuses one of these.
     */
    public PlayerBinding(FrameLayout root,
            LinearLayout bottomBar,
            LinearLayout aspectButton,
            LinearLayout rewindButton,
            ImageView channelDownButton,
            ImageView channelUpButton,
            LinearLayout channelsButton,
            LinearLayout episodesButton,
            LinearLayout favouriteButton,
            ImageView favouriteIcon,
            LinearLayout forwardButton,
            LinearLayout nextChannelButton,
            LinearLayout nextEpisodeButton,
            LinearLayout optionsButton,
            LinearLayout playPauseButton,
            ImageView playPauseIcon,
            TextView playPauseLabel,
            LinearLayout prevChannelButton,
            LinearLayout subtitlesButton,
            LinearLayout vodAspectButton,
            LinearLayout vodFavouriteButton,
            ImageView vodFavouriteIcon,
            LinearLayout vodOptionsButton,
            RecyclerView channelList,
            TextView channelNumber,
            LinearLayout channelPanel,
            TextView channelPanelTitle,
            LinearLayout channelBar,
            TextView closeButton,
            LinearLayout controlButtons,
            TextView durationText,
            TextView statusText,
            LinearLayout errorPanel,
            TextView errorText,
            ImageView favouriteIndicator,
            ProgressBar indicatorProgress,
            ImageView indicatorIcon,
            LinearLayout indicatorPanel,
            TextView indicatorLabel,
            LinearLayout controlsOverlay,
            TextView liveBadge,
            LinearLayout liveRow,
            TextView nextProgramText,
            TextView nextUpCloseButton,
            TextView nextUpTitle,
            LinearLayout nextUpPanel,
            TextView nextUpPlayButton,
            TextView nextUpCountdown,
            ProgressBar nowProgress,
            TextView nowProgramText,
            RecyclerView optionsList,
            LinearLayout optionsPanel,
            TextView positionText,
            LinearLayout resumePanel,
            TextView resumeButton,
            TextView resumeText,
            TextView retryButton,
            SeekBar seekBar,
            TextView statsText,
            LinearLayout loadingOverlay,
            TextView loadingText,
            TextView titleText,
            TextView toastText,
            LinearLayout progressRow,
            SurfaceView videoSurface,
            LinearLayout vodRow) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.aspectButton = aspectButton;
        this.rewindButton = rewindButton;
        this.channelDownButton = channelDownButton;
        this.channelUpButton = channelUpButton;
        this.channelsButton = channelsButton;
        this.episodesButton = episodesButton;
        this.favouriteButton = favouriteButton;
        this.favouriteIcon = favouriteIcon;
        this.forwardButton = forwardButton;
        this.nextChannelButton = nextChannelButton;
        this.nextEpisodeButton = nextEpisodeButton;
        this.optionsButton = optionsButton;
        this.playPauseButton = playPauseButton;
        this.playPauseIcon = playPauseIcon;
        this.playPauseLabel = playPauseLabel;
        this.prevChannelButton = prevChannelButton;
        this.subtitlesButton = subtitlesButton;
        this.vodAspectButton = vodAspectButton;
        this.vodFavouriteButton = vodFavouriteButton;
        this.vodFavouriteIcon = vodFavouriteIcon;
        this.vodOptionsButton = vodOptionsButton;
        this.channelList = channelList;
        this.channelNumber = channelNumber;
        this.channelPanel = channelPanel;
        this.channelPanelTitle = channelPanelTitle;
        this.channelBar = channelBar;
        this.closeButton = closeButton;
        this.controlButtons = controlButtons;
        this.durationText = durationText;
        this.statusText = statusText;
        this.errorPanel = errorPanel;
        this.errorText = errorText;
        this.favouriteIndicator = favouriteIndicator;
        this.indicatorProgress = indicatorProgress;
        this.indicatorIcon = indicatorIcon;
        this.indicatorPanel = indicatorPanel;
        this.indicatorLabel = indicatorLabel;
        this.controlsOverlay = controlsOverlay;
        this.liveBadge = liveBadge;
        this.liveRow = liveRow;
        this.nextProgramText = nextProgramText;
        this.nextUpCloseButton = nextUpCloseButton;
        this.nextUpTitle = nextUpTitle;
        this.nextUpPanel = nextUpPanel;
        this.nextUpPlayButton = nextUpPlayButton;
        this.nextUpCountdown = nextUpCountdown;
        this.nowProgress = nowProgress;
        this.nowProgramText = nowProgramText;
        this.optionsList = optionsList;
        this.optionsPanel = optionsPanel;
        this.positionText = positionText;
        this.resumePanel = resumePanel;
        this.resumeButton = resumeButton;
        this.resumeText = resumeText;
        this.retryButton = retryButton;
        this.seekBar = seekBar;
        this.statsText = statsText;
        this.loadingOverlay = loadingOverlay;
        this.loadingText = loadingText;
        this.titleText = titleText;
        this.toastText = toastText;
        this.progressRow = progressRow;
        this.videoSurface = videoSurface;
        this.vodRow = vodRow;
        // The 20 aliases are assigned after the main fields from the same parameters. Since they
        // are final, they can never drift from their views. loadingOverlay and resumePanel each
        // end up under three names, and every other aliased view under two.
        this.infoBar = controlsOverlay;
        this.controlsBar = bottomBar;
        this.titleBar = channelBar;
        this.debugPanel = statsText;
        this.lockOverlay = indicatorPanel;
        this.gestureIndicator = toastText;
        // messageContainer and seekOverlay, further down, both receive loadingOverlay.
        this.messageContainer = loadingOverlay;
        this.messageText = loadingText;
        // resumeHint and hintView both receive resumePanel.
        this.resumeHint = resumePanel;
        this.hintView = resumePanel;
        this.startOverButton = resumeButton;
        this.seekOverlay = loadingOverlay;
        this.errorContainer = errorPanel;
        this.errorButton = retryButton;
        this.infoText = statusText;
        // optionList is the options button, a LinearLayout. It is not the optionsList
        // RecyclerView, which keeps its single name.
        this.optionList = optionsButton;
        this.nextTitle = nextUpTitle;
        this.nextCard = nextUpPanel;
        this.nextButton = nextUpPlayButton;
        this.countdownText = nextUpCountdown;
    }
}
