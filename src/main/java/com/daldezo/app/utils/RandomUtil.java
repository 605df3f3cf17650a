/*
 * Generates a 32-character hex UUID with the dashes removed, and retries while a .jpg of that name
 * already exists in the directory. A null directory skips the check.
 */
package com.daldezo.app.utils;

import java.io.File;
import java.util.UUID;

/**
 * 随机文件名
 */
public class RandomUtil {

    /**
     * 返回一个在 dirPath 目录下还没有同名 .jpg 文件的 UUID
     */
    public static String getUUID(String dirPath) {
        String uuid;
        do {
            uuid = UUID.randomUUID().toString().replace("-", "");
        } while (dirPath != null && new File(dirPath, uuid + ".jpg").exists());
        return uuid;
    }
}
