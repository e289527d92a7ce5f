/*
 * Login password encoding delegated to DesUtils, with its checked security exception rethrown
 * unchecked.
 */
package com.jaldalia.leplus.utils;

import java.security.GeneralSecurityException;

/**
 * 登录密码加密：与支付密码相同的DES加密后Base64，结果固定，服务端按字符串比对
 */
public class CryptoUtils {

    public static String encrypt(String password) {
        try {
            return DesUtils.encrypt(password);
        } catch (GeneralSecurityException e) {
            // Callers get no checked exception; a cipher failure surfaces as IllegalStateException
            // carrying the cause.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String password) {
        return encrypt(password);
    }
}
