// Stand-in role for downloads.example, the file host: answers the files other roles published (member images),
// and 404 in the error form for any other name, the answer that makes the app reset a member's image.
package standin

object DownloadsRole : Role {
    private val files = mutableMapOf<String, String>()

    /** Makes a file downloadable under /downloads.example/<name>. */
    @Synchronized
    fun publish(name: String, content: String) {
        files[name.removePrefix("/")] = content
    }

    @Synchronized
    override fun handle(call: Call): Reply {
        if (call.method != "GET") return AuthRole.error(405, "methodNotAllowed")
        val content = files[call.path.removePrefix("/")] ?: return AuthRole.error(404, "fileNotFound")
        return Reply(200, content, "application/octet-stream")
    }
}
