package app.home

import com.belvevo.iptv.ui.home.HomeActivity
import kotlin.coroutines.Continuation
import app.profile.LogoutCoroutine

/**
 * Home's secondary button (the one the profile picker also has): the picker's logout, signing the
 * account out and returning to the login screen.
 */
class HomeActionJob(activity: HomeActivity, continuation: Continuation<*>?) : LogoutCoroutine(activity, continuation)
