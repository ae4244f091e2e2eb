package app.auth

typealias AuthBackend = backend.Backend
