/*
 * Calls the remote GetUserStratageList operation with userToken and userID and returns its string
 * reply, or the initial empty string when the call fails.
 */
package alratro.portal.acc.service;

import alratro.portal.acc.utils.AxisUtil;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;

public class GetUserStratageListClient {
	/**
	 * 根据用户凭证id和用户id，得到用户的策略列表
	 * 
	 * @param userToken
	 * @param userID
	 * @return 用户的策略列表，调用失败时返回空字符串
	 */
	public String getUserStratageList(String userToken, String userID) {
		String serviceReturnField = "";
		try {
			Call call = AxisUtil.createCall("GetUserStratageList");
			call.addParameter(AxisUtil.createQName("userToken"),
					XMLType.XSD_STRING, ParameterMode.IN);
			// Parameters are declared in the order userToken, userID, and the invoke array below
			// must pass the values in that same order.
			call.addParameter(AxisUtil.createQName("userID"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_STRING);
			serviceReturnField = (String) call
					.invoke(new Object[] { userToken, userID });
		} catch (MalformedURLException e) {
		} catch (ServiceException e) {
		} catch (RemoteException e) {
		}
		// Each of the three caught exceptions leaves the initial "" in place, so this method never
		// throws those failures and the caller gets "" instead.
		return serviceReturnField;
	}
}
