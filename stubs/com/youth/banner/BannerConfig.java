// Stand-in for the Banner library's constants (com.youth.banner.BannerConfig): the ones the app uses.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {

    public static final int CIRCLE_INDICATOR = 1;

    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
