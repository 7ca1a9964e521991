/*
 * Holds one strategy record as plain String fields with no parsing or checks, and each field is
 * null until set. User keeps a list of these.
 */
package alratro.portal.acc.bean;

/**
 * 策略信息
 */
public class StrategyInfo {
	private String id;
	/**
	 * ServiceMgrTest reads a name such as portal.edit from here, and in stubs/AccStub.java
	 * CheckUserPower matches the requested power name against a strategy's Name.
	 */
	private String name;
	private String description;
	private String type;
	private String lastUpdateTime;
	private String dataState;
	private String showOrder;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getLastUpdateTime() { return lastUpdateTime; }
	public void setLastUpdateTime(String lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
	public String getDataState() { return dataState; }
	public void setDataState(String dataState) { this.dataState = dataState; }
	public String getShowOrder() { return showOrder; }
	public void setShowOrder(String showOrder) { this.showOrder = showOrder; }
}
