/*
 * Process-wide singleton mapping a base URL to an ApiClient; registering the same URL again
 * replaces the earlier client, and an unregistered URL gives null.
 */
package com.tds.common.net;

import java.util.HashMap;
import java.util.Map;

public class ClientRegistry {

    final Map<String, ApiClient> clients = new HashMap<>();

    private static class Holder {
        private static final ClientRegistry instance = new ClientRegistry();
    }

    public static ClientRegistry getInstance() {
        return Holder.instance;
    }

    private ClientRegistry() {
    }

    public void registerClient(String baseUrl, ApiClient client) {
        clients.put(baseUrl, client);
    }

    public ApiClient getClient(String baseUrl) {
        return clients.get(baseUrl);
    }

}
