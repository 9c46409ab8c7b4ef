// Stand-in for the Easemob 2.x chat SDK (a remote chat service, not rebuilt): a chat contact.
package com.easemob.chat;

public class EMContact {
    protected String username;
    protected String nick;

    public EMContact() {
    }

    public String getUsername() {
        return username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
