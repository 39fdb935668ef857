/*
 * Deletes family members by id through the data source's DAO.
 */
package com.motorola.database.datasource

// File: com/motorola/database/datasource/RemoveMembersBlock.kt
internal class RemoveMembersBlock(private val dataSource: FamilyMemberDataSourceImpl, private val ids: List<Long>) {
    suspend operator fun invoke() {
        // An empty id list never reaches the DAO.
        if (ids.isNotEmpty()) {
            dataSource.dao.delete(ids)
        }
    }
}
