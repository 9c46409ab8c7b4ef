/*
 * Immutable row of five strings, fixed in the constructor and read through getters named Get plus
 * the field name; there are no setters.
 */
package com.veltazo.app.lvyou;

/**
 * 附近的人列表的一行
 */
public class lvImgAndTitle {
	private String id;
	private String img;
	private String name;
	private String title;
	private String gps;

	public lvImgAndTitle(String id, String img, String name, String title, String gps) {
		this.id = id;
		this.img = img;
		this.name = name;
		this.title = title;
		this.gps = gps;
	}

	public String Getid() {
		return id;
	}

	public String Getimg() {
		return img;
	}

	public String Getname() {
		return name;
	}

	public String Gettitle() {
		return title;
	}

	public String Getgps() {
		return gps;
	}
}
