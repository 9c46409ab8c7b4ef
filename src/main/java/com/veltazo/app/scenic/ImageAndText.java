/*
 * Holds one scenic review row for the list adapter: avatar URL, user name, rating text, time text
 * and review text. The second constructor sets them and the getters read them back; the
 * no-argument constructor leaves every field null.
 */
package com.veltazo.app.scenic;

public class ImageAndText {
	private String UserLogo;
	private String NetName;
	private String pinfeng;
	private String addtime;
	private String bbs;
	public ImageAndText(){
		
	}
	public ImageAndText(String UserLogo,String NetName,String pinfeng,String addtime,String bbs){
		super();
		this.UserLogo=UserLogo;
		this.NetName=NetName;
		this.pinfeng=pinfeng;
		this.addtime=addtime;
		this.bbs=bbs;
	}
	public String getUserLogo(){
		return UserLogo;
	}
	public String getNetName(){
		return NetName;
	}
	public String getpinfeng(){
		return pinfeng;
	}
	public String getaddtime(){
		return addtime;
	}
	public String getbbs(){
		return bbs;
	}
}
