/*
 * Wraps committed input content and builds ContentInfoCompat payloads. The builders keep the link
 * and extras, the subclasses supply the clip and source, and ViewContentCompat passes a payload to
 * a view.
 */
package unnamed

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

/** Content an input method commits: its URI, description and link. */
class InputContentInfo(private val info: InputContentInfoCompat) {
    val impl get() = this

    fun requestPermission() = info.requestPermission()
    fun getInputContentInfo(): Any? = info.unwrap()
    fun getDescription() = info.description
    fun getContentUri() = info.contentUri
    fun getLinkUri() = info.linkUri
}

object ContentPayload {
    abstract class Builder {
        private var linkUri: Uri? = null
        private var extras: Bundle? = null

        fun setLinkUri(uri: Uri?) {
            linkUri = uri
        }

        fun setExtras(bundle: Bundle?) {
            extras = bundle
        }

        /**
         * Every builder goes through this, so a link and extras set beforehand are always applied.
         */
        protected fun build(clip: ClipData, source: Int) = ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build()

        abstract fun build(): ContentInfoCompat
    }

    open class LegacyBuilder : Builder() {
        var clip: ClipData? = null
        var source = 0

        /**
         * clip must be set first or the !! throws; source stays 0 unless it is set.
         */
        override fun build() = build(clip!!, source)
    }

    class Api31Builder(clip: ClipData, source: Int) : LegacyBuilder() {
        init {
            this.clip = clip
            this.source = source
        }
    }
}

object ViewContentCompat {
    @JvmStatic
    fun performReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? = ViewCompat.performReceiveContent(view, payload)
}
