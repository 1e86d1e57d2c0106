/*
 * Universal Image Loader downloader that opens each image URL with HttpURLConnection and applies
 * the configured connect and read timeouts. On HTTPS connections it installs a socket factory,
 * built once per instance from an SSLContext that uses the platform's default key and trust
 * managers. It also installs a hostname verifier that delegates to the default one, and it buffers
 * the returned stream with the base class's buffer size.
 */
package com.melrodor.smartwheelownerpoland.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 重写 BaseImageDownloader
 * 用于支持 HTTPS 和 HTTP 两种方式的请求
 */
public class AuthImageDownloader extends BaseImageDownloader {
  /**
   * Set in both constructors. If no SSL context can be obtained or initialized, construction fails
   * at getSocketFactory, so a built instance always holds a factory.
   */
  private SSLSocketFactory mSSLSocketFactory;

  /**
   * Delegates every check to the platform default verifier, which is looked up again on each
   * verify call.
   */
  final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = new HostnameVerifier() {
    public boolean verify(String hostname, SSLSession session) {
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
  };

  public AuthImageDownloader(Context context) {
    super(context);
    mSSLSocketFactory = sslContextForTrustedCertificates().getSocketFactory();
  }

  public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
    super(context, connectTimeout, readTimeout);
    mSSLSocketFactory = sslContextForTrustedCertificates().getSocketFactory();
  }

  @Override
  protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
    URL url = null;
    try {
      url = new URL(imageUri);
    } catch (MalformedURLException e) {
      throw e;
    }
    // openConnection does not connect yet, so the timeouts and HTTPS settings must all be applied
    // before getInputStream below sends the request.
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    conn.setConnectTimeout(connectTimeout);
    conn.setReadTimeout(readTimeout);
    if (conn instanceof HttpsURLConnection) {
      ((HttpsURLConnection) conn).setSSLSocketFactory(mSSLSocketFactory);
      ((HttpsURLConnection) conn).setHostnameVerifier(DEFAULT_HOSTNAME_VERIFIER);
    }
    return new BufferedInputStream(conn.getInputStream(), BUFFER_SIZE);
  }

  /**
   * Null managers passed to init select the default key manager, trust manager and SecureRandom.
   * This method returns null on NoSuchAlgorithmException and an uninitialized context on
   * KeyManagementException.
   */
  public SSLContext sslContextForTrustedCertificates() {
    SSLContext sslContext = null;
    try {
      try {
        sslContext = SSLContext.getInstance("SSL");
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        return sslContext;
      }
      sslContext.init(null, null, null);
    } catch (KeyManagementException e2) {
      e2.printStackTrace();
    }
    return sslContext;
  }

  //信任所有证书
  class miTM implements TrustManager, X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return null;
    }

    public boolean isServerTrusted(X509Certificate[] certs) {
      return true;
    }

    public boolean isClientTrusted(X509Certificate[] certs) {
      return true;
    }

  }
}
