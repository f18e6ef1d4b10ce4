package app.credential

import android.content.pm.SigningInfo

/** Information about a calling app: its package name, signing info and an optional origin. */
class CallingAppInfo constructor(val packageName: String,
                                 val signingInfo: SigningInfo,
                                 val origin: String?) {

    companion object {
    }

    /**
     * Only emptiness is checked, so origin may be null and signingInfo is stored unchecked.
     */
    init {
        require(packageName.length > 0) { "packageName must not be empty" }
    }
}
