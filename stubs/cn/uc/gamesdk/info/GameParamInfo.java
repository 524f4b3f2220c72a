/*
 * Stand-in for the UC game SDK (sign-in and billing service), only what ASGame calls.
 * UC游戏SDK的替身，只含ASGame调用的成员。
 */
package cn.uc.gamesdk.info;

// 游戏参数
public class GameParamInfo {
	private int cpId;
	private int gameId;
	private int serverId;
	private FeatureSwitch featureSwitch;

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
		this.featureSwitch = featureSwitch;
	}

	@Override
	public String toString() {
		return "cpId=" + cpId + " gameId=" + gameId + " serverId=" + serverId + " featureSwitch=" + featureSwitch;
	}
}
