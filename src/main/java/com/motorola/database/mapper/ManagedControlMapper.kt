/*
 * The managed-control mapper the database module supplies. ManagedControlDBSourceImpl maps with
 * ManagedScreenTimeMapper, so no caller uses a member of it yet.
 */
package com.motorola.database.mapper

class ManagedControlMapper
