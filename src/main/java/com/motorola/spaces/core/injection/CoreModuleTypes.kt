/*
 * The mappers, holders and context helpers that coreModule declares; nothing reads a member of them yet.
 */
package com.motorola.spaces.core.injection

import android.content.Context

class ItemMapper
class EntryMapper
class GroupMapper
class SpaceMapper
class ContentMapper
class FilterMapper
class AppMapper

class ContextStorage(val context: Context)

class ContextHolder(val context: Context)

class StateRepository(val context: Context)

class ResourceProvider(val context: Context)
