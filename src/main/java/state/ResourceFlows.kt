@file:JvmName("ResourceFlows")

package state

import common.Resource
import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow for a value not loaded yet: it starts idle. */
fun <T> resourceStateFlow(): MutableStateFlow<Resource<T>> = MutableStateFlow(Resource.Idle())
