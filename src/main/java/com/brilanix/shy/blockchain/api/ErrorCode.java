package com.brilanix.shy.blockchain.api;

/**
 * 错误代码
 */

public final class ErrorCode {
    /** 操作成功 */
    public static final int ERR_SUCCESS = 200;

    /** Access_Token 缺失 */
    public static final int ERR_ACCESS_TOKEN_MISS = 100;

    /** Refresh_Token 失效 */
    public static final int ERR_REFRESH_TOKEN_INVALID = 101;

    /** 该用户没有认证 */
    public static final int ERR_USER_AUTH = 30038;

    /** 不是挖矿中心VIP无法参与挖矿 */
    public static final int ERR_RESEARCH_VIP = 30039;

    /** 不是挖矿中心超级VIP无法成为共建者 */
    public static final int ERR_RESEARCH_SUPER_VIP = 30040;

    /** 不是零售VIP */
    public static final int ERR_RETAIL_VIP = 30041;

    /** 不是零售超级VIP */
    public static final int ERR_RETAIL_SUPER_VIP = 30042;

    /** 不是品牌源泉VIP无法成为尊享品牌 */
    public static final int ERR_BRAND_VIP = 30043;

    /** 不是品牌源泉超级VIP无法成为品牌联合创始人 */
    public static final int ERR_BRAND_SUPER_VIP = 30044;
}
