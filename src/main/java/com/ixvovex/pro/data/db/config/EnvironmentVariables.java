/*
 * Each constant names an environment variable; get returns its value, or null if unset.
 */
package com.ixvovex.pro.data.db.config;

public enum  EnvironmentVariables {
    DB_URI,
    DB_USERNAME,
    DB_PASSWORD,
    WEB_PORT,
    BROKER_URI,
    BROKER_USERNAME,
    BROKER_PASSWORD,
    IXVOVEX_PROFILE;

    public String get() {
        return System.getenv(name());
    }
}
