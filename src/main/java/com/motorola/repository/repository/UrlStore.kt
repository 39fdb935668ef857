// The family hub base URL that the login or sign-up answer gave; FamilyHubServiceProvider builds its Retrofit on it.
// One store under two names: the shared prefs' FamilyHubUrlDataSource, where the URL is saved and read.
package com.motorola.repository.repository

typealias UrlStore = com.motorola.spaces.sharedprefs.datasource.FamilyHubUrlDataSource
