// Stand-in for the share library's share payload (com.mockuai.lib.share.model.ShareContent), made
// with its Builder: type (2 image by URL, 5 web link), title, text, link URL and image URL. Nothing
// here reads them, so the Builder keeps none.
package com.mockuai.lib.share.model;

public class ShareContent {

    public static class Builder {

        private final ShareContent content = new ShareContent();

        public Builder type(int type) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder text(String text) {
            return this;
        }

        public Builder url(String url) {
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            return this;
        }

        public ShareContent build() {
            return content;
        }
    }
}
