/*
 * File helpers that pick a cache directory through UIUtil's context, read a whole file into
 * memory, and compute an MD5 hex digest by streaming a file in 8 KB chunks.
 */
package com.daldezo.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具：缓存目录、读文件、MD5
 */
public class FileUtil {

    /**
     * 应用的外部缓存目录，没有时用内部缓存目录
     */
    public static String getCacheDir() {
        // getExternalCacheDir can return null when shared storage is unavailable, which is why the
        // internal cache is the fallback.
        File dir = UIUtil.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = UIUtil.getContext().getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static byte[] file2byte(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream on both paths. Any read error yields null instead
        // of a partial array.
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public static String getFileMD5(File file) {
        // Directories and missing paths return null without opening anything.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            // BigInteger with signum 1 treats the 16 digest bytes as unsigned, and %032x pads
            // leading zeros, so the result is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
