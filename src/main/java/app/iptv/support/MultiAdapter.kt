/*
 * Turns Xtream panel replies into model objects and relays engine events to a player controller.
 * Each fetch builds a PanelFetcher from this instance, the credentials and a lambda that runs the
 * call, then invokes it. A Failure is returned unchanged, and a Success is mapped into model
 * lists, with EPG entries, seasons and episodes sorted. The two engine callbacks return early once
 * the controller has stopped, then hand off to PlayerController's static helpers. The header role
 * only keeps its inflated view in target.
 */
package app.iptv.support

import android.view.LayoutInflater
import android.view.ViewGroup
import app.player.PlayerController
import com.belvevo.iptv.R
import com.google.gson.Gson
import engine.EngineCallback
import model.Category
import model.ContentType
import model.EpgEntry
import model.Episode
import model.MediaItem
import model.PlaybackCredentials
import model.SeriesSeason
import result.Result
import xtream.AccountInfo
import xtream.AuthenticateCall
import xtream.CategoriesCall
import xtream.LiveStreamsCall
import xtream.PanelFetcher
import xtream.SeriesCall
import xtream.SeriesInfoCall
import xtream.ShortEpgCall
import xtream.VodStreamsCall

/**
 * One class under three roles, each with its own constructor:
 * - MultiAdapter(kind): the Xtream panel client. Each call runs through [PanelFetcher] with the
 *   profile's panel credentials, and the panel's replies become the app's model (entries without
 *   an id or a name are dropped, a blank direct source counts as none).
 * - MultiAdapter(controller): the engine callback of a [PlayerController] ([target]).
 * - [inflateView]: the header row of the options and settings lists, [target] being its TextView.
 */
class MultiAdapter private constructor(@JvmField val target: Any?) :
    EngineCallback(target as? PlayerController) {
    /** [kind] is the flags value FiveStarApp passes; the client does not read it. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this(null)

    /**
     * The primary constructor's safe cast hands this controller to EngineCallback. The kind
     * constructor and inflateView leave EngineCallback's controller null.
     */
    constructor(controller: PlayerController) : this(controller as Any?)

    val gson = Gson()

    /** The engine plays: the remembered track choices are applied and the screen told. */
    override fun onEngineReady() {
        // This cast fails on instances built by the kind constructor or by inflateView, so only
        // the controller constructor's instances may receive engine callbacks.
        val controller = controller as PlayerController
        // A callback that arrives after stop is ignored, so a stopped controller never has tracks
        // reapplied or onPlaying called.
        if (controller.stopped) return
        PlayerController.applyTrackChoices(controller)
        controller.callbacks.onPlaying()
    }

    /**
     * The engine failed: the code and the engine are recorded for the final error text (nothing
     * wrote them before), then the recovery ladder takes the next step.
     */
    override fun onEngineError(code: String, advance: Boolean) {
        val controller = controller as PlayerController
        if (controller.stopped) return
        // The code is stored before onPlaybackError runs, so the error handling reads this
        // failure's code. engineHistory gains one entry per error, with "-" when no engine is set.
        controller.lastErrorCode = code
        controller.engineHistory.add(controller.engine?.name ?: "-")
        PlayerController.onPlaybackError(controller, advance)
    }

    /**
     * auth counts as true only when the panel sends exactly 1. A connection count that is not a
     * whole number, such as "2a", becomes null. A reply without userInfo gives an AccountInfo of
     * nulls and false.
     */
    suspend fun fetchUserInfo(creds: PlaybackCredentials): Result<AccountInfo> =
        when (val r = PanelFetcher(this, creds) { AuthenticateCall(creds)(it) }()) {
            is Result.Failure -> r
            is Result.Success -> {
                val user = r.value.userInfo
                Result.Success(
                    AccountInfo(
                        user?.allowedOutputFormats,
                        user?.auth == 1,
                        user?.status,
                        user?.activeCons?.toIntOrNull(),
                        user?.maxConnections?.toIntOrNull(),
                    ),
                )
            }
        }

    suspend fun fetchCategories(creds: PlaybackCredentials, type: ContentType): Result<List<Category>> {
        // The when covers all three content types, so adding a type makes this fail to compile
        // until it gets a panel action.
        val action = when (type) {
            ContentType.LIVE -> "get_live_categories"
            ContentType.MOVIE -> "get_vod_categories"
            ContentType.SERIES -> "get_series_categories"
        }
        return when (val r = PanelFetcher(this, creds) { CategoriesCall(creds, action)(it) }()) {
            is Result.Failure -> r
            is Result.Success -> Result.Success(r.value.mapNotNull { c ->
                val id = c.categoryId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                // For example, a category with id "5" and a blank name is dropped. Kept ids and
                // names pass through untrimmed.
                val name = c.categoryName?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                Category(id, name, type)
            })
        }
    }

    suspend fun fetchStreams(creds: PlaybackCredentials, type: ContentType, categoryId: String?): Result<List<MediaItem>> {
        // Trimming the trailing slashes makes a portal written as P/ or P give the same
        // P/player_api.php. Only the three stream calls receive this path.
        val api = creds.portal.trimEnd('/') + "/player_api.php"
        return when (type) {
            // Catch-up is true only when tvArchive is exactly the string "1"; null or any other
            // value gives false. Live items carry no extension, rating, plot or year.
            ContentType.LIVE -> map(PanelFetcher(this, creds) { LiveStreamsCall(api, creds, categoryId)(it) }()) { s ->
                item(s.streamId, s.name, type, s.streamIcon, s.categoryId, null, null, null, null, s.tvArchive == "1", s.directSource)
            }
            // Movies always get hasArchive false, and they keep their container extension for
            // playback.
            ContentType.MOVIE -> map(PanelFetcher(this, creds) { VodStreamsCall(api, creds, categoryId)(it) }()) { s ->
                item(s.streamId, s.name, type, s.streamIcon, s.categoryId, s.containerExtension, s.rating, s.plot, s.year, false, s.directSource)
            }
            // The year is the first four characters of releaseDate, or fewer if the date is
            // shorter. Series get no extension and no direct source.
            ContentType.SERIES -> map(PanelFetcher(this, creds) { SeriesCall(api, creds, categoryId)(it) }()) { s ->
                item(s.seriesId, s.name, type, s.cover, s.categoryId, null, s.rating, s.plot, s.releaseDate?.take(4), false, null)
            }
        }
    }

    /** The channel's listings in time order. */
    suspend fun fetchEpgListings(creds: PlaybackCredentials, streamId: String): Result<List<EpgEntry>> =
        when (val r = PanelFetcher(this, creds) { ShortEpgCall(creds, streamId)(it) }()) {
            is Result.Failure -> r
            is Result.Success -> Result.Success(r.value.epgListings.orEmpty().mapNotNull { e ->
                val start = e.startTimestamp?.toLongOrNull() ?: return@mapNotNull null
                // An entry whose start or stop is missing or not a whole number is dropped, and a
                // missing title becomes empty. sortedBy is stable, so entries with equal starts
                // keep the panel's order.
                val stop = e.stopTimestamp?.toLongOrNull() ?: return@mapNotNull null
                EpgEntry(e.title.orEmpty(), e.description, start, stop)
            }.sortedBy { it.startEpochSeconds })
        }

    /** The series' seasons in order, each with its episodes in order. */
    suspend fun fetchSeriesInfo(creds: PlaybackCredentials, seriesId: String): Result<List<SeriesSeason>> =
        when (val r = PanelFetcher(this, creds) { SeriesInfoCall(creds, seriesId)(it) }()) {
            is Result.Failure -> r
            is Result.Success -> Result.Success(r.value.episodes.orEmpty().mapNotNull { (key, list) ->
                val season = key.toIntOrNull() ?: return@mapNotNull null
                // A season whose key is not an integer is dropped. A season whose episodes are all
                // dropped stays, with an empty list.
                SeriesSeason(season, list.mapNotNull { e ->
                    val id = e.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    val title = e.title?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    // An episode without a season number takes the map key; for example, under key
                    // "2" it gets season 2. A missing or non-numeric episode number becomes 0, so
                    // that episode sorts first.
                    Episode(
                        id, title, e.episodeNum?.toIntOrNull() ?: 0, e.season?.toIntOrNull() ?: season,
                        e.containerExtension, e.info?.plot, e.info?.durationSecs?.toIntOrNull(),
                    )
                }.sortedBy { it.episodeNumber })
            }.sortedBy { it.seasonNumber })
        }

    /**
     * Keeps a Failure as it is. On a Success, it drops every element for which convert returns
     * null.
     */
    private fun <T> map(result: Result<List<T>>, convert: (T) -> MediaItem?): Result<List<MediaItem>> =
        when (result) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(result.value.mapNotNull(convert))
        }

    private fun item(
        id: String?, name: String?, type: ContentType, logo: String?, categoryId: String?, extension: String?,
        rating: String?, plot: String?, year: String?, hasArchive: Boolean, directSource: String?,
    ): MediaItem? {
        // An item needs both an id and a name that are not blank. Every kept item gets the same
        // two trailing values, false and 0.
        if (id.isNullOrBlank() || name.isNullOrBlank()) return null
        return MediaItem(
            id, name, type, logo, categoryId, extension, rating, plot, year, hasArchive,
            directSource?.takeIf { it.isNotBlank() }, false, 0,
        )
    }

    /**
     * target holds the inflated root. EngineCallback receives null because a View is not a
     * PlayerController.
     */
    companion object {
        /** A header row over res/layout/item_header.xml, whose root is the title TextView. */
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, parent: ViewGroup): MultiAdapter =
            MultiAdapter(inflater.inflate(R.layout.item_header, parent, false))
    }
}
