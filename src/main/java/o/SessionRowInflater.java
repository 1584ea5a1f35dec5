/*
 * Builds session rows from RenderValues by adding a rendered pagination key to the base row and,
 * for the master session type, an expanded flag. init must run first. It picks the mustache
 * templates for the session type derived from the row render type, stores the pagination templates
 * and sets the master flag.
 */
package o;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import common.TemplateRenderer;

public class SessionRowInflater<I extends BaseSessionRowInfo>
  extends BaseRowInflater
{
  private boolean isMaster;
  /**
   * Set by init and dereferenced by buildSessionRow, so building a row before init throws
   * NullPointerException.
   */
  private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;
  
  @Override
  public RowInfo preCalculateRow(RenderValues paramRenderValues)
  {
    return buildSessionRow(paramRenderValues);
  }
  
  @Override
  public BaseRowInfo inflateRow(RenderValues paramRenderValues)
  {
    return buildSessionRow(paramRenderValues);
  }
  
  public I buildSessionRow(RenderValues paramRenderValues)
  {
    BaseSessionRowInfo localBaseSessionRowInfo = (BaseSessionRowInfo)super.inflateRow(paramRenderValues);
    localBaseSessionRowInfo.paginationKey = TemplateRenderer.render(paginationTemplates.getKey(), paramRenderValues);
    paramRenderValues.get("agenda_type");
    if (isMaster) {
      // Boolean.valueOf(String) is true only for "true" in any letter case; any other value,
      // including null, gives false.
      localBaseSessionRowInfo.expanded = Boolean.valueOf(renderString(paramRenderValues, "expanded"));
    }
    return (I)localBaseSessionRowInfo;
  }
  
  @Override
  public void init(RenderableNavDoc paramRenderableNavDoc, RowRenderType paramRowRenderType)
  {
    SessionsNavFragment.SessionType localSessionType = SessionsNavFragment.SessionType.fromRowRenderType(paramRowRenderType);
    setMustacheTemplates(paramRenderableNavDoc.getRenderInfo(localSessionType.getValue()).getMustacheTemplates());
    paginationTemplates = paramRenderableNavDoc.getRenderInfo().getPaginationTemplates();
    boolean bool;
    // Only Master sets the flag; rows for any other session type never set expanded.
    if (localSessionType == SessionsNavFragment.SessionType.Master) {
      bool = true;
    } else {
      bool = false;
    }
    isMaster = bool;
  }
}
