/*
 * StateComponent that saves, restores and clears its state through an Android Bundle, given a
 * BatchFileDataReader.
 */
package o;

import android.os.Bundle;

public interface BundleStateHandler extends StateComponent {

    void setDataReader(BatchFileDataReader dataReader);

    void saveState(Bundle outState);
    void restoreState(Bundle savedInstanceState);
    void clearState();
}
