package app.credential

import android.os.Bundle

/**
 * Base option holding a type, its candidate query data and the calling app's info.
 */
abstract class CredentialOption internal constructor(
    val type: String,
    val candidateQueryData: Bundle,
    val callingAppInfo: CallingAppInfo?
) {

    /**
     * Holds no factory; concrete options are built through their own constructors or create.
     */
    companion object {
    }
}
