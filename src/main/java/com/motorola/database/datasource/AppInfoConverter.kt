/*
 * The Play Store cache's converter. PlayStoreLocalDataSourceImpl builds its rows and models
 * itself, so no caller uses a member of it yet.
 */
package com.motorola.database.datasource

class AppInfoConverter
