package o;

import android.database.Cursor;

/**
 * Mapper, возвращающий значение первого столбца следующей строки {@link Cursor} как {@link Long}
 * или {@code 0} в случае, если строк больше нет.
 */
public final class CursorLongMapper implements CursorMapper.Mapper {
  @Override
  public final Object map(Object object2) {
    Cursor cursor = (Cursor) object2;
    // Each call advances the cursor by one row.
    if (cursor.moveToNext()) {
      return cursor.getLong(0);
    } else {
      // Callers cannot tell an exhausted cursor from a row holding 0.
      return 0L;
    }
  }
}
