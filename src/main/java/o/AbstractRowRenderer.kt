/*
 * Base for row renderers that keep the document's mustache templates. init stores them,
 * preCalculateRow wraps the raw values in a subclass-made info object, and renderString renders a
 * template chosen by key.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer

abstract class AbstractRowRenderer<I : RowInfo> : RowRenderer<I> {
    protected var mustacheTemplates: Map<String, Any?>? = null
    override fun init(doc: RenderableNavDoc, type: RowRenderType) {
        mustacheTemplates = doc.mustacheTemplates
    }

    override fun preCalculateRow(values: RenderValues): I {
        val info = createInfoObject()
        info.rawData = values
        return info
    }

    /**
     * Before init, or for an unknown key, the lookup is null and that null goes to
     * TemplateRenderer.render as is. A stored value that is not a String throws
     * ClassCastException.
     */
    protected fun renderString(values: RenderValues, s: String?): String? {
        return TemplateRenderer.render(mustacheTemplates?.get(s) as String?, values)
    }

    protected abstract fun createInfoObject(): I
}
