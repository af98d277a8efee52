package stateflow

import common.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import state.resourceStateFlow

object StateFlows {
    @JvmStatic
    fun <T> create(): MutableStateFlow<Resource<T>> = resourceStateFlow()
}
