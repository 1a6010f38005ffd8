// Stand-in for com.google.firebase.remoteconfig.configUpdates and ConfigUpdate (firebase-config-ktx, not
// served by Maven Central): with no config server no real-time update ever arrives, so the flow stays open
// without emitting, as the real one does between server pushes.
package com.google.firebase.remoteconfig

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConfigUpdate(val updatedKeys: Set<String>)

val FirebaseRemoteConfig.configUpdates: Flow<ConfigUpdate>
    get() = flow { awaitCancellation() }
