package app.credential

/** A request holding the options to get credentials for and the calling app's info. */
class BeginGetCredentialRequest internal constructor(
    val beginGetCredentialOptions: List<CredentialRequest>,
    val callingAppInfo: CallingAppInfo?
) {

    /**
     * The options list is kept as given, and an empty list is accepted.
     */
    companion object {
    }
}
