// Stand-in for the picture selector library's result item (com.luck.picture.lib.entity.LocalMedia):
// a picked image as a local file path.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
