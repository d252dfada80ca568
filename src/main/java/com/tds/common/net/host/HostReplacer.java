package com.tds.common.net.host;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Points the hosts the SDK names at other ones, so that a run or a test can send them to a server
 * on this machine. The rules are read from the Java system property {@value #PROPERTY} on each
 * call, as comma-separated {@code prefix=replacement} pairs; a URL that starts with a rule's prefix
 * gets that prefix replaced (first matching rule wins), any other URL is returned unchanged. E.g.
 * {@code -Dtds.host.rules=https://cn.api.example/=http://127.0.0.1:8080/,http://log-service.example/=http://127.0.0.1:8080/}.
 */
public final class HostReplacer {
    public static final String PROPERTY = "tds.host.rules";
    private static final HostReplacer INSTANCE = new HostReplacer();

    private HostReplacer() {
    }

    public static HostReplacer getInstance() {
        return INSTANCE;
    }

    public String replace(String url) {
        if (url == null) {
            return null;
        }
        for (Map.Entry<String, String> rule : rules().entrySet()) {
            if (url.startsWith(rule.getKey())) {
                return rule.getValue() + url.substring(rule.getKey().length());
            }
        }
        return url;
    }

    private static Map<String, String> rules() {
        Map<String, String> rules = new LinkedHashMap<>();
        for (String pair : System.getProperty(PROPERTY, "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                rules.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return rules;
    }
}
