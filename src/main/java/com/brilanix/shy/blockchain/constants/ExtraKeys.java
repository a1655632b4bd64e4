package com.brilanix.shy.blockchain.constants;

/**
 * Intent extra keys. The sender and the receiver must use the same constant. TOKEN_KEY and
 * KEY_ACCESS_TOKEN are both "token", so they address the same extra.
 */
public class ExtraKeys {

    /**
     * extra key 登录token
     */
    public static final String TOKEN_KEY = "token";

    /**
     * extra key web url
     */
    public static final String URL_KEY = "URL";

    /**
     * extra key 标题需要引导
     */
    public static final String NEED_GUIDE_KEY = "NEED_GUIDE";
    /**
     * extra key 标题省
     */
    public static final String PROVINCE_KEY = "KEY_PROVINCE";
    /**
     * City and region keys, filled together with the province key above.
     */
    public static final String CITY_KEY = "KEY_CITY";
    public static final String REGION_KEY = "KEY_REGION";
    /**
     * extra key  标题名字
     */
    public static final String NAME_KEY = "KEY_NAME";
    /**
     * extra key  联系地址
     */
    public static final String ADDRESS_KEY = "KEY_ADDRESS";
    /**
     * extra key  手机号
     */
    public static final String PHONE_KEY = "KEY_PHONE";
    /**
     * 结束第几步的 extra key
     */
    public static final String STEP_KEY = "KEY_STEP";
    /**
     * Welfare type extra key
     */
    public static final String WELFARE_TYPE_KEY = "KEY_WELFARE_TYPE";

    /**
     * Recommend Type
     */
    public static final String RECOMMEND_KEY = "KEY_RECOMMEND";

    public static final String APPLETS_KEY = "KEY_APPLETS";

    /**
     * 短token的key
     */
    public static final String KEY_ACCESS_TOKEN = "token";

    /**
     * 长token的key
     */
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
}
