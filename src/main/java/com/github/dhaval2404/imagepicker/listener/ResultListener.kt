package com.github.dhaval2404.imagepicker.listener

/**
 * Receives a result; null means nothing was chosen.
 */
interface ResultListener<T> {
    fun onResult(t: T?)
}
