package app.result

typealias Success<T> = result.Result.Success<T>
typealias Failure = result.Result.Failure
typealias Result<T> = result.Result<T>
