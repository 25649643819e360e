/*
 * Accepts a URL only if it passes these checks in order: an http or https scheme, a default or
 * added port, then either an added host or a host that resolves to no loopback, site-local,
 * link-local or wildcard address. Any parse or lookup error rejects the URL.
 */
package com.nortetec.base.http;

import java.net.InetAddress;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Guards the SDK's uploads: only http(s) URLs on the default ports, to hosts that are not local
 * or private, unless the host and port were added (e.g. from the upLogUrl setting).
 */
public class SSRFCheckUtil {
    private static final Set<String> customHosts = new CopyOnWriteArraySet<>();
    private static final Set<Integer> customPorts = new CopyOnWriteArraySet<>();

    public static void addCustomHost(String host) {
        // Hosts are stored lower-cased so they match the lower-cased host in checkValidUrl.
        if (host != null) customHosts.add(host.toLowerCase());
    }

    public static void addCustomPort(int port) {
        customPorts.add(port);
    }

    public static boolean checkValidUrl(String url) {
        try {
            URL u = new URL(url);
            String protocol = u.getProtocol();
            if (!"http".equals(protocol) && !"https".equals(protocol)) {
                return false;
            }
            int port = u.getPort();
            // getPort is -1 when the URL names no port; an explicit port such as 8080 passes only
            // if it was added.
            if (port != -1 && port != 80 && port != 443 && !customPorts.contains(port)) {
                return false;
            }
            String host = u.getHost().toLowerCase();
            // An added host skips the address lookup, but the scheme and port checks have already
            // applied.
            if (customHosts.contains(host)) {
                return true;
            }
            // Resolves the name, which may block on DNS; only the single address returned is
            // tested.
            InetAddress address = InetAddress.getByName(host);
            return !(address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress()
                    || address.isAnyLocalAddress());
        } catch (Exception e) {
            return false;
        }
    }
}
