/*
 * Holds one list row: an image address, a display name and a phone number filled by the
 * three-argument constructor, plus sort letters that stay null until setSortLetters is called,
 * since nothing here derives them from the name.
 */
package com.veltazo.app.lvyou;

public class ImageAndText {

    private String imageUrl;
    private String names;
    private String sortLetters;
    private String id,tel;

    public ImageAndText() {
    }

    public ImageAndText(String imageUrl,String names, String tel) {
        this.imageUrl =  imageUrl;
        this.tel = tel;
        this.names = names;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTel() {
        return tel;
    }

    public String getName() {
        return names;
    }

    public String getid() {
        return id;
    }
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
