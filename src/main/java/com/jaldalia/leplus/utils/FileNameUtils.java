/*
 * Random file names from a random UUID; dropping its four hyphens leaves 32 hex digits.
 */
package com.jaldalia.leplus.utils;

import java.util.UUID;

/**
 * 生成不重复的文件名（不含扩展名）
 */
public class FileNameUtils {

    public static String generateName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateFileName() {
        return generateName();
    }
}
