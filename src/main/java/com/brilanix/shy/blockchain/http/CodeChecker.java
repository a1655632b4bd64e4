package com.brilanix.shy.blockchain.http;

/**
 * code 判断
 */
public interface CodeChecker {
    /**
     * 是否符合成功的 code
     */
    boolean isSuccessCode(int code);
}
