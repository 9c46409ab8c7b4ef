/*
 * Public-field holder for one video's ID, title, duration, size and path.
 */
package com.veltazo.app.domain;

public class VideoEntity {
    public int ID;
	public String title;
	public int duration;
	public int size;
	public String filePath;

}
