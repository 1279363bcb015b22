/*
 * Sets process-wide static settings for the library: it can load a log4j properties file, switch
 * the HTTP driver class name to the OkHttp implementation on Android, set the HTTP timeout in
 * seconds, and then log version details. The overloads taking a log4j file configure logging first
 * and then delegate to the boolean overloads. This lets the version log use that configuration.
 */
package milato.y2;

import java.io.InputStream;
import java.util.Properties;

import milato.y2.http.Y2HttpClient;
import milato.y2.http.Y2HttpEnv;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Y2环境.
 * 
 *
 */
public final class Y2Env {
	public static final String VER_INFO="0.2.200408A";
	public static boolean SIMULATION=false;	
	//是否输出XML/JSON字符串
	public static boolean PRINT_JSON=true;
	
	/**
	 * 初始化环境变量.
	 * 
	 * 会根据环境设定合适的HTTP驱动实现类
	 */
	public static void initial() {
		// Android runtimes report "The Android Project" as the Java specification vendor, so this
		// picks the OkHttp driver there.
		boolean androidOrJ8 = "The Android Project".equalsIgnoreCase(System.getProperty("java.specification.vendor"));
		initial(androidOrJ8);
	}
	
	/**
	 * 初始化环境变量.
	 * 
	 * @param androidOrJ8 是否是安卓环境，如果是安卓环境，使用OkHttp驱动实现
	 */
	public static void initial(boolean androidOrJ8) {
		if(androidOrJ8) {
			// Only the driver class name is stored here; passing false leaves whatever driver was
			// already set.
			Y2HttpClient.driverHttp = "milato.y2.http.ok.Y2OkHttpClient";
		}
		
		printVersion();
	}
	
	/**
	 * 
	 * @param androidOrJ8 是否是安卓环境，如果是安卓环境，使用OkHttp驱动实现
	 * @param httpTimeout 正整数数字，表示http网络超时设置，单位：秒
	 */
	public static void initial(boolean androidOrJ8, int httpTimeout) {
		if(androidOrJ8) {
			Y2HttpClient.driverHttp = "milato.y2.http.ok.Y2OkHttpClient";
		}
		// The timeout is stored as given; this method does no range check.
		Y2HttpClient.TIMEOUT_SEC=httpTimeout;
		
		printVersion();
	}
	
	public static void initial(String log4jFile) {
		PropertyConfigurator.configure(log4jFile);
		initial();
	}
	
	/**
	 * 
	 * @param log4jFile log4j的属性文件放置位置
	 * @param httpTimeout 正整数数字，表示http网络超时设置，单位：秒
	 */
	public static void initial(String log4jFile, int httpTimeout) {
		PropertyConfigurator.configure(log4jFile);
		initial();
		Y2HttpClient.TIMEOUT_SEC=httpTimeout;
	}
	
	public static void initial(String log4jFile, boolean androidOrJ8) {
		PropertyConfigurator.configure(log4jFile);
		initial(androidOrJ8);
	}
	
	public static void initial(String log4jFile, boolean androidOrJ8, int httpTimeout) {
		PropertyConfigurator.configure(log4jFile);
		initial(androidOrJ8);
		Y2HttpClient.TIMEOUT_SEC=httpTimeout;
	}

	private Y2Env() {
	}
	
	private static void printVersion() {
		Logger log = Logger.getLogger(Y2Env.class);
		String gav="META-INF/maven/com.milato.y2/y2/pom.properties";
		InputStream is = Y2Env.class.getClassLoader().getResourceAsStream(gav);
		// When pom.properties is not on the classpath, nothing is logged, not even the API version
		// or driver.
		if(is!=null) {
			// Closes the stream on every path; load or read failures are logged rather than
			// thrown.
			try(InputStream in=is) {
				Properties p=new Properties();
				p.load(in);
				log.info("POM.groupId:    "+p.get("groupId"));
				log.info("POM.artifactId: "+p.get("artifactId"));
				log.info("POM.version:    "+p.get("version"));
				log.info("API.version:    "+VER_INFO);
				log.info("HTTP.driver:    "+Y2HttpClient.driverHttp);
			}catch(Exception e) {
				log.error("failed to print version info", e);
			}
		}
	}
	
	//配置SSL证书，如果是https，不配置无法验证
	public static void addSecureTrust(String url,String file)throws Exception{
		Y2HttpEnv.addTrust(url, file);
	}
}
