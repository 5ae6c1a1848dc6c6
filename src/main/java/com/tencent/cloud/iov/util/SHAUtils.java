/*
 * Computes the SHA-256 of a file by streaming it in 8 KB chunks, so the whole file is never held
 * in memory. The digest comes back as lowercase hex.
 */
package com.tencent.cloud.iov.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA 摘要工具类
 */
public class SHAUtils {

    private SHAUtils() {
    }

    /**
     * @return 文件内容 SHA-256 的十六进制串, 读取失败时为 null
     */
    public static String sha256OfFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking to 0..255 keeps negative bytes from sign-extending, and each byte gives
                // two characters, so the result is always 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file returns null, so callers must check for it.
            return null;
        } finally {
            // Runs on every path, and close accepts the null left when the file cannot be opened.
            FileUtils.close(in);
        }
    }
}
