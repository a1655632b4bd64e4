/*
 * Holds the API host and the endpoint paths, grouped by feature into nested classes. The request
 * classes name these paths in their @ApiRequest annotations. Java allows that only because every
 * path is a string literal and so a compile-time constant. BASE_URL is read through
 * System.getProperty when the class initialises, so it could not be used in an annotation. The
 * grouping follows features rather than the URL prefix, so the nested class a path sits in does
 * not tell which prefix it has. Editing a literal changes the path of every request class
 * annotated with it.
 */
package com.brilanix.shy.blockchain.api;

/**
 * 接口地址
 */

public final class ZJUrl {
    /**
     * API host, from the system property api.base.url when set. Every path constant below starts
     * with a slash and holds no host of its own.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.shop.example");

    /**
     * Fixed host with no system-property override, unlike BASE_URL, and a plain http scheme;
     * nothing else in this class refers to it.
     */
    public static final String H5_BASE_URL = "http://mall.shop.example";

    /**
     * User and account paths. Most start with /user/, but POST_IMG is /upload, outside that
     * prefix. GET_USER_MODIFY, GET_GOLD_COIN and GET_USER_BY_EXHIBIT end with a slash. Appending
     * an id such as 42 to GET_GOLD_COIN therefore gives /user/getGoldCoin/42, with no separator to
     * add.
     */
    public static final class USER {
        /** 用户登陆 */
        public static final String POST_USER_LOGIN = "/user/login";
        /** 用户信息接口 */
        public static final String GET_USER = "/user/getUserInfo";
        /** 挖矿中心请求接口*/
        public static final String GET_MINER_CENTER = "/user/getMinerCenter";
        /** 更新矿工服务信息接口*/
        public static final String POST_UPDATE_MINER_CENTER = "/user/updateMinerCenter";
        /**获取RMB收益*/
        public static final String GET_RMB_INCOME = "/user/getRMBIncome";
        /**发送验证码 */
        public static final String GET_USER_MODIFY = "/user/sendAuthcode/";
        /**修改密码 */
        public static final String GET_CHANGE_PWD ="/user/changepassword";
        /** 看广告获得金币 */
        public static final String POST_UPDATE_COIN = "/user/updateGoldCoin";
        /** 获取广告金币 */
        public static final String GET_GOLD_COIN = "/user/getGoldCoin/";
        /** 分享收益 */
        public static final String GET_SHARE_INCOME = "/user/shareIncome";
        /** 更新步数 */
        public static final String POST_REFERSH_STEP = "/user/updateRunningStep";
        /** 分享海报制作 */
        public static final String GET_SHARE_POSTER = "/user/createPoster";
        /** 获取最多可以提取的现金*/
        public static final String GET_MAX_CASH = "/user/getMaxCashBalance";
        /** 提币*/
        public static final String POST_CASH = "/user/cashBalance";
        /**更新头像 */
        public static final String POST_HEAD_IMG = "/user/updateHeadImgUrl";
        /**用户认证*/
        public static final String POST_AUTHENTICATION = "/user/authenticationrealnameandbankcard9102";

        /**设置推荐人id*/
        public static final String POST_RECOMMEND_ID = "/user/setRecommendId";

        /**获取邀请人数*/
        public static final String GET_INVITE_COUNT= "/user/getInviteCount";
        /**设置昵称 */
        public static final String POST_NICK_NAME = "/user/updateNickName";
        /** 获取是否有APP最新版本 */
        public static final String GET_CHECK_VERSION = "/user/checkVersion";
        /** 根据展示id获取用户 */
        public static final String GET_USER_BY_EXHIBIT = "/user/getUserByExhibitId/";
        /**获取最多可以解锁的余额 */
        public static final String GET_MAX_UNLOCK = "/user/getMaxUnlockBalance";
        /**解锁 */
        public static final String POST_UNLOCK = "/user/unlockBalance";
        /**微信登陆 */
        public static final String POST_WX_LOGIN = "/user/wechatLogin";
        /** 提币到钱包 */
        public static final String POST_WITHDRAW = "/user/withdraw";


        /** 图片上传 */
        public static final String POST_IMG = "/upload";
    }

    /**
     * Order paths, all under /order/. GET_ORDER_LIST and GET_ORDER_DETAIL end with a slash, while
     * the POST paths and GET_PAY_ORDER_COUNT do not.
     */
    public static final class ORDER {
        /** 创建订单 */
        public static final String POST_ORDER_CREATE = "/order/createOrder";
        /** 支付订单 */
        public static final String POST_ORDER_PAY = "/order/payOrder";
        /** 获取订单列表 */
        public static final String GET_ORDER_LIST = "/order/getOrderList/";
        /** 获取订单详情 */
        public static final String GET_ORDER_DETAIL = "/order/getOrderInfo/";
        /** 支付充值订单 */
        public static final String POST_ORDER_RECHARGE = "/order/recharge";
        /** 获取待支付订单数量 */
        public static final String GET_PAY_ORDER_COUNT = "/order/getPaidOrderCount";
    }

    /**
     * Product paths, which sit under /order/ on the server rather than under a product prefix.
     * Only GET_PRODUCT_LIST_HOME lacks a trailing slash.
     */
    public static final class PRODUCT {
        /** 获取推荐位产品列表 */
        public static final String GET_PRODUCT_LIST_HOME = "/order/getRecommendProductList";
        /** 获取产品列表 */
        public static final String GET_PRODUCT_LIST = "/order/getProductList/";
        /** 获取产品详情 */
        public static final String GET_PRODUCT_DETAIL = "/order/getProductInfo/";
    }

    /**
     * Bill paths, also under /order/; only GET_BILL_LIST ends with a slash.
     */
    public static final class BILL {
        /** 获取变现记录详情 */
        public static final String GET_BILL_DETAIL = "/order/getTransactionDetail";
        /** 变现记录 */
        public static final String GET_BILL_LIST = "/order/getTransactionLog/";
    }

    /**
     * Token and logout paths, both under /user/ although they are kept apart from USER.
     */
    public static final class AUTH {
        /** 刷新用户 Access_Token */
        public static final String GET_REFRESH_TOKEN = "/user/refreshToken";
        /** 退出登陆*/
        public static final String POST_LOGOUT = "/user/logout";

    }
    /**
     * Paths for transactions between users, all under /order/. The two GET paths end with a slash
     * and the three POST paths do not.
     */
    public static final class DEAL {
        /** 获取交易详情 */
        public static final String GET_DEAL_DETAIL = "/order/getTransactionOrderInfo/";

        /** 获取交易列表 */
        public static final String GET_DEAL_LIST = "/order/getTransactionList/";


        /** 创建交易订单 */
        public static final String POST_DEAL = "/order/createTransactionOrder";
        /** 支付交易订单 */
        public static final String POST_DEAL_PAY = "/order/payTransactionOrder";

        /** 取消和确认交易订单 */
        public static final String POST_DEAL_CANCEL = "/order/operateTransactionOrder";
    }

    /**
     * Bonus-pool and investment paths, all under /user/ with no trailing slash.
     */
    public static final class POOL {
        /** 获取奖金池数量 */
        public static final String GET_POOL_COUNT = "/user/getBonusPool";
        /** 加入奖金池 */
        public static final String POST_JOIN_POOL = "/user/credentialBonusPool";
        /** 获取用户最多可用的WEGE */
        public static final String GET_USER_CAN_USE_WEGE = "/user/getMaxWEGEBalance";
        /** 用户注资 */
        public static final String POST_USER_INVEST = "/user/invest";
    }

    /**
     * Home-screen paths, all under /user/ with no trailing slash.
     */
    public static final class HOME {
        /** 获取首页滚动图片 */
        public static final String GET_HOME_BANNER = "/user/getHomePageWheelPlayPictures";
        /** 获取首页滚动中的奖金池 */
        public static final String GET_HOME_POOL = "/user/getHomePageRunningPool";

        /** 获取首页滚动 */
        public static final String GET_HOME_WHEEL = "/user/getHomePageWheelPlay";

        /** 获取挖矿排行 */
        public static final String GET_ORG_RANK = "/user/getMiningRank";
    }
}
