// Button callbacks of DialogUtil's dialogs.
package com.lenovo.lsf.lenovoid.utility

interface AlertDialogOperate {
    fun operate()
    fun cancel() {}
    fun physicalclose() {}
}
