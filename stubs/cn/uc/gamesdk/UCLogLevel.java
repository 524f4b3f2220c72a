/*
 * Stand-in for the UC game SDK (sign-in and billing service), only what ASGame calls.
 * UC游戏SDK的替身，只含ASGame调用的成员。
 */
package cn.uc.gamesdk;

public enum UCLogLevel {
	ERROR
}
