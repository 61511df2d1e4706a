/*
 * Builds an ActiveMQ factory for OpenWire URLs from the given credentials and attaches the
 * listener, so connections created from it report asynchronous connection errors to the caller.
 */
package com.ixvovex.pro.mq;

import jakarta.jms.ConnectionFactory;
import jakarta.jms.ExceptionListener;
import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * ActiveMQ broker over OpenWire.
 */
public class ConnectionFactoriesLocal implements ConnectionFactories {
    @Override
    public ConnectionFactory connectionFactory(String username, String password, String url, ExceptionListener exceptionListener) {
        ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(username, password, url);
        connectionFactory.setExceptionListener(exceptionListener);
        return connectionFactory;
    }
}
