/*
 * Public-field share content whose three strings start empty rather than null, with imgId at 0.
 */
package com.velralio.entity.myelong;

public class ShareUrlText {
	public String title = "";
	public String desc = "";
	public String link = "";
	public int imgId;
}
