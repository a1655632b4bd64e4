package com.brilanix.shy.blockchain.util;

import android.view.View;

public class ViewUtils {

    /**
     * VISIBLE when visible is true, otherwise GONE.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
