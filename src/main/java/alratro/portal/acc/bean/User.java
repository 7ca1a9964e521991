/*
 * Holds one user's account record as String fields, plus the user's group as a GroupInfo and the
 * user's strategies as a list of StrategyInfo. Nothing here parses, validates or links the values:
 * setters store what they are given and getters return it, null until set. ServiceMgrTest reads
 * the login, system flag, email, phones, group and strategies back from this object after
 * ServiceMgr.getUserInfo.
 */
package alratro.portal.acc.bean;

import java.util.List;

/**
 * 用户信息
 */
public class User {
	private String userId;
	private String groupId;
	private String login;
	private String password;
	/**
	 * A String flag, not a boolean: the tests expect "0" for an ordinary user, so compare it as
	 * text.
	 */
	private String isSystem;
	private String name;
	private String description;
	private String email;
	private String officePhone;
	private String mobilePhone;
	private String lastUpdateTime;
	private String dataState;
	private String showOrder;
	/**
	 * Set independently of groupId above, and nothing in this class keeps the two IDs in
	 * agreement.
	 */
	private GroupInfo groupInfo;
	/**
	 * The setter stores the caller's list itself and the getter hands that same list back, so
	 * changes made through either reference are seen by both.
	 */
	private List<StrategyInfo> strategyInfos;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getGroupId() { return groupId; }
	public void setGroupId(String groupId) { this.groupId = groupId; }
	public String getLogin() { return login; }
	public void setLogin(String login) { this.login = login; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getIsSystem() { return isSystem; }
	public void setIsSystem(String isSystem) { this.isSystem = isSystem; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getOfficePhone() { return officePhone; }
	public void setOfficePhone(String officePhone) { this.officePhone = officePhone; }
	public String getMobilePhone() { return mobilePhone; }
	public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
	public String getLastUpdateTime() { return lastUpdateTime; }
	public void setLastUpdateTime(String lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
	public String getDataState() { return dataState; }
	public void setDataState(String dataState) { this.dataState = dataState; }
	public String getShowOrder() { return showOrder; }
	public void setShowOrder(String showOrder) { this.showOrder = showOrder; }
	public GroupInfo getGroupInfo() { return groupInfo; }
	public void setGroupInfo(GroupInfo groupInfo) { this.groupInfo = groupInfo; }
	public List<StrategyInfo> getStrategyInfos() { return strategyInfos; }
	public void setStrategyInfos(List<StrategyInfo> strategyInfos) { this.strategyInfos = strategyInfos; }
}
