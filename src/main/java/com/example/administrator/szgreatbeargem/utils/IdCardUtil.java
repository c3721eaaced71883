/*
 * Validates an 18-character resident ID number in four checks and returns the code of the first
 * check that fails. The constructor turns null into "" and trims and upper-cases the text, so a
 * trailing lower-case x is accepted.
 */
package com.example.administrator.szgreatbeargem.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验（18 位居民身份证）
 * <p>
 * isCorrect() returns 0 for a valid number, otherwise the first fault found:
 * 1 wrong length or characters, 2 wrong area, 3 wrong birth date, 4 wrong check digit.
 */
public class IdCardUtil {

    private static final int CORRECT = 0;
    private static final int ERROR_FORMAT = 1;
    private static final int ERROR_AREA = 2;
    private static final int ERROR_BIRTHDAY = 3;
    private static final int ERROR_CHECK_CODE = 4;

    //前 17 位的加权因子
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    //余数 0-10 对应的校验码
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String idCard;

    public IdCardUtil(String idCard) {
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase();
    }

    public int isCorrect() {
        // Seventeen digits and a final digit or X; this also keeps every later substring and
        // charAt in range.
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return ERROR_FORMAT;
        }
        //省级行政区代码 11-82
        int province = Integer.parseInt(idCard.substring(0, 2));
        if (province < 11 || province > 82) {
            return ERROR_AREA;
        }
        // Characters 6 to 13 hold the birth date as yyyyMMdd.
        if (!isBirthday(idCard.substring(6, 14))) {
            return ERROR_BIRTHDAY;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // The weighted sum of the first 17 digits modulo 11 picks the expected last character; for
        // example, remainder 2 requires 'X'.
        if (CHECK_CODE[sum % 11] != idCard.charAt(17)) {
            return ERROR_CHECK_CODE;
        }
        return CORRECT;
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            return birthday.getTime() <= System.currentTimeMillis()
                    && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
