package auth

typealias Success<T> = result.Result.Success<T>
typealias Failure = result.Result.Failure
