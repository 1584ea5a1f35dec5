package o;

import android.view.View;

public final class ClearOnFocusLostListener implements View.OnFocusChangeListener {
    private $r8$lambda$oss3pAPx8yipV14NDA0F06pSKoQ source;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        $r8$lambda$oss3pAPx8yipV14NDA0F06pSKoQ originFocusChangeList = this.source;
        if (!hasFocus) {
            originFocusChangeList.owner.inputField.setText("");
        }
    }

    public ClearOnFocusLostListener($r8$lambda$oss3pAPx8yipV14NDA0F06pSKoQ source) {
        this.source = source;
    }
}
