// Gives ManagedControlImpl the managed-member service on the family hub's current Retrofit (null before login).
package com.motorola.api.familyhub

import com.motorola.api.familyhub.service.ServiceApi

class ManagedServiceProvider(private val familyHubServiceProvider: FamilyHubServiceProvider) {

    fun provide(): ServiceApi? = familyHubServiceProvider.getRetrofit()?.create(ServiceApi::class.java)

    fun get(): ServiceApi? = provide()

    fun getApi(): ServiceApi? = provide()
}
