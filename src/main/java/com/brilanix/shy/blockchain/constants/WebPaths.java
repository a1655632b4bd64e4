/*
 * Relative web page paths and marker query strings. The *_PATH values start with a slash and the
 * *_QUERY values start with "?", so each kind can be appended to a page URL.
 */
package com.brilanix.shy.blockchain.constants;

public class WebPaths {

    /**
     * Help 列表
     */
    public static final String HELP_PATH = "/Help";
    /**
     * Show 文章
     */
    public static final String SHOW_PATH = "/Show";
    /**
     * Strategy 文章
     */
    public static final String STRATEGY_PATH = "/Strategy";

    /**
     * Invite 用户分享文章列表
     */
    public static final String INVITE_PATH = "/Invite";

    /**
     * InvitePond 用户分享文章列表
     */
    public static final String INVITE_POND_PATH = "/InvitePond";

    /**
     * Ends with "?id=", so the caller appends the id value right after it. For example, id 7 gives
     * "/GainAward?id=7".
     */
    public static final String GAIN_AWARD_PATH = "/GainAward?id=";

    /**
     * 商品列表
     */
    public static final String PRODUCT_LIST_QUERY = "?androidProductList";
    /**
     * Invite 用户分享文章列表
     */
    public static final String INVITE_QUERY = "?androidInvite";

    /**
     * weixin 用户分享文章列表
     */
    public static final String WECHAT_QUERY = "?androidWeChat";

    /**
     * FriendGroup 用户分享文章列表
     */
    public static final String FRIEND_GROUP_QUERY = "?androidFiendGroup";

    /**
     * 通知html5显示海报
     */
    public static final String POSTER_QUERY = "?toPoster";

    /**
     * Sits beside POSTER_QUERY as another "?to..." marker, with no further meaning shown here.
     */
    public static final String SHARE_QUERY = "?toShare";
}
