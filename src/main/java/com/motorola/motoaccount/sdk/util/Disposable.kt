// What the edit-place screen disposes of when its view goes: a confirmation dialog it opened.
package com.motorola.motoaccount.sdk.util

typealias Disposable = com.motorola.motoaccount.sdk.dialog.Disposable
