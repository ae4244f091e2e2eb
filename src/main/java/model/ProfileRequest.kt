package model

typealias ProfileRequest = Profile
