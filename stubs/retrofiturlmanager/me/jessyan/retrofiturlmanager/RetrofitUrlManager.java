/*
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which no registry here serves:
 * with(builder) installs an interceptor on an OkHttp client; once setGlobalDomain(url) is called,
 * every request through such a client goes to that URL's scheme, host and port, its own path and
 * query kept.
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl domain = globalDomain;
            if (domain == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void setGlobalDomain(String globalDomain) {
        HttpUrl domain = globalDomain == null ? null : HttpUrl.parse(globalDomain);
        if (domain == null) {
            throw new IllegalArgumentException("not an http(s) URL: " + globalDomain);
        }
        this.globalDomain = domain;
    }
}
