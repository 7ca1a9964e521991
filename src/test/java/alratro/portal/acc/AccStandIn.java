/*
 * Starts stubs/AccStub.java in a separate JVM, using the same configuration path the application
 * reads, and waits until its endpoint accepts TCP connections. stop ends that process. Callers
 * must call start before stop.
 */
package alratro.portal.acc;

import alratro.portal.acc.common.configuration.ConfigurationHelper;
import alratro.portal.acc.utils.AxisUtil;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;

/**
 * 测试用：按 Test.main 的方式指定配置文件，启动 stubs/ 中的 ACC 替身服务，测试结束后停止
 */
public class AccStandIn {
	private static Process process;

	public static void start() throws Exception {
		ConfigurationHelper.setBasePath2ClassPath();
		ConfigurationHelper.setAccFilePath("/WebContent/WEB-INF/classes/accFilePath.properties");
		URL endpoint = new URL(AxisUtil.getEndpoint());
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AccStub.java")
				.inheritIO().start();
		// Tries up to 150 connections with a 200 ms sleep after each failure, about 30 seconds of
		// waiting, and then gives up with the exception below.
		for (int i = 0; i < 150; i++) {
			try {
				new Socket(endpoint.getHost(), endpoint.getPort()).close();
				return;
			} catch (IOException e) {
				Thread.sleep(200);
			}
		}
		throw new IllegalStateException("ACC 替身服务未能启动");
	}

	/**
	 * Uses the process saved by start, so calling this without a successful start leaves process
	 * null and fails.
	 */
	public static void stop() throws InterruptedException {
		process.destroy();
		process.waitFor();
	}
}
