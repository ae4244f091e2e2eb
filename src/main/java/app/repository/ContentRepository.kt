/*
 * Resolves catalog listings, playback URLs and per-profile watch state by combining SessionManager
 * credentials, the MultiAdapter client and PreferenceStore. Network methods first call
 * session.ensureSession and return its Failure unchanged, so callers get session errors and fetch
 * errors through the same Result. Category and stream lists are cached in memory under keys scoped
 * to the active profile and the selected portal index, while resume positions and favorites are
 * kept in preferences. checkAccount stores the fetched account info in userInfo, and
 * buildStreamSource later reads it to choose a live stream format.
 */
package app.repository

import result.Result
import app.iptv.support.MultiAdapter
import model.Category
import model.ContentType
import model.Episode
import model.MediaItem
import model.PlaybackRequest
import app.session.SessionManager
import prefs.PreferenceStore

/**
 * Coordinates catalog browsing, playback resolution and watch-state access on top of
 * [SessionManager] and the Xtream client.
 */
class ContentRepository(
    @JvmField val session: SessionManager,
    private val xtream: MultiAdapter,
    @JvmField val store: PreferenceStore,
) {

    /**
     * Written only by checkAccount and read by buildStreamSource; it stays null until a user-info
     * fetch succeeds, and live URLs then fall back to m3u8.
     */
    @Volatile
    @JvmField
    var userInfo: xtream.AccountInfo? = null

    /** In-memory cache to avoid re-fetching large categories. */
    @JvmField val seriesCache = LinkedHashMap<String, List<Category>>()
    /**
     * Keyed by content type and category id; neither cache is evicted or cleared anywhere in this
     * class.
     */
    @JvmField val filteredCache = LinkedHashMap<String, List<MediaItem>>()
    /**
     * Example: profile "p1", portal index 0 and parts ("MOVIE", null) give "p1:0:MOVIE:all". With
     * no active profile the first part is "none", and a null category id shares a key with a
     * literal "all".
     */
    private fun cacheKey(vararg parts: String?) =
        listOf(session.activeProfile?.id ?: "none", session.indexOfSelectedPortal().toString())
            .plus(parts.map { it ?: "all" })
            .joinToString(":")

    suspend fun fetchCategories(type: ContentType): Result<List<Category>> {
        val cacheKey = cacheKey(type.name)
        // A cache hit returns without checking the session, and only Success results are stored,
        // so a failed fetch is retried on the next call.
        seriesCache[cacheKey]?.let { return Result.Success(it) }
        val creds = when (val creds = session.ensureSession()) { is Result.Failure -> return creds; is Result.Success -> creds.value }
        val categories = xtream.fetchCategories(creds, type)
        if (categories is Result.Success) seriesCache[cacheKey] = categories.value
        return categories
    }

    suspend fun fetchCategoryItems(type: ContentType, categoryId: String?): Result<List<MediaItem>> {
        val cacheKey = cacheKey(type.name, categoryId)
        filteredCache[cacheKey]?.let { return Result.Success(it) }
        val creds = when (val creds = session.ensureSession()) { is Result.Failure -> return creds; is Result.Success -> creds.value }
        val streams = xtream.fetchStreams(creds, type, categoryId)
        if (streams is Result.Success) filteredCache[cacheKey] = streams.value
        return streams
    }

    /** Items of [type] among the first 12 stored resume entries of the active profile. */
    fun getStoredItems(type: ContentType): List<MediaItem> {
        // take(12) runs before the type filter, so fewer than 12 items of one type may be returned
        // even when more are stored. Order follows the map from prefs.all, not recency.
        val profileId = session.activeProfile?.id ?: return emptyList()
        return store.prefs.all.asSequence()
            .filter { PreferenceStore.isResumeKey(it, profileId) }
            .map { PreferenceStore.decodeResume(it, store) }
            .filterNotNull()
            .map { PreferenceStore.toWatchEntry(it) }
            .take(12)
            .toList()
            .filter { it.type == type }
            .let { entries ->
                entries.map { entry ->
                    MediaItem(
                        entry.itemId, entry.name, entry.type,
                        entry.logoUrl, null, entry.containerExtension, null, null, null, false, null,
                        entry.type == ContentType.SERIES, 0,
                    )
                }
            }
    }

    suspend fun fetchInfo(itemId: String): Result<List<model.EpgEntry>> {
        val creds = when (val creds = session.ensureSession()) { is Result.Failure -> return creds; is Result.Success -> creds.value }
        return xtream.fetchEpgListings(creds, itemId)
    }

    /**
     * With no active profile this returns an empty set rather than failing.
     */
    fun getSavedIds(type: ContentType): Set<String> {
        val profileId = session.activeProfile?.id ?: return emptySet()
        return store.savedIds(profileId, type)
    }

    suspend fun getSavedItems(type: ContentType): Result<List<MediaItem>> {
        val pid = session.activeProfile?.id ?: return Result.Failure(errors.InfoError.NoProfile)
        val ids = store.savedIds(pid, type)
        // An empty saved set returns early without any session check or network call.
        if (ids.isEmpty()) return Result.Success(emptyList())
        // Fetches the whole type (cache key "...:all") and keeps only saved ids; ids missing from
        // the catalog are silently dropped.
        return when (val all = fetchCategoryItems(type, null)) {
            is Result.Success -> Result.Success(all.value.filter { it.id in ids })
            is Result.Failure -> all
        }
    }

    fun isSaved(item: MediaItem): Boolean {
        val profileId = session.activeProfile?.id ?: return false
        return store.savedIds(profileId, item.type).contains(item.id)
    }

    suspend fun buildStreamSource(item: MediaItem): Result<PlaybackRequest> {
        val creds = when (val creds = session.ensureSession()) { is Result.Failure -> return creds; is Result.Success -> creds.value }
        // A directUrl on the item always wins over a built URL.
        val url = item.directUrl ?: when (item.type) {
            ContentType.LIVE -> {
                // Examples: allowed ["ts","m3u8"] gives m3u8, ["ts"] gives ts, ["rtmp"] gives
                // rtmp, and empty gives m3u8. The "ts" test matches any format containing that
                // substring.
                val preferred = userInfo?.allowedFormats.orEmpty()
                val format = when {
                    preferred.any { it.contains("m3u8") } -> "m3u8"
                    preferred.any { it.contains("ts") } -> "ts"
                    preferred.isNotEmpty() -> preferred.first()
                    else -> "m3u8"
                }
                "${creds.portal.trimEnd('/')}/live/${creds.username}/${creds.password}/${item.id}.$format"
            }
            ContentType.MOVIE -> {
                // A null or blank extension becomes mp4, so item 42 maps to
                // <portal>/movie/<user>/<pass>/42.mp4, with trailing slashes trimmed from the
                // portal.
                val extension = item.containerExtension?.takeUnless { it.isBlank() } ?: "mp4"
                "${creds.portal.trimEnd('/')}/movie/${creds.username}/${creds.password}/${item.id}.$extension"
            }
            ContentType.SERIES -> {
                // Only single episodes can be played; a series entry itself has no stream.
                if (!item.isEpisode) return Result.Failure(errors.InfoError.UnsupportedKind)
                StreamUrls.seriesEpisodeUrl(creds, item.id, item.containerExtension)
            }
        }
        // The last flag is true only for LIVE items.
        return Result.Success(PlaybackRequest(item.name, url, creds.userAgent, item.type == ContentType.LIVE))
    }

    suspend fun buildEpisodeSource(series: MediaItem, episode: Episode): Result<PlaybackRequest> {
        val creds = when (val creds = session.ensureSession()) { is Result.Failure -> return creds; is Result.Success -> creds.value }
        // Title example: series "Show" with season 2 and episode 5 gives "Show · S2E5", with no
        // zero padding.
        val url = episode.directUrl ?: StreamUrls.seriesEpisodeUrl(creds, episode.id, episode.containerExtension)
        return Result.Success(PlaybackRequest(
            "${series.name} · S${episode.seasonNumber}E${episode.episodeNumber}",
            url, creds.userAgent, false,
        ))
    }

    fun saveResumePosition(type: ContentType, itemId: String, positionMs: Long, durationMs: Long, item: MediaItem? = null) {
        val profileId = session.activeProfile?.id ?: return
        val prefs = store.prefs
        // Live items never store a resume position.
        if (type != ContentType.LIVE) {
            val key = PreferenceStore.resumeKey(profileId, itemId, type)
            // Example: with a duration of 3,600,000 ms the threshold is 3,420,000, so a position
            // of 3,500,000 clears the entry, as does any position under 30,000. A zero duration
            // never counts as near the end.
            val nearEnd = durationMs > 0 && positionMs > durationMs * 0.95
            if (positionMs < 30_000 || nearEnd) { prefs.edit().remove(key).apply() }
            else {
                // Fields are joined with '|', so a '|' in the name becomes '/' and a newline
                // becomes a space, while a logo or extension containing '|' is stored as an empty
                // string.
                val cleanName = item?.name?.replace('|', '/')?.replace('\n', ' ') ?: ""
                val cleanLogo = item?.logoUrl?.takeUnless { '|' in it } ?: ""
                val cleanExt = item?.containerExtension?.takeUnless { '|' in it } ?: ""
                val encoded = "$positionMs|${System.currentTimeMillis()}|$durationMs|$cleanExt|$cleanLogo|$cleanName"
                prefs.edit().putString(key, encoded).apply()
                // Cap stored resume entries so prefs can't grow unbounded: the entries saved
                // longest ago (the second field) go first.
                val resumeKeys = prefs.all.filterKeys { it.startsWith("resume:") }
                // The cap counts keys with the "resume:" prefix for every profile together.
                // Example: 253 entries removes the 3 with the smallest saved-at times.
                if (resumeKeys.size > 250) {
                    // A saved-at field that is missing or unparsable sorts as 0, so that entry is
                    // removed first.
                    val oldest = resumeKeys.entries.sortedBy { it.value.toString().split('|').getOrNull(1)?.toLongOrNull() ?: 0L }
                        .take(resumeKeys.size - 250)
                    prefs.edit().apply { oldest.forEach { remove(it.key) } }.apply()
                }
            }
        }
    }

    /**
     * Returns the season list that fetchSeriesInfo produces for the given id.
     */
    suspend fun fetchVodInfo(moviePlusId: String): Result<List<model.SeriesSeason>> {
        val creds = when (val creds = session.ensureSession()) { is Result.Failure -> return creds; is Result.Success -> creds.value }
        return xtream.fetchSeriesInfo(creds, moviePlusId)
    }

    /**
     * Returns null with no active profile, true when the id was added and false when it was
     * removed. The stored set is copied before it is changed and then written back under
     * "fav:<profile>:<TYPE>".
     */
    fun toggleFavorite(item: MediaItem): Boolean? {
        val profileId = session.activeProfile?.id ?: return null
        val prefs = store.prefs
        val key = "fav:$profileId:${item.type.name}"
        val favIds = (prefs.getStringSet(key, emptySet()) ?: emptySet()).toMutableSet()
        val nowSaved = item.id !in favIds
        if (nowSaved) favIds += item.id else favIds -= item.id
        prefs.edit().putStringSet(key, favIds).apply()
        return nowSaved
    }

    /**
     * userInfo is stored before the status checks, so an inactive or full account still updates
     * the live format choice.
     */
    suspend fun checkAccount(): Result<xtream.AccountInfo> {
        val creds = when (val creds = session.ensureSession()) { is Result.Failure -> return creds; is Result.Success -> creds.value }
        val info = when (val info = xtream.fetchUserInfo(creds)) { is Result.Failure -> return info; is Result.Success -> info.value }
        userInfo = info
        if (!info.active) return Result.Failure(errors.InfoError.AccountInactive)
        // A null status passes this check; any other value must equal "Active", ignoring case.
        if (info.status != null && !info.status.equals("Active", ignoreCase = true)) return Result.Failure(errors.InfoError.AccountExpired)
        val active = info.activeConnections
        val max = info.maxConnections
        // Example: 2 active connections with a maximum of 2 fails with ConnectionLimit. A maximum
        // of 0 or null skips the check.
        if (active != null && max != null && max > 0 && active >= max) return Result.Failure(errors.InfoError.ConnectionLimit)
        return Result.Success(info)
    }
}
