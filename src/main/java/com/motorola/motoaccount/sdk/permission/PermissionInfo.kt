// The permission a no-permission dialog is about; the dialogs only check that one was set.
package com.motorola.motoaccount.sdk.permission

data class PermissionInfo(val permission: String)
