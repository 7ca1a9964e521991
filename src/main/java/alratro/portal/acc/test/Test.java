/*
 * Runs one manual round trip against the service: log in, read the user's details, list the user's
 * strategies, then log out with the same token.
 */
package alratro.portal.acc.test;

import alratro.portal.acc.bean.User;
import alratro.portal.acc.biz.ServiceMgr;
import alratro.portal.acc.common.configuration.ConfigurationHelper;

import java.rmi.RemoteException;

public class Test {
	private static ServiceMgr serviceMgr = ServiceMgr.getInstance();
	
	public static void main(String[] args) throws RemoteException {
		// The paths are set first because AxisUtil reads its namespace and endpoint from
		// ConfigurationHelper only once, when that class is first initialized.
		ConfigurationHelper.setBasePath2ClassPath();
		ConfigurationHelper
				.setAccFilePath("/WebContent/WEB-INF/classes/accFilePath.properties");
		String userToken = login();
		User user = serviceMgr.getUserInfo(userToken);
		serviceMgr.getUserStratageList(userToken, user.getUserId());
		logOut(userToken);
	}
	
	/**
	 * 使用测试帐号登陆
	 * 
	 * @return 若帐号密码正确，返回userToken，否则返回null
	 */
	private static String login() throws RemoteException{
		return serviceMgr.login("demo_user","<password>");
	}
	
	private static void logOut(String userToken){
		serviceMgr.logOut(userToken);
	}
}
