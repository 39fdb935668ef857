// Login state of the Lenovo ID account on this device.
package com.lenovo.lsf.lenovoid

enum class LOGIN_STATUS { ONLINE, OFFLINE }
