// Keeps the "device admin removed" dialog that home shows, so it can be disposed of.
package com.motorola.motoaccount.sdk.mdmdialog

import com.motorola.motoaccount.sdk.dialog.Disposable

class MDMDialogHolder {
    var disposable: Disposable? = null
}
