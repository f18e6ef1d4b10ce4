package app.credential

/**
 * Holds the information about the calling app of a request.
 */
class RequestContext constructor(val callingAppInfo: CallingAppInfo)
