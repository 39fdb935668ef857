// The edit-place screen's members list is the save-location screen's: a row per member, a tap gives the member's id.
package com.motorola.motoaccount.sdk.places

typealias FamilyMemberAdapter = com.motorola.motoaccount.sdk.savelocation.LocationAdapter
