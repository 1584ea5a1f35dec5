/*
 * Runs when the bookmark save completes, passing "add_bookmark" and the bookmark through the uf
 * call chain before telling the controller through onBookmarkAdded.
 */
package o

import com.pspdfkit.internal.uf

class BookmarkAddedAction(private val controller: BookmarkController, private val bookmark: Bookmark): CompletionAction {

    override fun run() {
        uf.c()
                .a("add_bookmark")
                .a(bookmark)
                .a()

        controller.onBookmarkAdded(bookmark)
    }
}
