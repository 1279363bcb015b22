/*
 * Posts a body as UTF-8 XML over HTTP or HTTPS and returns the response text. When
 * Y2Env.PRINT_JSON is set, it logs the request and the answer. create instantiates whatever class
 * driverHttp names, so a subclass only overrides send to swap the transport. TIMEOUT_SEC,
 * sslContext and trustManager are static, so they are shared by every instance and every driver.
 * Y2HttpEnv.addTrust fills sslContext and trustManager.
 */
package milato.y2.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import milato.y2.Y2Env;

import org.apache.log4j.Logger;

/**
 * HTTP客户端，默认驱动，基于HttpURLConnection.
 * 
 *
 */
public class Y2HttpClient {
	/**
	 * HTTP驱动实现类名
	 */
	public static String driverHttp="milato.y2.http.Y2HttpClient";
	/**
	 * HTTP网络超时，单位：秒
	 */
	public static int TIMEOUT_SEC=10;
	
	//由Y2HttpEnv.addTrust设定，未添加证书时为null
	protected static X509TrustManager trustManager;
	/**
	 * While this is null, HTTPS connections keep the platform's default socket factory and default
	 * trust.
	 */
	protected static SSLContext sslContext;
	
	/**
	 * 按driverHttp创建HTTP客户端
	 * @return HTTP客户端
	 */
	public static Y2HttpClient create() throws ReflectiveOperationException {
		// The named class must extend Y2HttpClient and have an accessible no-argument constructor;
		// otherwise this throws a ReflectiveOperationException or a ClassCastException.
		return (Y2HttpClient)Class.forName(driverHttp).getDeclaredConstructor().newInstance();
	}
	
	/**
	 * 以UTF-8提交内容
	 * @param url 地址
	 * @param content 提交的内容
	 * @return 应答内容
	 */
	public String post(String url,String content) throws IOException {
		Logger log = Logger.getLogger(getClass());
		if(Y2Env.PRINT_JSON) {
			log.info("send: "+content);
		}
		String answer=send(url, content.getBytes(StandardCharsets.UTF_8));
		if(Y2Env.PRINT_JSON) {
			log.info("receive: "+answer);
		}
		return answer;
	}
	
	//提交数据并读取应答，应答不是2xx时抛出IOException
	protected String send(String url,byte[] body) throws IOException {
		HttpURLConnection conn=(HttpURLConnection)new URL(url).openConnection();
		if(sslContext!=null && conn instanceof HttpsURLConnection) {
			((HttpsURLConnection)conn).setSSLSocketFactory(sslContext.getSocketFactory());
		}
		conn.setConnectTimeout(TIMEOUT_SEC*1000);
		conn.setReadTimeout(TIMEOUT_SEC*1000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/xml; charset=utf-8");
		try(OutputStream os=conn.getOutputStream()) {
			os.write(body);
		}
		int code=conn.getResponseCode();
		// Only 2xx counts as success; a 404, for example, throws here before any response body is
		// read.
		if(code<200 || code>=300) {
			throw new IOException("HTTP status "+code+" from "+url);
		}
		try(InputStream is=conn.getInputStream()) {
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			byte[] buf=new byte[4096];
			for(int n;(n=is.read(buf))>0;) {
				bos.write(buf, 0, n);
			}
			return bos.toString("UTF-8");
		}
	}
}
