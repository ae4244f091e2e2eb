package app.series.loader

import com.belvevo.iptv.ui.series.SeriesActivity

/** The series screen's app and repository under the names these loaders call. */
internal fun SeriesActivity.getApp() = app
internal fun SeriesActivity.getRepository() = repository
