package app.iptv.model

typealias EpgEntry = model.EpgEntry
typealias SeriesInfo = List<model.SeriesSeason>
typealias ErrorReason = errors.InfoError
