/*
 * Command-line entry point that hands each argument, in order, to one CacheService instance's
 * refreshCache.
 */
package com.ixvovex.pro;

import com.ixvovex.pro.data.db.service.CacheService;

public class Main {
    /**
     * Refresh the cache at all subscribers for each DNS name given.
     */
    public static void main(String[] args) {
        CacheService cacheService = new CacheService();
        // With no arguments the loop publishes nothing.
        for (String dnsName : args) {
            cacheService.refreshCache(dnsName);
        }
    }
}
