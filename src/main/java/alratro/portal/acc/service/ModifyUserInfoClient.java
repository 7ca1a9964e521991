/*
 * Updates a user's account data on the remote service through two SOAP operations, one for the
 * display name and description and one for email and phone numbers. Each method builds a fresh
 * call from AxisUtil, declares its string parameters and expects a boolean reply. Failures are
 * swallowed and read as false.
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

public class ModifyUserInfoClient implements Serializable {

	private static final long serialVersionUID = -3095111028595971745L;

	/**
	 * 修改用户信息
	 * 
	 * @param userLogin 用户名
	 * @param userName 用户显示名
	 * @param userDescription 用户描述,空字符串按null传递
	 * @return true:修改成功;false:修改失败
	 */
	public boolean modifyUserInfo(String userLogin, String userName,String userDescription) {
		// Stays false if any exception is caught, so a failed call and a refused change look the
		// same to the caller.
		boolean returnVal = false;
		try {
			Call call = AxisUtil.createCall("ModifyUserInfo");
			call.addParameter(AxisUtil.createQName("userLogin"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("userName"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("userDescription"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_BOOLEAN);
			// Values are passed in the order the parameters were added; an empty description is
			// sent as null, so the service receives an empty string and null identically.
			returnVal = (Boolean) call.invoke(new Object[] { userLogin,
					userName, "".equals(userDescription) ? null : userDescription });
		} catch (MalformedURLException e) {
		} catch (ServiceException e) {
		} catch (RemoteException e) {
		}
		return returnVal;
	}

	/**
	 * 修改用户详细信息
	 * 
	 * @param userLogin    用户名
	 * @param userEmail      用户邮箱
	 * @param userMobilePhone 用户移动电话
	 * @param userOfficePhone 用户办公电话
	 * @return true：修改成功;false:修改失败
	 */
	public boolean modifyDetailUserInfo(String userLogin, String userEmail,
			String userMobilePhone, String userOfficePhone) {
		boolean returnVal = false;
		try {
			Call call = AxisUtil.createCall("ModifyDetailUserInfo");
			call.addParameter(AxisUtil.createQName("userLogin"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("userEmail"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("userMobilePhone"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(AxisUtil.createQName("userOfficePhone"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_BOOLEAN);
			// Each optional field maps an empty string to null in the same way, e.g. a filled
			// email with an empty mobile phone sends the email and a null mobile phone; userLogin
			// is passed as given.
			returnVal = (Boolean) call.invoke(new Object[] { userLogin,
					"".equals(userEmail) ? null : userEmail, "".equals(userMobilePhone) ? null : userMobilePhone,
					"".equals(userOfficePhone) ? null : userOfficePhone });
		} catch (MalformedURLException e) {
		} catch (ServiceException e) {
		} catch (RemoteException e) {
		}
		return returnVal;
	}
}
