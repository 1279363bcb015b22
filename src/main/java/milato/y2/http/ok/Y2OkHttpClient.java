/*
 * Replaces Y2HttpClient's transport with OkHttp. It builds a fresh client for each request,
 * applying TIMEOUT_SEC to connect, read and write, and applying the shared TLS context once one
 * has been added.
 */
package milato.y2.http.ok;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import milato.y2.http.Y2HttpClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP客户端，OkHttp驱动，用于安卓环境.
 * 
 *
 */
public class Y2OkHttpClient extends Y2HttpClient {
	@Override
	protected String send(String url,byte[] body) throws IOException {
		OkHttpClient.Builder builder=new OkHttpClient.Builder()
				.connectTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
				.readTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
				.writeTimeout(TIMEOUT_SEC, TimeUnit.SECONDS);
		if(sslContext!=null) {
			builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
		}
		Request request=new Request.Builder().url(url)
				.post(RequestBody.create(MediaType.get("application/xml; charset=utf-8"), body))
				.build();
		try(Response response=builder.build().newCall(request).execute()) {
			// isSuccessful means a status from 200 to 299, the same range the base driver accepts.
			if(!response.isSuccessful()) {
				throw new IOException("HTTP status "+response.code()+" from "+url);
			}
			return response.body().string();
		}
	}
}
