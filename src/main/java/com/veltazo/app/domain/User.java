/*
 * Adds an unread-message count, avatar, header, image URL and nickname to the inherited contact
 * type, with identity based on username alone. imgurl and nicheng have no setters, so only the
 * three-argument constructor fills them.
 */
package com.veltazo.app.domain;

import com.easemob.chat.EMContact;

/**
 * 环信
 */
public class User extends EMContact {
	private int unreadMsgCount;
	private String avatar;
    private String imgurl;
    private String nicheng;
    public String getimgurl() {
        return imgurl;
    }
    public String getnicheng() {
        return nicheng;
    }
	public User() {

	}

	public User(String username) {
		this.username = username;
	}

    public User(String name, String imgurl,String nicheng) {
        this.username = name;
        this.nicheng=nicheng;
        this.imgurl = imgurl;
    }

	private String header;

    public String getHeader() {
        return header;
    }

	public void setHeader(String header) {
        this.header = header;
    }

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	@Override
	public int hashCode() {
		// getUsername() must be non-null here or the hashCode call throws a NullPointerException;
		// equal usernames give equal hashes, matching equals.
		return 17 * getUsername().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return o == null ? false : o instanceof User ? getUsername().equals(((User) o).getUsername()) : false;
	}

	@Override
	public String toString() {
		if (nick != null) {
			return nick;
		}
		return username;
	}

}
