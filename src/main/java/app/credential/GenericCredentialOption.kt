package app.credential

import android.os.Bundle

open class GenericCredentialOption(
    type: String,
    candidateQueryData: Bundle,
    callingAppInfo: CallingAppInfo?
) : CredentialOption (type, candidateQueryData, callingAppInfo) {

    /**
     * Rejects only an empty type with IllegalArgumentException; a blank type like " " passes.
     */
    init {
        require (type.length > 0) { "type should not be empty" }
    }
}
