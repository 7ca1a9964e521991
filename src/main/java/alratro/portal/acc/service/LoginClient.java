/*
 * Sends an account name and password to the remote Login operation and returns the token string it
 * replies with, which the other clients then take as userToken.
 */
package alratro.portal.acc.service;

import alratro.portal.acc.utils.AxisUtil;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;

public class LoginClient {
	/**
	 * 用户登陆，
	 * 
	 * @param username 登录帐号
	 * @param password
	 *            登陆密码
	 * @return 若帐号密码正确，返回userToken，否则返回null
	 */
	public String login(String username, String password) throws RemoteException {
		// Kept as the empty string when a ServiceException or MalformedURLException is caught; a
		// RemoteException is not caught and reaches the caller through the throws clause.
		String result = "";
		try {
			// 创建调用序列,接口名称
			Call call = AxisUtil.createCall("Login");
			call.addParameter(AxisUtil.createQName("userLogin"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("userPwd"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_STRING);
			// 调用服务
			result = (String) call.invoke(new Object[] { username, password });
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return result;
	}
}
