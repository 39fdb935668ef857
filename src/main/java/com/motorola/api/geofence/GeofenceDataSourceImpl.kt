/*
 * Registers and removes Play Services geofences for the app's Geofence models and reports each
 * outcome as a Boolean from a suspend call. Both operations wrap a Task in a callbackFlow and
 * return its first value, so the caller resumes once a listener fires, and the flow is then
 * closed. All geofences share one broadcast PendingIntent to GeofenceBroadcastReceiver, and
 * removing by that same intent is what clears everything that registration added.
 */
package com.motorola.api.geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.motorola.spaces.manager.receiver.GeofenceBroadcastReceiver
import com.motorola.repository.model.Geofence
import datasource.GeofenceDataSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import com.motorola.spaces.core.log.LogTags
import permission.PermissionUtils
import repository.GeofenceRepository
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.google.android.gms.location.Geofence as LocationGeofence

class GeofenceDataSourceImpl(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") private val geofenceRepository: GeofenceRepository
) : GeofenceDataSource, FamilyMemberFlowSource {

    private val geofencingClient by lazy {
        LocationServices.getGeofencingClient(context)
    }

    /**
     * Request code 0 and FLAG_UPDATE_CURRENT give back the same PendingIntent on every use, which
     * removeGeofences relies on to match the registrations; FLAG_MUTABLE lets location services
     * add the event data to the intent.
     */
    private val geofencingPendingIntent by lazy {
        val broadcastIntent = Intent(context, GeofenceBroadcastReceiver::class.java)
        val pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

        PendingIntent.getBroadcast(
            context,
            0,
            broadcastIntent,
            pendingIntentFlag
        )
    }

    override suspend fun unregisterAllGeofences() {
        unregisterGeofences()
    }

    @SuppressLint("MissingPermission")
    override suspend fun registerGeofences(geofenceList: ArrayList<Geofence>) = callbackFlow {
        // An empty list counts as success without calling location services, and a missing
        // location permission counts as failure.
        if (geofenceList.isEmpty()) {
            trySend(true)
        } else {
            if(PermissionUtils.hasLocationPermission(context)) {

                val geofenceRequestList = arrayListOf<LocationGeofence>()
                geofenceList.forEach { geofence ->
                    var transitionTypes = if (geofence.triggerEnter) LocationGeofence.GEOFENCE_TRANSITION_ENTER else 0
                    if (geofence.triggerExit) {
                        transitionTypes = transitionTypes or LocationGeofence.GEOFENCE_TRANSITION_EXIT
                    }
                    if (geofence.triggerDwell) {
                        transitionTypes = transitionTypes or LocationGeofence.GEOFENCE_TRANSITION_DWELL
                    }

                    // Each geofence never expires, may be reported up to 5000 ms late, and counts
                    // as dwelling after 30000 ms inside the circle.
                    val geofenceRequest = LocationGeofence.Builder()
                        .setRequestId(geofence.requestId)
                        .setCircularRegion(
                            geofence.coordinate.latitude,
                            geofence.coordinate.longitude,
                            geofence.radius
                        )
                        .setTransitionTypes(transitionTypes)
                        .setExpirationDuration(LocationGeofence.NEVER_EXPIRE)
                        .setNotificationResponsiveness(5000)
                        .setLoiteringDelay(30000)
                        .build()

                    geofenceRequestList.add(geofenceRequest)
                }

                // INITIAL_TRIGGER_ENTER makes a geofence that already contains the device report
                // an enter transition right after it is added.
                val geofencingRequest = GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofenceRequestList)
                    .build()

                LogTags.CREATOR.d(GeofenceDataSourceImpl::class.java.simpleName, "Adding geofences")

                geofencingClient.addGeofences(geofencingRequest, geofencingPendingIntent)
                    .addOnSuccessListener {
                        LogTags.CREATOR.d(GeofenceDataSourceImpl::class.java.simpleName,
                            "Geofence added: $it")
                        trySend(true)
                    }.addOnFailureListener {
                        trySend(false)
                    }

            } else {
                trySend(false)
            }
        }

        // Keeps the flow open until a listener sends; if the Task never completes, first() and so
        // the caller stay suspended.
        awaitClose()
    }.first()

    /**
     * Removes every geofence tied to the shared PendingIntent, not only the ones from one
     * registerGeofences call.
     */
    override suspend fun unregisterGeofences() = callbackFlow {

        geofencingClient.removeGeofences(geofencingPendingIntent)
            .addOnSuccessListener {
                LogTags.CREATOR.d(GeofenceDataSourceImpl::class.java.simpleName,
                    "Geofence removed: $it")
                trySend(true)
            }.addOnFailureListener {
                trySend(false)
            }

        awaitClose()

    }.first()

}
