// The kind of device chosen on SelectDeviceTypeFragment: a new one, an existing one to reset, or
// one managed by another MDM.
package com.motorola.spaces.presentation.ui.addmember.addprovisioned.ui

enum class ProvisionDeviceType {
    NEW,
    EXISTING,
    MDM,
}
