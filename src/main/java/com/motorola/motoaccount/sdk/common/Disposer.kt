// Holds what a screen opened (dialogs) and closes it all when the screen's view goes.
package com.motorola.motoaccount.sdk.common

import com.motorola.motoaccount.sdk.dialog.Disposable

class Disposer {
    private val disposables = mutableListOf<Disposable>()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun dispose() {
        disposables.forEach { it.dispose() }
        disposables.clear()
    }
}
