/*
 * Stand-in for the UC game SDK (sign-in and billing service), only what ASGame calls.
 * UC游戏SDK的替身，只含ASGame调用的成员。
 */
package cn.uc.gamesdk.info;

// 支付信息
public class PaymentInfo {
	private String customInfo;
	private int serverId;
	private String roleId;
	private String roleName;
	private String notifyUrl;
	private float amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "customInfo=" + customInfo + " serverId=" + serverId + " roleId=" + roleId + " roleName=" + roleName
				+ " notifyUrl=" + notifyUrl + " amount=" + amount;
	}
}
