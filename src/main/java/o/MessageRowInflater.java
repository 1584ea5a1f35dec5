/*
 * Turns a RenderValues map into a MessageRowInfo. The base inflater fills the common fields, and
 * then body, time, status, an upper-cased level and two parsed colours are added. The
 * pre-calculate and inflate entry points both run the same builder, and both factory methods
 * create MessageRowInfo objects.
 */
package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class MessageRowInflater
  extends BaseRowInflater
{
  /**
   * Preferred over timeKey when present; its value is taken with toString rather than rendered.
   */
  private static String createdTimeKey = "creation_formatted_time";
  private static String levelKey = "level";
  private static String timeKey = "time";
  private static String levelColorKey = "level_color";
  private static String bodyKey = "body";
  private static String textColorKey = "text_color";
  
  @Override
  public final RowInfo preCalculateRow(RenderValues paramRenderValues)
  {
    return buildMessageRow(paramRenderValues);
  }
  
  @Override
  public final BaseRowInfo inflateRow(RenderValues paramRenderValues)
  {
    return buildMessageRow(paramRenderValues);
  }
  
  @Override
  public final RowInfo createInfoObject()
  {
    return new MessageRowInfo();
  }
  
  @Override
  public final BaseRowInfo createBaseRowInfo()
  {
    return new MessageRowInfo();
  }
  
  private MessageRowInfo buildMessageRow(RenderValues paramRenderValues)
  {
    // The base inflateRow must return a MessageRowInfo here, or this cast throws
    // ClassCastException.
    MessageRowInfo localMessageRowInfo = (MessageRowInfo)super.inflateRow(paramRenderValues);
    localMessageRowInfo.body = renderString(paramRenderValues, bodyKey);
    localMessageRowInfo.time = paramRenderValues.get(createdTimeKey) == null
      ? renderString(paramRenderValues, timeKey)
      : paramRenderValues.get(createdTimeKey).toString();
    localMessageRowInfo.status = renderString(paramRenderValues, "status");
    Object localLevel = paramRenderValues.get(levelKey);
    // A missing level becomes the empty string, so level is never null; toUpperCase uses the
    // default locale.
    localMessageRowInfo.level = (localLevel == null ? "" : localLevel.toString()).toUpperCase();
    ThemeHelper localThemeHelper = ThemeHelper.getInstance();
    Object localLevelColor = paramRenderValues.get(levelColorKey);
    // A missing colour is passed as the empty string, with -1 as the fallback argument to
    // parseColor.
    localMessageRowInfo.levelColor = localThemeHelper.parseColor(localLevelColor == null ? "" : localLevelColor.toString(), -1);
    localThemeHelper = ThemeHelper.getInstance();
    Object localTextColor = paramRenderValues.get(textColorKey);
    localMessageRowInfo.textColor = localThemeHelper.parseColor(localTextColor != null ? localTextColor.toString() : "", -1);
    return localMessageRowInfo;
  }
}
