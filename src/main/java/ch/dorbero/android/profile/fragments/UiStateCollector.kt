/*
 * Turns each UiState of the badge-count flow into a change on ProfileFragment: a snackbar for
 * errors or the formatted count; other states are ignored.
 */
package ch.dorbero.android.profile.fragments

import ch.dorbero.android.R
import common.ErrorState
import common.NetworkErrorState
import common.UiState
import extensions.showSnackbar
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(val fragment: ProfileFragment) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // NetworkErrorState is tested first, so it wins for a value that matches both error types.
        when (value) {
            is NetworkErrorState<*> -> ProfileFragment.showNetworkError(fragment)
            is ErrorState<*> -> fragment.showSnackbar(body = value.message)
            is UiState.Count -> fragment.binding.amountToModerateText.text =
                fragment.lokaliseResources.getString(R.string.moderation_amountToModerate, value.count)
        }
    }

}
