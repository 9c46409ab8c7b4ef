/*
 * Request body for a team message: title and content strings plus usid, a list of ID strings, so
 * one message can name several recipients.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 团队消息 me/jg 的请求 {title, content, usid:[团队ID]}
 */
public class JgData {

    private String title;
    private String content;
    /**
     * Null until set; an empty list names no recipients.
     */
    private List<String> usid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getUsid() {
        return usid;
    }

    public void setUsid(List<String> usid) {
        this.usid = usid;
    }
}
