/*
 * Lets callers get a JMS ConnectionFactory from credentials, URL and exception listener without
 * choosing the broker client.
 */
package com.ixvovex.pro.mq;

import jakarta.jms.ConnectionFactory;
import jakarta.jms.ExceptionListener;

public interface ConnectionFactories {
    ConnectionFactory connectionFactory(String username, String password, String url, ExceptionListener exceptionListener);
}
