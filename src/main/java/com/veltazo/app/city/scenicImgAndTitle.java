/*
 * One immutable scenic list row: seven strings set by the constructor and read back through
 * getters, with no parsing or checks.
 */
package com.veltazo.app.city;

/**
 * 景区列表的一行
 */
public class scenicImgAndTitle {
	private String id;
	private String img;
	private String title;
	private String summary;
	private String smoney;
	private String juli;
	private String oldmoney;

	/**
	 * Argument order matters: price is stored as smoney, distance as juli and oldPrice as
	 * oldmoney; scenicAdapter prefixes the prices with ￥ and appends km to a non-empty distance.
	 */
	public scenicImgAndTitle(String id, String img, String title, String summary, String price, String distance,
			String oldPrice) {
		this.id = id;
		this.img = img;
		this.title = title;
		this.summary = summary;
		this.smoney = price;
		this.juli = distance;
		this.oldmoney = oldPrice;
	}

	public String Getid() {
		return id;
	}

	public String Getimg() {
		return img;
	}

	public String Gettitle() {
		return title;
	}

	public String Getsummary() {
		return summary;
	}

	public String Getsmoney() {
		return smoney;
	}

	public String Getjuli() {
		return juli;
	}

	public String Getoldmoney() {
		return oldmoney;
	}
}
