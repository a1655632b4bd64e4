// Stand-in for the Banner library's image loader (com.youth.banner.loader.ImageLoader):
// the app subclasses it to load each banner image into the ImageView the Banner shows.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
