package ch.dorbero.android.debate.fragments

import ch.dorbero.android.debate.viewmodel.ComposerViewModel
import common.Resource
import kotlinx.coroutines.flow.filter

/** Emits once the comment is posted. */
val ComposerViewModel.commentPosted
    get() = state.filter { it is Resource.Success }
