package nl.telmelia.player.library.error

class UnsuccessfulResponseException(message: String, e: Throwable?) : PlayerException(message, e) {
    /**
     * Code 404 gives the message "unsuccessful response code 404" with no cause.
     */
    constructor(code: Int) : this("unsuccessful response code $code", null)
}
