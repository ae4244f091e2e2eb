/*
 * Adds no fields or behavior of its own. Its one constructor takes the 66 player views and passes
 * them unchanged, in the same order, to PlayerBinding. Code typed against ActivityPlayerBinding
 * therefore reaches every view through PlayerBinding. Nothing here inflates or looks up views, and
 * nothing checks them for null, so the caller must already have found each one.
 */
package databinding;

import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PlayerBinding;

/**
 * The name PlayerActivity uses for app.databinding.PlayerBinding, which holds the views; the
 * constructor takes them in PlayerActivity's order.
 */
public final class ActivityPlayerBinding extends PlayerBinding {
    /**
     * Views are matched by position only, and long runs share a type. For example,
     * nextChannelButton, nextEpisodeButton, optionsButton and playPauseButton are all
     * LinearLayout, as are channelsButton, episodesButton and favouriteButton. Two swapped
     * arguments in such a run still compile and bind the wrong view with no error.
     */
    public ActivityPlayerBinding(FrameLayout root,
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
        // Forwards all 66 arguments in declaration order. The compiler checks types position by
        // position against PlayerBinding's constructor, but not names. A new view must be added at
        // the same position in this parameter list, in this call and in PlayerBinding's
        // constructor.
        super(root, bottomBar, aspectButton, rewindButton, channelDownButton, channelUpButton,
                channelsButton, episodesButton, favouriteButton, favouriteIcon, forwardButton,
                nextChannelButton, nextEpisodeButton, optionsButton, playPauseButton,
                playPauseIcon, playPauseLabel, prevChannelButton, subtitlesButton, vodAspectButton,
                vodFavouriteButton, vodFavouriteIcon, vodOptionsButton, channelList, channelNumber,
                channelPanel, channelPanelTitle, channelBar, closeButton, controlButtons,
                durationText, statusText, errorPanel, errorText, favouriteIndicator,
                indicatorProgress, indicatorIcon, indicatorPanel, indicatorLabel,
                controlsOverlay, liveBadge, liveRow, nextProgramText, nextUpCloseButton,
                nextUpTitle, nextUpPanel, nextUpPlayButton, nextUpCountdown, nowProgress,
                nowProgramText, optionsList, optionsPanel, positionText, resumePanel,
                resumeButton, resumeText, retryButton, seekBar, statsText, loadingOverlay,
                loadingText, titleText, toastText, progressRow, videoSurface, vodRow);
    }
}
