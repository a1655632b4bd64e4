package com.brilanix.shy.blockchain.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 描述：一个易于 进行精确浮点运算的 工具类
 */

public class BigDecimalUtils {

    /**
     * 执行BigDecimal类型的加法操作 
     */
    public static String addStrings(String s1, String s2){
        if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)){
            return "";
        }
        BigDecimal b1 = null;
        BigDecimal b2 = null;
        try {
            b1 = new BigDecimal(s1);
            b2 = new BigDecimal(s2);
            return b1.add(b2).toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 提供精确加法运算
     * 
     * @param num1
     *            被加数
     * @param num2
     *            加数
     * @return 两个参数的和
     */
    public static String add(double num1, double num2) {
        BigDecimal xb = BigDecimal.valueOf(num1);
        BigDecimal yb = BigDecimal.valueOf(num2);
        return xb.add(yb).toString();
    }

    /**
     * 提供精确减法运算
     * 
     * @param num1
     *            被减数
     * @param num2
     *            减数
     * @return 两个参数的差
     */
    public static String subtract(double num1, double num2) {
        BigDecimal xb = BigDecimal.valueOf(num1);
        BigDecimal yb = BigDecimal.valueOf(num2);
        return xb.subtract(yb).toString();
    }

    /**
     * 提供精确乘法运算
     * 
     * @param num1
     *            被乘数
     * @param num2
     *            乘数
     * @return 两个参数的积
     */
    public static String multiply(double num1, double num2) {
        BigDecimal xb = new BigDecimal(Double.toString(num1));
        BigDecimal yb = new BigDecimal(Double.toString(num2));
        return xb.multiply(yb).toString();
    }

    /**
     * 提供精确乘法运算
     *
     * @param num1 被乘数
     * @param num2 乘数
     * @return 两个参数的积
     */
    public static BigDecimal multiplyToDecimal(double num1, double num2) {
        BigDecimal xb = new BigDecimal(Double.toString(num1));
        BigDecimal yb = new BigDecimal(Double.toString(num2));
        return xb.multiply(yb);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     * 
     * @param num1
     *            被除数
     * @param num2
     *            除数
     * @param scale
     *            表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divide(double num1, double num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }
        BigDecimal xb = BigDecimal.valueOf(num1);
        BigDecimal yb = BigDecimal.valueOf(num2);
        return xb.divide(yb, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param num1  被除数
     * @param num2  除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static BigDecimal divideToDecimal(double num1, double num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal xb = BigDecimal.valueOf(num1);
        BigDecimal yb = BigDecimal.valueOf(num2);
        return xb.divide(yb, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字舍去。
     *
     * @param a1
     *            被除数
     * @param a2
     *            除数
     * @param scale
     *            表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divideDecimals(BigDecimal a1, BigDecimal a2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        return a1.divide(a2, scale, BigDecimal.ROUND_DOWN).toString();
    }

}
