/*
 * Calls the remote GetUserInfo operation with one string parameter, userToken, and returns the
 * string reply as is. Checked failures while building or sending the call come out as
 * IllegalStateException.
 */
package alratro.portal.acc.service;

import alratro.portal.acc.utils.AxisUtil;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;

public class GetUserInfoClient {
	/**
	 * 根据用户凭证id，得到用户的信息
	 * 
	 * @param userToken
	 *            登录成功所返回的凭证信息
	 * @return 用户的信息
	 * @throws IllegalStateException 凭证无效或无法调用服务时抛出（ServiceMgr.isLogin 据此判断未登录）
	 */
	public String getUserInfo(String userToken) {
		try {
			Call call = AxisUtil.createCall("GetUserInfo");
			call.addParameter(AxisUtil.createQName("userToken"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_STRING);
			// The reply is cast to String without a check, so a reply of another type fails with
			// ClassCastException, which the catches below do not wrap.
			return (String) call.invoke(new Object[] { userToken });
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		} catch (ServiceException e) {
			throw new IllegalStateException(e);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}
}
