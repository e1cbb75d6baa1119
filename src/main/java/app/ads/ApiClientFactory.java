package app.ads;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import xi.e0_2;
import xi.z_2;

public final class ApiClientFactory {
    /**
     * Builds the client for host + path with a "/" appended. Both arguments are concatenated as
     * given, so a null becomes the text "null".
     */
    public static e0_2 createClient(String path, String host) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        z_2 platform = z_2.c;
        ArrayList converterFactories = new ArrayList();
        ArrayList adapterFactories = new ArrayList();
        String baseUrl = host + path + "/";
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        ii.q_2.a_2 urlBuilder = new ii.q_2.a_2();
        urlBuilder.c(null, baseUrl);
        ii.q_2 url = urlBuilder.a();
        // The last path segment must be empty, meaning the URL ends in "/"; otherwise the method
        // throws.
        if ("".equals(url.g.get(url.g.size() - 1))) {
            ef.h_2 serializer = new ef.h_2();
            converterFactories.add(new yi.a_2(serializer));
            ii.u_2 client = new ii.u_2();
            Executor executor = platform.a();
            ArrayList callAdapters = new ArrayList(adapterFactories);
            xi.j_2 executorAdapter = new xi.j_2(executor);
            // When platform.a is set, xi.e_2.a is placed before the executor adapter.
            List<xi.c_2.a_2> defaultAdapters = platform.a ? Arrays.asList(xi.e_2.a, executorAdapter) : Collections.singletonList(executorAdapter);
            callAdapters.addAll(defaultAdapters);
            // Capacity counts the built-in converter, the added factories and the optional
            // platform converter, in that order of insertion.
            ArrayList converters = new ArrayList((platform.a ? 1 : 0) + converterFactories.size() + 1);
            converters.add(new xi.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.singletonList(xi.v.a) : Collections.emptyList());
            // The lists are wrapped unmodifiable, so attempts to change them through the client
            // fail.
            return new e0_2(client, url, Collections.unmodifiableList(converters), Collections.unmodifiableList(callAdapters), executor);
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + url);
    }
}
