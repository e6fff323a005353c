package com.app.marathidictionary.mrth_utils

import android.app.Activity

/**
 * Keeps the screen it was made for; the screens only create it.
 */
class ActivityHelper(val activity: Activity)
