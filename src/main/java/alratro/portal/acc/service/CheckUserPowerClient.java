/*
 * Asks the remote service through a SOAP call whether a strategy named by powerName is granted to
 * the user behind a token, and answers false when the call cannot be made.
 */
package alratro.portal.acc.service;

import alratro.portal.acc.utils.AxisUtil;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;

public class CheckUserPowerClient {
	/**
	 * 检测用户某项策略是否被授权给用户
	 * @param userToken
	 * @param powerName 权限名称
	 * @return true：用户有该项策略的权限,false:用户无该项策略的权限
	 */
	public boolean checkUserPower (String userToken,String powerName) {
		// Stays false unless invoke returns, so any caught failure looks the same to the caller as
		// a denied permission.
		boolean returnVal = false;
		try {
			Call call = AxisUtil.createCall("CheckUserPower");
			call.addParameter(AxisUtil.createQName("userToken"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("powerName"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_BOOLEAN);
			// The arguments are passed in the same order as the addParameter calls above.
			returnVal = (Boolean) call.invoke(new Object[] { userToken,powerName });
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return returnVal;
	}
}
