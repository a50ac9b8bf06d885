/*
 * Resolves host names for OkHttp with the system resolver, and reorders the results so IPv4
 * addresses come before IPv6 ones.
 */
package com.ralrolio.wxworld.http;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            List<InetAddress> result = new ArrayList<>();
            for (InetAddress inetAddress : InetAddress.getAllByName(hostname)) {
                if (inetAddress instanceof Inet4Address) {//优先ipv4
                    // Each IPv4 address goes to the front, which reverses their order among
                    // themselves: [v4a, v6, v4b] becomes [v4b, v4a, v6].
                    result.add(0, inetAddress);
                } else {
                    result.add(inetAddress);
                }
            }
            return result;
        } catch (NullPointerException e) {
            // Rewrapping a NullPointerException means callers only ever see the
            // UnknownHostException that lookup declares.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
