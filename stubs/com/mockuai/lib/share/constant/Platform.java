// Stand-in for the share library's platform names (com.mockuai.lib.share.constant.Platform):
// WeChat chat and WeChat moments.
package com.mockuai.lib.share.constant;

public enum Platform {
    WE_CHAT,
    WE_CHAT_TIME_LINE
}
