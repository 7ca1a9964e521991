/*
 * Asks the remote service to replace a user's password by sending the login name, the old password
 * and the new password, and returns the service's boolean answer.
 */
package alratro.portal.acc.service;

import alratro.portal.acc.utils.AxisUtil;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;

public class ModifyUserPasswordClient {
	/*
	 * 修改用户密码
	 */
	public boolean modifyUserPassword(String userLogin, String oldPwd,String newPwd) throws RemoteException {
		// Stays false when a ServiceException or MalformedURLException is caught and printed; a
		// RemoteException is not caught and propagates through the throws clause.
		boolean returnVal = false;
		try {
			Call call = AxisUtil.createCall("ModifyUserPassword");
			call.addParameter(AxisUtil.createQName("userLogin"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("oldPwd"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("newPwd"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_BOOLEAN);
			// The argument order must match the three addParameter calls above.
			returnVal = (Boolean) call.invoke(new Object[] { userLogin,oldPwd,newPwd });
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return returnVal;
	}
}
