/*
 * Starts an in-memory, non-persistent broker with OpenWire and AMQP connectors and subscribes to
 * the cache topic over the in-JVM transport. It then checks that refreshCache publishes the name
 * as a JSON string whose _type property is java.lang.String.
 */
package com.ixvovex.pro.data.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvovex.pro.cache.CacheConfig;
import jakarta.jms.Connection;
import jakarta.jms.MessageConsumer;
import jakarta.jms.TextMessage;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQTopic;
import org.junit.jupiter.api.Test;

/**
 * Surefire runs this once per profile, with BROKER_URI on the matching connector.
 */
class CacheServiceTest {
    @Test
    void refreshCachePublishesTheNameToSubscribers() throws Exception {
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://localhost:61617");
        broker.addConnector("amqp://localhost:5673?transport.transformer=jms");
        broker.start();
        try (Connection connection = new ActiveMQConnectionFactory("vm://localhost").createConnection()) {
            // The consumer is created before publishing because a non-durable topic subscriber
            // only receives messages sent after it subscribes.
            connection.start();
            MessageConsumer consumer = connection.createSession().createConsumer(new ActiveMQTopic(CacheConfig.CACHE_TOPIC));
            new CacheService().refreshCache("a.example.com");
            TextMessage message = (TextMessage) consumer.receive(10000);
            // The text keeps the surrounding quotes of the JSON string encoding.
            assertEquals("\"a.example.com\"", message.getText());
            assertEquals("java.lang.String", message.getStringProperty("_type"));
        } finally {
            // Runs even when an assertion fails, so the fixed ports are released.
            broker.stop();
        }
    }
}
