/*
 * Builds a Qpid JMS factory for AMQP 1.0 brokers and sets the given listener on the factory
 * itself, so connections created from it report failures that happen outside any JMS call.
 */
package com.ixvovex.pro.mq;

import jakarta.jms.ConnectionFactory;
import jakarta.jms.ExceptionListener;
import org.apache.qpid.jms.JmsConnectionFactory;

/**
 * Azure Service Bus over AMQP 1.0: the username is the SAS key name, the password the key.
 */
public class ConnectionFactoriesAzure implements ConnectionFactories {
    @Override
    public ConnectionFactory connectionFactory(String username, String password, String url, ExceptionListener exceptionListener) {
        JmsConnectionFactory connectionFactory = new JmsConnectionFactory(username, password, url);
        connectionFactory.setExceptionListener(exceptionListener);
        return connectionFactory;
    }
}
