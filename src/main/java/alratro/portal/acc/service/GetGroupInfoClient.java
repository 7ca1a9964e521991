/*
 * Fetches a group's information as a string from the remote service, given a user token and a
 * group id, through a call built by AxisUtil.
 */
package alratro.portal.acc.service;

import alratro.portal.acc.utils.AxisUtil;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;

public class GetGroupInfoClient implements Serializable {

	private static final long serialVersionUID = 3163087103303776574L;

	/**
	 * 根据用户凭证id和组织id，得到组织的信息
	 * 
	 * @param userToken
	 * @param groupID
	 * @return 组织的信息，调用失败时返回空字符串
	 */
	public String getGroupInfo(String userToken, String groupID) {
		// Returned unchanged when any of the three exceptions below is caught; they are swallowed
		// without logging, so callers cannot tell a failed call from one that returned an empty
		// string.
		String serviceReturnField = "";
		try {
			Call call = AxisUtil.createCall("GetGroupInfo");
			call.addParameter(AxisUtil.createQName("userToken"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("groupID"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_STRING);
			serviceReturnField = (String) call
					.invoke(new Object[] { userToken, groupID });
		} catch (MalformedURLException e) {
		} catch (ServiceException e) {
		} catch (RemoteException e) {
		}
		return serviceReturnField;
	}
}
