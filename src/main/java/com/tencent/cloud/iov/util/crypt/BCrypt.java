package com.tencent.cloud.iov.util.crypt;

/**
 * BCrypt 口令散列, 由 jBCrypt 实现
 */
public class BCrypt {

    private BCrypt() {
    }

    public static String hashpw(String password, String salt) {
        return org.mindrot.jbcrypt.BCrypt.hashpw(password, salt);
    }
}
