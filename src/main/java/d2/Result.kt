package d2

typealias Success<T> = result.Result.Success<T>
typealias Failure = result.Result.Failure
