/*
 * Builds the app's OkHttpClient. getClient sets 10-second timeouts and adds a logging interceptor
 * and a query-parameter interceptor. It also tries to install a socket factory that trusts only a
 * certificate bundled as a raw resource. getSSLSocketFactoryCertificate loads that certificate
 * into an empty key store and builds trust managers from it. getWrappedTrustManagers then wraps
 * the first one so failed checks are printed before being rethrown. The trust setup and the log
 * level both read the static SingletonHolder.application context, so it must be set before
 * getClient runs.
 */
package com.baidu.bcpoem.basic.data.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.http.interceptor.BasicParamsInterceptor;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.packagesdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpCreator {

    /**
     * Shared by the connect, write and read timeouts, in milliseconds, so each phase may take up
     * to 10 seconds.
     */
    private static final long CONNECTION_TIME_OUT = 10_000;

    /**
     * Builds a new client on every call; callers that want one shared connection pool must keep
     * the returned instance.
     */
    public static OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        // With retry off, a failed or stale connection reaches the caller as an error instead of
        // being attempted again.
        builder.retryOnConnectionFailure(false);
        SSLSocketFactory sslSocketFactory = null;
        // Any failure in the certificate setup is caught here: a missing "BC" provider, an
        // unreadable resource or a null context. The factory then stays null and the client keeps
        // OkHttp's default trust.
        try {
            sslSocketFactory = getSSLSocketFactoryCertificate(SingletonHolder.application, KeyStore.getDefaultType(), R.raw.basic_server);
        } catch (Exception e) {
            e.getMessage();
        }
        if (null != sslSocketFactory) {
            builder.sslSocketFactory(sslSocketFactory);
        }
        // Application interceptors run in the order they are added. This logger therefore sees
        // each request before BasicParamsInterceptor appends its query parameters.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> Rlog.d("okhttp", "OkHttp====Message:" + message));
        // Full bodies are logged only for debuggable builds; a release build or a null context
        // gives Level.NONE.
        httpLoggingInterceptor.setLevel(isDebuggable(SingletonHolder.application)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(new BasicParamsInterceptor.Builder()
                .addQueryParam("client", "android")
                .addQueryParam("version", AppBuildConfig.versionName)
                .addQueryParam("source", AppBuildConfig.merchantId)
                .build());
        return builder.build();
    }

    private static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the manifest flags; a null context or a null
        // ApplicationInfo counts as not debuggable.
        return context != null && context.getApplicationInfo() != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Throws instead of returning null on failure, and getClient's catch is what falls back to
     * default trust.
     */
    private static SSLSocketFactory getSSLSocketFactoryCertificate(Context context, String keyStoreName, int resource) throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException, NoSuchProviderException {
        // Load CAs from an InputStream
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509", "BC");
        // From res/raw folder
        InputStream caInput = context.getResources().openRawResource(resource); // Your certificate
        Certificate certificate = certificateFactory.generateCertificate(caInput);


        // Create a KeyStore containing our trusted CAs
        String keyStoreType = keyStoreName;
        // A null or empty type falls back to the platform default, which is also what getClient
        // passes.
        if (keyStoreType == null || keyStoreType.length() == 0) {
            keyStoreType = KeyStore.getDefaultType();
        }
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        try {
            // Loading with a null stream creates an empty key store, so the bundled certificate
            // added below is the only trust anchor.
            keyStore.load(null, null);
        } finally {
            if (caInput != null) {
                caInput.close();
            }
        }

        // Create a KeyStore containing our trusted CAs
        keyStore.setCertificateEntry("ca", certificate);

        // Create a TrustManager that trusts the CAs in our  KeyStore
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
        // Trust managers built from this store accept only server chains that lead to the "ca"
        // entry, not the system CA set.
        trustManagerFactory.init(keyStore);
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(trustManagerFactory.getTrustManagers());

        // Create an SSLContext that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered.
        sslContext.init(null, wrappedTrustManagers, null);
        return sslContext.getSocketFactory();
    }

    /**
     * 加入安全可靠策略
     */
    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Keeps only the first manager the factory returns. If it is not an X509TrustManager, the
        // cast throws and getClient falls back.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        try {
                            originalTrustManager.checkClientTrusted(certs, authType);
                        } catch (CertificateException e) {
                            SystemPrintUtil.out(e.getMessage());
                            throw e;
                        }
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        // Delegates to the wrapped manager; on rejection it prints the message and
                        // rethrows the same exception, so the handshake still fails.
                        try {
                            originalTrustManager.checkServerTrusted(certs, authType);
                        } catch (CertificateException e) {
                            SystemPrintUtil.out(e.getMessage());
                            throw e;
                        }
                    }
                }
        };
    }
}
