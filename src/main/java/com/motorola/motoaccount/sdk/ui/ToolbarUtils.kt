// Toolbar set-up the allowed-apps screen names from this package; same as utils.ToolbarUtils.
package com.motorola.motoaccount.sdk.ui

typealias ToolbarUtils = com.motorola.motoaccount.sdk.utils.ToolbarUtils
