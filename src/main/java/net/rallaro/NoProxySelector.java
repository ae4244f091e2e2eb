/*
 * Proxy selector that sends every connection direct: select answers each non-null URI with
 * NO_PROXY alone, and connectFailed ignores failures.
 */
package net.rallaro;

import java.util.Collections;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    public final List select(URI uri) {
        if (uri == null) {
            // A null URI is rejected with IllegalArgumentException, as the ProxySelector contract
            // requires.
            throw new IllegalArgumentException("uri must not be null");
        }
        return Collections.singletonList(Proxy.NO_PROXY);
    }
}
