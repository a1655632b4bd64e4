// Stand-in for the picture selector library's constants (com.luck.picture.lib.config.PictureConfig):
// the ones the app uses.
package com.luck.picture.lib.config;

public class PictureConfig {

    public static final int SINGLE = 1;

    public static final int CHOOSE_REQUEST = 1001;
}
