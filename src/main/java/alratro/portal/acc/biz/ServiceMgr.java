/*
 * Wraps a set of remote service clients behind one lazily created shared instance and passes
 * login, logout, password, profile and permission calls through to them. The user, group and
 * strategy lookups each receive an XML string, parse it with dom4j, and copy child elements onto
 * bean properties through a per-call map from element name to property name. getUserInfo chains
 * the other two: after filling the user, it uses the parsed group ID and user ID with the same
 * token to attach the group and the strategy list. Parse and reflection failures are logged at
 * debug level and are not thrown.
 */
package alratro.portal.acc.biz;

import alratro.portal.acc.bean.GroupInfo;
import alratro.portal.acc.bean.StrategyInfo;
import alratro.portal.acc.bean.User;
import alratro.portal.acc.service.CheckUserPowerClient;
import alratro.portal.acc.service.GetGroupInfoClient;
import alratro.portal.acc.service.GetUserInfoClient;
import alratro.portal.acc.service.GetUserStratageListClient;
import alratro.portal.acc.service.LogOutClient;
import alratro.portal.acc.service.LoginClient;
import alratro.portal.acc.service.ModifyUserInfoClient;
import alratro.portal.acc.service.ModifyUserPasswordClient;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ServiceMgr {
	/**
	 * Each client is created along with the manager and kept for its lifetime, and every
	 * forwarding method below reuses the same object.
	 */
	private LoginClient loginClient = new LoginClient();
	private CheckUserPowerClient checkUserPowerClient = new CheckUserPowerClient();
	private GetUserInfoClient getUserInfoClient = new GetUserInfoClient();
	private LogOutClient logOutClient = new LogOutClient();
	private ModifyUserPasswordClient modifyUserPasswordClient = new ModifyUserPasswordClient();
	private ModifyUserInfoClient modifyUserInfoClient = new ModifyUserInfoClient();
	private GetGroupInfoClient getGroupInfoClient = new GetGroupInfoClient();
	private GetUserStratageListClient getUserStratageListClient = new GetUserStratageListClient();
	
	private static ServiceMgr instance = null;

	public String login(String username, String password) throws RemoteException {
		// Pure pass-through; a RemoteException from the client reaches the caller unchanged.
		return loginClient.login(username, password);
	}
	
	public void logOut(String userToken) {
		logOutClient.logOut(userToken);		
	}
	
	public boolean modifyUserPassword(String userLogin, String oldPwd, String newPwd) throws RemoteException {
		return modifyUserPasswordClient.modifyUserPassword(userLogin, oldPwd, newPwd);
	}
	
	public boolean checkUserPower(String userToken, String powerName) {
		return checkUserPowerClient.checkUserPower(userToken, powerName);
	}

	public boolean ModifyUserInfo(String userLogin, String userName,String userDescription) {
		
		return modifyUserInfoClient.modifyUserInfo(userLogin,userName,userDescription);
	}

	public boolean modifyDetailUserInfo(String userLogin, String userEmail,String userMobilePhone,String userOfficePhone) {
		
		return modifyUserInfoClient.modifyDetailUserInfo(userLogin,userEmail,userMobilePhone,userOfficePhone);
	}
	
	public User getUserInfo(String userToken){
		User user = null;
		// A null reply skips parsing, and null is returned.
		String result = getUserInfoClient.getUserInfo(userToken);
		if (result != null) {
			try {
				Document doc = DocumentHelper.parseText(result);
				// A reply with no UserInfo element at any depth means no user, so null is returned
				// before any bean is created.
				if (doc.selectSingleNode("//UserInfo") == null) {
					return null;
				}
				user = new User();
				// Maps XML element names to User property names; for example, an element
				// <Login>abc</Login> sets the property login to "abc".
				Map<String, String> fhm = new HashMap<String, String>();
				fhm.put("ID", "userId");
				fhm.put("GroupID", "groupId");
				fhm.put("Login", "login");
				fhm.put("Password", "password");
				fhm.put("IsSystem", "isSystem");
				fhm.put("Name", "name");
				fhm.put("Description", "description");
				fhm.put("EMail", "email");
				fhm.put("OfficePhone", "officePhone");
				fhm.put("MobilePhone", "mobilePhone");
				fhm.put("LastUpdateTime", "lastUpdateTime");
				fhm.put("DataState", "dataState");
				fhm.put("ShowOrder", "showOrder");				
				// Only the direct children of the first UserInfo element are copied, each as its
				// string text, and BeanUtils converts that text to the property's type.
				for (Iterator<Element> iter = ((Element)doc.selectSingleNode("//UserInfo")).elementIterator(); iter.hasNext();) {
					Element el = iter.next();
					BeanUtils.setProperty(user, fhm.get(el.getName()), el.getStringValue());
				}
				// This runs only after the loop because it needs groupId and userId as just
				// parsed; both lookups reuse the caller's token and make further remote calls.
				user.setGroupInfo(getGroupInfo(userToken, user.getGroupId()));
				user.setStrategyInfos(getUserStratageList(userToken, user.getUserId()));
			} catch (DocumentException ex) {
				logger.debug(ex);
			} catch (IllegalAccessException e) {
				logger.debug(e);
			} catch (InvocationTargetException e) {
				logger.debug(e);
			}		
		}
		return user;
	}
	
	public GroupInfo getGroupInfo(String userToken, String groupId)  {
		GroupInfo groupInfo = null;
		String result = getGroupInfoClient.getGroupInfo(userToken, groupId);
		if (result != null) {
			try {
				Document doc = DocumentHelper.parseText(result);
				// As in getUserInfo, a reply with no GroupInfo element returns null, and a copy
				// failure returns the partly filled bean.
				if (doc.selectSingleNode("//GroupInfo") == null) {
					return null;
				}
				groupInfo = new GroupInfo();
				Map<String, String> fhm = new HashMap<String, String>();
				fhm.put("ID", "groupId");
				fhm.put("ParentID", "parentID");
				fhm.put("Name", "name");
				fhm.put("Description", "description");
				fhm.put("Code", "code");
				fhm.put("AreaID", "areaID");
				fhm.put("RegisterGroupID", "registerGroupID");
				fhm.put("LastUpdateTime", "lastUpdateTime");
				fhm.put("DataState", "dataState");
				fhm.put("ShowOrder", "showOrder");				
				for (Iterator<Element> iter = ((Element)doc.selectSingleNode("//GroupInfo")).elementIterator(); iter.hasNext();) {
					Element el = iter.next();
					BeanUtils.setProperty(groupInfo, fhm.get(el.getName()), el.getStringValue());
				}
			} catch (DocumentException ex) {
				logger.debug(ex);
			} catch (IllegalAccessException e) {
				logger.debug(e);
			} catch (InvocationTargetException e) {
				logger.debug(e);
			}		
		}
		return groupInfo;
	}
	public List<StrategyInfo> getUserStratageList(String userToken, String userId) {
		// The list starts empty and is returned after a null reply or a caught error, so this
		// method returns a list, not null.
		List<StrategyInfo> list = new ArrayList<StrategyInfo>();
		String result = getUserStratageListClient.getUserStratageList(userToken, userId);
		if (result != null) {
			try {
				Document doc = DocumentHelper.parseText(result);
				StrategyInfo strategyInfo;
				Map<String, String> fhm = new HashMap<String, String>();
				fhm.put("ID", "id");
				fhm.put("Name", "name");
				fhm.put("Description", "description");
				fhm.put("Type", "type");
				fhm.put("LastUpdateTime", "lastUpdateTime");
				fhm.put("DataState", "dataState");
				fhm.put("ShowOrder", "showOrder");				
				// Every StrategyInfo element anywhere in the document becomes one bean, in
				// document order; for example, two such elements give a list of size two.
				for (Iterator<Element> iter = doc.selectNodes("//StrategyInfo").iterator(); iter.hasNext();) {
					strategyInfo = new StrategyInfo();
					for (Iterator<Element> subIter = iter.next().elementIterator(); subIter.hasNext();) {
						Element el = subIter.next();
						BeanUtils.setProperty(strategyInfo, fhm.get(el.getName()), el.getStringValue());
					}
					// A bean is added even when it has no child elements, with none of its
					// properties set by this loop.
					list.add(strategyInfo);
				}
			} catch (DocumentException ex) {
				logger.debug(ex);
			} catch (IllegalAccessException e) {
				logger.debug(e);
			} catch (InvocationTargetException e) {
				logger.debug(e);
			}		
		}
		return list;
	}

	// 能取到用户信息即视为已登录
	public boolean isLogin(String userToken){
		try {
			// Only an exception from the remote call marks the token as not logged in; the
			// returned text is not examined.
			getUserInfoClient.getUserInfo(userToken);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	private static final Logger logger = Logger.getLogger(ServiceMgr.class);
	
	public static ServiceMgr getInstance()
	{
		// Creation is double-checked and guarded by the static logger used as the lock; the inner
		// check stops a thread that waited on the lock from building a second instance.
		if(instance == null)
		{
			synchronized(logger)
			{
				if(instance == null)
				{
					instance = new ServiceMgr();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Private, so getInstance is the only way to obtain a manager.
	 */
	private ServiceMgr()
	{
		
	}
}
