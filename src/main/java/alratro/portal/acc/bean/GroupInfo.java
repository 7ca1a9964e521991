/*
 * Holds one organisation record with every attribute kept as a String, including the IDs, last
 * update time, data state and display order. It has no logic, so nothing is parsed or checked and
 * each field stays null until its setter is called. User carries one of these as its group
 * details.
 */
package alratro.portal.acc.bean;

/**
 * 组织信息
 */
public class GroupInfo {
	private String groupId;
	private String parentID;
	private String name;
	private String description;
	private String code;
	private String areaID;
	private String registerGroupID;
	private String lastUpdateTime;
	private String dataState;
	/**
	 * Kept as text, so comparing two values as Strings orders "10" before "9"; anything sorting on
	 * it has to parse it first.
	 */
	private String showOrder;

	public String getGroupId() { return groupId; }
	public void setGroupId(String groupId) { this.groupId = groupId; }
	public String getParentID() { return parentID; }
	public void setParentID(String parentID) { this.parentID = parentID; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getAreaID() { return areaID; }
	public void setAreaID(String areaID) { this.areaID = areaID; }
	public String getRegisterGroupID() { return registerGroupID; }
	public void setRegisterGroupID(String registerGroupID) { this.registerGroupID = registerGroupID; }
	public String getLastUpdateTime() { return lastUpdateTime; }
	public void setLastUpdateTime(String lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
	public String getDataState() { return dataState; }
	public void setDataState(String dataState) { this.dataState = dataState; }
	public String getShowOrder() { return showOrder; }
	public void setShowOrder(String showOrder) { this.showOrder = showOrder; }
}
