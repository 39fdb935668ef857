/*
 * A store that holds data of the signed-in family member and clears it when the session ends
 * (the session cleaner calls clean on every one bound under this type). Stores that clear
 * themselves another way keep the default, which does nothing.
 */
package com.motorola.spaces.sharedprefs.datasource

interface FamilyMemberFlowSource {

    suspend fun clean() {}
}
