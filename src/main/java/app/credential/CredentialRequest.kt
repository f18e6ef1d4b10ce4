package app.credential

import android.os.Bundle
import app.parsing.BundleParsingException

/**
 * Base request holding an id, a type and its candidate query data.
 */
abstract class CredentialRequest internal constructor(
    val id: String,
    val type: String,
    val candidateQueryData: Bundle
) {

    companion object {
        /**
         * Creates the matching request for the given type: a password request, a public key
         * request, or a generic one for any other type.
         *
         * @param id the id of the request
         * @param type the requested credential type
         * @param candidateQueryData the data from which the request is built
         */
        @Throws(BundleParsingException::class)
        fun create (id: String, type: String, candidateQueryData: Bundle): CredentialRequest {
            // Matching is exact and case-sensitive: the password type uses the "android." prefix,
            // the public key type "androidx.".
            if (type == "android.credentials.TYPE_PASSWORD_CREDENTIAL") {
                // These factories take the data first and the id second.
                return PasswordCredentialRequest.create(candidateQueryData, id)
            } else if (type == "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL") {
                return PublicKeyCredentialRequest.create(candidateQueryData, id)
            }
            // Any other type lands here, and an empty id or type throws IllegalArgumentException
            // rather than BundleParsingException.
            return GenericCredentialRequest(id, type, candidateQueryData)
        }
    }
}
