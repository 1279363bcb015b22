/*
 * Runs a local echo server on a free port and checks the drivers against it. A UTF-8 body must
 * round-trip, and a delayed reply must time out. HTTPS must fail until the server certificate is
 * added as trusted, then succeed on both drivers. Y2Env.initial must apply a log4j file, the
 * OkHttp driver and a timeout. Tests change the static driverHttp, so each one resets it first,
 * and each stops its server afterwards.
 */
package milato.y2.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import milato.y2.Y2Env;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class Y2HttpClientTest {
	private HttpServer server;
	/**
	 * The server's handler threads read this field, hence volatile; it is set before each post to
	 * delay the reply.
	 */
	private volatile int delayMs;

	@Before
	public void resetDriver() {
		Y2HttpClient.driverHttp = "milato.y2.http.Y2HttpClient";
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	// 启动应答"got "+请求内容的服务器，返回其地址
	private String start(HttpServer s) throws IOException {
		server = s;
		server.createContext("/", ex -> {
			byte[] in = new byte[1024];
			int n = ex.getRequestBody().read(in);
			try {
				Thread.sleep(delayMs);
			} catch (InterruptedException e) {
				return;
			}
			byte[] out = ("got " + new String(in, 0, n, "UTF-8")).getBytes("UTF-8");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		// Port 0 asked the system for a free port, so the real port is read back from the bound
		// address.
		return (s instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + s.getAddress().getPort() + "/";
	}

	@Test
	public void bothDriversPostAndTimeOut() throws Exception {
		String url = start(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
		for (boolean ok : new boolean[] { false, true }) {
			Y2Env.initial(ok, 1);
			Y2HttpClient client = Y2HttpClient.create();
			assertEquals(Y2HttpClient.driverHttp, client.getClass().getName());
			delayMs = 0;
			assertEquals("got 播放<list/>", client.post(url, "播放<list/>"));
			// A 1500 ms delay must outlast the client's timeout, so an InterruptedIOException,
			// such as SocketTimeoutException, is expected.
			delayMs = 1500;
			try {
				client.post(url, "x");
				fail("no timeout with driver " + Y2HttpClient.driverHttp);
			} catch (InterruptedIOException e) {
				// SocketTimeoutException
			}
		}
	}

	@Test
	public void httpsNeedsAddedTrust() throws Exception {
		char[] pass = "secret123".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		// This key store holds the server's key and certificate under the alias "server". Only the
		// server uses it as key material, so the client starts with no trust for that certificate.
		try (InputStream is = getClass().getResourceAsStream("/server.p12")) {
			ks.load(is, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ctx));
		String url = start(https);
		File cert = File.createTempFile("server", ".der");
		cert.deleteOnExit();
		// The certificate is saved in DER form to a temporary file, which the trust call below
		// then reads.
		Files.write(cert.toPath(), ks.getCertificate("server").getEncoded());

		String[] drivers = { "milato.y2.http.Y2HttpClient", "milato.y2.http.ok.Y2OkHttpClient" };
		for (String driver : drivers) {
			Y2HttpClient.driverHttp = driver;
			// Without added trust the handshake fails, and both drivers report it as an
			// IOException.
			try {
				Y2HttpClient.create().post(url, "x");
				fail("untrusted server answered " + driver);
			} catch (IOException e) {
				// SSLHandshakeException
			}
		}
		// A single call is enough for both drivers, because both read the same static TLS context.
		Y2Env.addSecureTrust(url, cert.getPath());
		for (String driver : drivers) {
			Y2HttpClient.driverHttp = driver;
			assertEquals("got y", Y2HttpClient.create().post(url, "y"));
		}
	}

	@Test
	public void initialAppliesLog4jFileDriverAndTimeout() throws Exception {
		File props = File.createTempFile("log4j", ".properties");
		props.deleteOnExit();
		Files.write(props.toPath(), "log4j.rootLogger=WARN\n".getBytes("UTF-8"));
		// The three-argument form takes the log4j file, the driver flag and the timeout in
		// seconds, as the assertions below confirm.
		Y2Env.initial(props.getPath(), true, 7);
		assertEquals(Level.WARN, Logger.getRootLogger().getLevel());
		assertEquals("milato.y2.http.ok.Y2OkHttpClient", Y2HttpClient.driverHttp);
		assertEquals(7, Y2HttpClient.TIMEOUT_SEC);
	}
}
