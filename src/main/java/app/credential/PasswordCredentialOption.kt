package app.credential

import android.os.Bundle
import app.parsing.BundleParsingException

/** An option of the password credential type. */
class PasswordCredentialOption(callingAppInfo: CallingAppInfo?, candidateQueryData: Bundle) :
        CredentialOption(
            "android.credentials.TYPE_PASSWORD_CREDENTIAL",
            candidateQueryData,
            callingAppInfo
        ) {
    companion object {
        /**
         * Creates a PasswordCredentialOption from the given [Bundle] and calling app info.
         * Any failure while creating it is rethrown as a [BundleParsingException].
         *
         * @param data the [Bundle] that holds the query data
         * @param callingAppInfo the information about the calling app
         */
        @Throws(BundleParsingException::class)
        fun create (data: Bundle, callingAppInfo: CallingAppInfo?): PasswordCredentialOption {
            // Any exception from construction becomes a BundleParsingException without the
            // original cause attached.
            try {
                // The constructor takes callingAppInfo first and data second, the reverse of
                // create.
                return PasswordCredentialOption (callingAppInfo, data)
            } catch (e: Exception) {
                throw BundleParsingException()
            }
        }
    }
}
