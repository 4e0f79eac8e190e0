package com.github.dhaval2404.imagepicker.f

/**
 * Receives a result; null means nothing was chosen.
 */
interface a<T> {
    fun a(t: T?)
}
