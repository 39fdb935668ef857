/*
 * Whether the family data sync runs: it runs while a user is signed in.
 */
package com.motorola.spaces.domain.usecase.remote

enum class SyncState {
    Running,
    Stopped
}
