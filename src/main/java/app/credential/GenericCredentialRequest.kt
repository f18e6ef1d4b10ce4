package app.credential

import android.os.Bundle

/**
 * Request for any type that has no dedicated request class.
 */
open class GenericCredentialRequest(id: String, type: String, candidateQueryData: Bundle)
    : CredentialRequest(id, type, candidateQueryData) {
    /**
     * This runs after the base constructor has stored the fields; an empty id or type throws
     * IllegalArgumentException.
     */
    init {
        require(id.length > 0) { "id should not be empty" }
        require(type.length > 0) { "type should not be empty" }
    }

    companion object {
    }
}
