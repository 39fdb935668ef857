// Keeps the "location permission removed" dialog that home shows, so it can be disposed of.
package com.motorola.motoaccount.sdk.locationdialog

import com.motorola.motoaccount.sdk.dialog.Disposable

class LocationPermissionDialogHolder {
    var disposable: Disposable? = null
}
