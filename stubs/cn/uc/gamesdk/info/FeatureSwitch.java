/*
 * Stand-in for the UC game SDK (sign-in and billing service), only what ASGame calls.
 * UC游戏SDK的替身，只含ASGame调用的成员。
 */
package cn.uc.gamesdk.info;

// 功能开关
public class FeatureSwitch {
	private boolean first;
	private boolean second;

	public FeatureSwitch(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return first + "," + second;
	}
}
