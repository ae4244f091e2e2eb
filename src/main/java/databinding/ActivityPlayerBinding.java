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
    public ActivityPlayerBinding(FrameLayout root,
            LinearLayout bottomBar,
            LinearLayout aspectButton,
            LinearLayout backButton,
            ImageView channelDownButton,
            ImageView channelUpButton,
            LinearLayout channelsButton,
            LinearLayout episodesButton,
            LinearLayout favouriteButton,
            ImageView favouriteIcon,
            LinearLayout infoButton,
            LinearLayout nextChannelButton,
            LinearLayout nextEpisodeButton,
            LinearLayout optionsButton,
            LinearLayout playPauseButton,
            ImageView playPauseIcon,
            TextView playPauseLabel,
            LinearLayout prevChannelButton,
            LinearLayout restartButton,
            LinearLayout stopButton,
            LinearLayout vodFavouriteButton,
            ImageView vodFavouriteIcon,
            LinearLayout zoomButton,
            RecyclerView channelList,
            TextView channelNumber,
            LinearLayout channelPanel,
            TextView channelPanelTitle,
            LinearLayout channelBar,
            TextView closeButton,
            LinearLayout controlButtons,
            TextView durationText,
            TextView elapsedText,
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
            TextView nextUpPlayButton,
            TextView nextUpTitle,
            LinearLayout nextUpPanel,
            TextView nextUpCancelButton,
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
        super(root, bottomBar, aspectButton, backButton, channelDownButton, channelUpButton,
                channelsButton, episodesButton, favouriteButton, favouriteIcon, infoButton,
                nextChannelButton, nextEpisodeButton, optionsButton, playPauseButton,
                playPauseIcon, playPauseLabel, prevChannelButton, restartButton, stopButton,
                vodFavouriteButton, vodFavouriteIcon, zoomButton, channelList, channelNumber,
                channelPanel, channelPanelTitle, channelBar, closeButton, controlButtons,
                durationText, elapsedText, errorPanel, errorText, favouriteIndicator,
                indicatorProgress, indicatorIcon, indicatorPanel, indicatorLabel,
                controlsOverlay, liveBadge, liveRow, nextProgramText, nextUpPlayButton,
                nextUpTitle, nextUpPanel, nextUpCancelButton, nextUpCountdown, nowProgress,
                nowProgramText, optionsList, optionsPanel, positionText, resumePanel,
                resumeButton, resumeText, retryButton, seekBar, statsText, loadingOverlay,
                loadingText, titleText, toastText, progressRow, videoSurface, vodRow);
    }
}
