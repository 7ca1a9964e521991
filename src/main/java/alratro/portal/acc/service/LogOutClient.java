/*
 * Ends a user's session on the remote service by sending the login token in a LogOut SOAP call.
 */
package alratro.portal.acc.service;

import alratro.portal.acc.utils.AxisUtil;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;

public class LogOutClient {
	/**
	 * 根据用户的userToken进行退出系统操作
	 * 
	 * @param userToken
	 *            登录成功所返回的凭证信息
	 */
	public void logOut(String userToken) {
		try {
			Call call = AxisUtil.createCall("LogOut");
			call.addParameter(AxisUtil.createQName("userToken"),
					XMLType.XSD_STRING, ParameterMode.IN);
			// No return type is set and the reply is discarded; failures are only printed, so the
			// caller never learns whether logout succeeded.
			call.invoke(new Object[] { userToken });
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
