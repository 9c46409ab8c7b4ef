/*
 * Holds one banner item: the picture URL its page image is loaded from and the article URL a tap
 * opens.
 */
package com.veltazo.app.main;

/**用来装网络获取的参数*/
public final class WebServiceItem 
{
    /**
     * imgs is the picture URL and imgUrl the article URL, as their getters show.
     */
    private String imgs;
    private String imgUrl;
    private String mTitle;
    
 
    public WebServiceItem(String imgs, String imgUrl)
    {
        this.imgs = imgs;
        this.imgUrl = imgUrl;
    }
    
    public String getmPictureUrl()
    {
        return imgs;
    }
    
    public void setmPictureUrl(String url)
    {
        this.imgs = url;
    }
    
    public String getmArticleUrl()
    {
        return imgUrl;
    }
    
    public void setmArticleUrl(String url)
    {
        this.imgUrl = url;
    } 
}
