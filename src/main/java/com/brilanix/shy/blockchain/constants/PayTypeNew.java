/*
 * Ties each of the three numeric pay type codes to a display name and a logo resource. fromType
 * maps a code back to its constant, and type, payName and logoResId read the values back.
 */
package com.brilanix.shy.blockchain.constants;

import com.brilanix.shy.blockchain.R;

public enum PayTypeNew {
    ALI(1, "支付宝", R.mipmap.ali_pay),
    WE_CHAT(2, "微信", R.mipmap.we_pay),
    BALANCE(3, "余额", R.drawable.selector_balance);

    private int type;
    private String name;
    private int logoResId;

    PayTypeNew(int type, String name, int resId) {
        this.type = type;
        this.name = name;
        logoResId = resId;
    }

    /**
     * Codes 1, 2 and 3 give ALI, WE_CHAT and BALANCE. Any other code, such as 0 or 4, falls out of
     * the switch and throws a RuntimeException that names the code, so callers must pass only
     * server codes they know.
     */
    public static PayTypeNew fromType(int type) {
        switch (type) {
            case 1:
                return ALI;
            case 2:
                return WE_CHAT;
            case 3:
                return BALANCE;
        }
        throw new RuntimeException("unknown pay type --->" + type);
    }

    public int type() {
        return type;
    }

    public String payName() {
        return name;
    }

    public int logoResId() {
        return logoResId;
    }
}
