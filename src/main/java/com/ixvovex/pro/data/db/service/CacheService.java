/*
 * Publishes cache-refresh messages to subscribers over a JMS topic. The constructors build one
 * JmsTemplate up front from broker credentials, URL and topic name, which default to environment
 * variables. refreshCache then sends the given name through that template as JSON text. The
 * connection factory provider is chosen lazily from the profile variable and kept in a field.
 */
package com.ixvovex.pro.data.db.service;

import com.ixvovex.pro.cache.CacheConfig;
import com.ixvovex.pro.data.db.config.EnvironmentVariables;
import com.ixvovex.pro.mq.ConnectionFactories;
import com.ixvovex.pro.mq.ConnectionFactoriesAzure;
import com.ixvovex.pro.mq.ConnectionFactoriesLocal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.support.converter.MappingJackson2MessageConverter;
import org.springframework.jms.support.converter.MessageConverter;
import org.springframework.jms.support.converter.MessageType;

public class CacheService {
    private static Logger logger = LoggerFactory.getLogger(CacheService.class);
    private ConnectionFactories connectionFactories;
    private final JmsTemplate jmsTemplate;

    public CacheService() {
        // Unset broker variables reach the other constructor as null; the topic name comes from
        // CacheConfig.
        this(EnvironmentVariables.BROKER_USERNAME.get(), EnvironmentVariables.BROKER_PASSWORD.get(), EnvironmentVariables.BROKER_URI.get(), CacheConfig.CACHE_TOPIC);
    }

    public CacheService(String brokerUsername, String brokerPassword, String brokerUrl, String topicName) {
        this.jmsTemplate = jmsTemplate(brokerUsername, brokerPassword, brokerUrl, topicName);
    }

    /**
     * Refresh cache at all subscribers
     */
    public void refreshCache(String dnsName) {
        // Goes to the default destination set in jmsTemplate, so every subscriber to that topic
        // receives the converted string.
        this.jmsTemplate.convertAndSend(dnsName);
    }

    /**
     * Return JMS template publishing to the given topic.
     */
    private JmsTemplate jmsTemplate(String brokerUsername, String brokerPassword, String brokerUrl, String topicName) {
        // The lambda logs whatever error the factory reports through it.
        JmsTemplate jmsTemplate = new JmsTemplate(
                getConnectionFactories().connectionFactory(brokerUsername, brokerPassword, brokerUrl, e -> logger.error("An error in JMS services", e))
        );

        jmsTemplate.setMessageConverter(getMessageConverter());
        jmsTemplate.setDefaultDestinationName(topicName);
        // Pub/sub mode makes the default destination name resolve to a topic rather than a queue.
        jmsTemplate.setPubSubDomain(true);
        return jmsTemplate;
    }

    /**
     * Return a proper message converter.
     */
    private MessageConverter getMessageConverter() {
        MappingJackson2MessageConverter messageConverter = new MappingJackson2MessageConverter();
        // TEXT sends the payload as a JSON TextMessage; the _type property carries the payload's
        // type id for receivers.
        messageConverter.setTargetType(MessageType.TEXT);
        messageConverter.setTypeIdPropertyName("_type");
        return messageConverter;
    }

    /**
     * Return a proper connection factory
     */
    private ConnectionFactories getConnectionFactories() {
        if(this.connectionFactories == null) {
            // check environment
            String ixvovexProfile = EnvironmentVariables.IXVOVEX_PROFILE.get();
            if (ixvovexProfile != null && !ixvovexProfile.isEmpty()) {
                // Case-insensitive substring match: a profile like "prod-Azure" picks the Azure
                // factories, while any other non-empty value falls back to local.
                if (ixvovexProfile.toLowerCase().contains("azure")) {
                    this.connectionFactories = new ConnectionFactoriesAzure();
                } else {
                    this.connectionFactories = new ConnectionFactoriesLocal();
                }
            } else {
                this.connectionFactories = new ConnectionFactoriesLocal();
            }
        }
        return this.connectionFactories;
    }
}
