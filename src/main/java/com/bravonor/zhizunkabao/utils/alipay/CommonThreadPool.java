/*
 * Lazily creates one cached thread pool shared by all callers. The synchronized getter makes
 * concurrent first calls build only one pool, which creates threads on demand and reuses idle
 * ones.
 */
package com.bravonor.zhizunkabao.utils.alipay;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公用线程池
 */
public class CommonThreadPool {
    private static ExecutorService threadPool;

    public static synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }
}
