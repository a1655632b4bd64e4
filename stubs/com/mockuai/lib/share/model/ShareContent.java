// Stand-in for the share library's share payload (com.mockuai.lib.share.model.ShareContent):
// type (2 image by URL, 5 web link), title, text, link URL and image URL, made with its Builder.
package com.mockuai.lib.share.model;

public class ShareContent {

    private int type;
    private String title;
    private String text;
    private String url;
    private String imageUrl;

    public static class Builder {

        private final ShareContent content = new ShareContent();

        public Builder type(int type) {
            content.type = type;
            return this;
        }

        public Builder title(String title) {
            content.title = title;
            return this;
        }

        public Builder text(String text) {
            content.text = text;
            return this;
        }

        public Builder url(String url) {
            content.url = url;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            content.imageUrl = imageUrl;
            return this;
        }

        public ShareContent build() {
            return content;
        }
    }
}
