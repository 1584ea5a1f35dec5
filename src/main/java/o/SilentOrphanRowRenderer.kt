package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** The renderer of a row whose type has no inflater: binds the shared views, logs nothing. */
open class SilentOrphanRowRenderer : BaseRowRenderer<BaseRowRenderer.RowHolder, BaseRowInfo>()
