/*
 * Holds the topic name that cache refreshes are published to and consumed from.
 */
package com.ixvovex.pro.cache;

public class CacheConfig {
    public static final String CACHE_TOPIC = "cache";
}
