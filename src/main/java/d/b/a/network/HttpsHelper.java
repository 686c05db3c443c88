/*
 * Builds TLS settings as an SslConfig. getDefaultConfig fills only the default pair from the
 * platform trust store, and createConfig fills only the sslSocketFactory and trustManager pair
 * from a key store built from the given certificates. Both go through trustManagerFor, which takes
 * the first X509TrustManager from a factory, and socketFactory, which wraps that trust manager and
 * any key managers in a TLS SSLContext. Checked security and I/O errors are rethrown as
 * IllegalStateException.
 */
package d.b.a.network;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS set-up for the OkHttp clients of ApiClient: either the platform's own trust store, or trust in
 * the given certificates (with an optional BKS client key store).
 */
public class HttpsHelper {

    /**
     * Each factory method sets one of the two pairs and leaves the other null; the socket factory
     * of a pair is built from that pair's trust manager.
     */
    public static class SslConfig {
        public SSLSocketFactory defaultSocketFactory;
        public X509TrustManager defaultTrustManager;
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * The platform's default trust managers and a socket factory that uses them.
     */
    public static SslConfig getDefaultConfig() {
        try {
            // A null key store makes the factory use the platform's default trust anchors.
            X509TrustManager trustManager = trustManagerFor(null);
            SslConfig config = new SslConfig();
            config.defaultTrustManager = trustManager;
            // With no key managers, this context presents no client certificate.
            config.defaultSocketFactory = socketFactory(null, trustManager);
            return config;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Trusts exactly the given X.509 certificates; bksFile and password, when given, supply the
     * client's own key.
     */
    public static SslConfig createConfig(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so only the certificates added below are
            // trusted.
            trustStore.load(null, null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            int index = 0;
            for (InputStream certificate : certificates) {
                // Entries get the aliases certificate0, certificate1 and so on, so each alias is
                // distinct; each stream is closed after it is read.
                trustStore.setCertificateEntry("certificate" + index++, factory.generateCertificate(certificate));
                certificate.close();
            }
            KeyManager[] keyManagers = null;
            // Both the file and the password are needed. Otherwise keyManagers stays null and no
            // client key is sent.
            if (bksFile != null && password != null) {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                keyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password unlocks both the store and the keys inside it.
                keyFactory.init(keyStore, password.toCharArray());
                keyManagers = keyFactory.getKeyManagers();
            }
            X509TrustManager trustManager = trustManagerFor(trustStore);
            SslConfig config = new SslConfig();
            config.trustManager = trustManager;
            config.sslSocketFactory = socketFactory(keyManagers, trustManager);
            return config;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager trustManagerFor(KeyStore keyStore) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // Returns the first X.509 manager the factory offers; if there is none, a security error
        // is raised.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    private static SSLSocketFactory socketFactory(KeyManager[] keyManagers, X509TrustManager trustManager) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        // A null SecureRandom lets the context use its default source of randomness.
        context.init(keyManagers, new TrustManager[]{trustManager}, null);
        return context.getSocketFactory();
    }
}
