// The device this profile is linked to, as the push parser reads it: the family member who owns it.
package com.motorola.spaces.domain.model

class LinkedDevice(val ownerId: Long?)
