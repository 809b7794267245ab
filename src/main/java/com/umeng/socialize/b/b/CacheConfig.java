/*
 * A process-wide static holder for one cache directory path.
 */
package com.umeng.socialize.b.b;

/**
 * 缓存配置：CacheUtils.initCache 记录的缓存目录，以路径分隔符结尾
 */
public class CacheConfig {
    public static String cacheDir;
}
