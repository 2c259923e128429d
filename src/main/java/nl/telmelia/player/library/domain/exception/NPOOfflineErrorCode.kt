package nl.telmelia.player.library.domain.exception

/**
 * Error codes for offline content failures
 */
enum class NPOOfflineErrorCode(val code: Int) {
    /**
     * Codes must stay unique, because the lookup map keeps only the last entry for each duplicated
     * code.
     */
    General(3001),
    DownloadFailed(3002),
    InsufficientStorage(3003),
    FileAccessDenied(3005),
    FolderLocked(3006),
    DeadLock(3007),
    NoOptionsAvailable(3008),
    DrmGeneral(3301),
    DrmUnsupported(3304),
    ;

    companion object Lookup {
        private val codeMap by lazy {
            NPOOfflineErrorCode.entries.associateBy { it.code }
        }

        /**
         * Get a specific error code based on a provided code
         */
        fun fromCode(code: Int?): NPOOfflineErrorCode? = code?.let {
            // A null code, or one that matches no entry, returns null instead of throwing.
            NPOOfflineErrorCode.codeMap[it]
        }
    }
}
