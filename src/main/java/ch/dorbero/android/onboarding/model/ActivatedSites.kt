package ch.dorbero.android.onboarding.model

/**
 * Result of loading activated sites; Success may carry an empty list.
 */
sealed class ActivatedSites {

    data class Success(
        val sites: List<ActivatedSite>,
    ) : ActivatedSites()

    // Groups the error results; each of them is itself an ActivatedSites result.
    sealed class Error {

        data class General(
            val message: String,
        ) : ActivatedSites()

        object ConnectionError : ActivatedSites()
    }

}
