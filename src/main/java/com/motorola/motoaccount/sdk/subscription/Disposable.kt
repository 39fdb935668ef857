// What a screen keeps to dispose of later is the confirmation dialog it opened.
package com.motorola.motoaccount.sdk.subscription

typealias Disposable = com.motorola.motoaccount.sdk.dialog.Disposable
