/*
 * Stand-in for the SMS gateway that carries OTPs to the shopper's phone: each message is printed
 * and kept in an outbox by phone number, where the example and the tests read it as a person
 * reads the SMS.
 */
package com.lorsalix.stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsGateway {

    private final Map<String, List<String>> outbox = new ConcurrentHashMap<>();

    public void send(String phone, String message) {
        System.out.println("[SMS to " + phone + "] " + message);
        outbox.computeIfAbsent(phone, key -> new CopyOnWriteArrayList<>()).add(message);
    }

    /** The newest message sent to the phone, or null when none was. */
    public String lastMessage(String phone) {
        List<String> messages = outbox.get(phone);
        return messages == null ? null : messages.get(messages.size() - 1);
    }

    void clear() {
        outbox.clear();
    }
}
