/*
 * Keeps one growing key store of trusted server certificates. After each addition it rebuilds a
 * TLS context that trusts only the certificates in that store, then publishes the context and its
 * trust manager into Y2HttpClient's shared static fields, where both drivers read them.
 */
package milato.y2.http;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS信任证书环境.
 * 
 *
 */
public final class Y2HttpEnv {
	//已添加的服务器证书
	private static KeyStore trustStore;
	
	private Y2HttpEnv() {
	}
	
	/**
	 * 添加一个信任的服务器证书(X.509，PEM或DER)，两种驱动都使用
	 * @param url 服务器地址，作为证书别名
	 * @param file 证书文件
	 */
	public static synchronized void addTrust(String url,String file) throws Exception {
		// The store is created empty on the first call; load(null, null) must run before entries
		// can be set.
		if(trustStore==null) {
			trustStore=KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
		}
		try(InputStream is=new FileInputStream(file)) {
			// The url is the alias, so adding the same url again replaces its earlier certificate.
			trustStore.setCertificateEntry(url, CertificateFactory.getInstance("X.509").generateCertificate(is));
		}
		TrustManagerFactory tmf=TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trustStore);
		X509TrustManager tm=(X509TrustManager)tmf.getTrustManagers()[0];
		SSLContext ctx=SSLContext.getInstance("TLS");
		ctx.init(null, new TrustManager[]{tm}, null);
		Y2HttpClient.trustManager=tm;
		Y2HttpClient.sslContext=ctx;
	}
}
