package util

import common.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import state.resourceStateFlow

fun <T> mutableResourceFlow(): MutableStateFlow<Resource<T>> = resourceStateFlow()
