/*
 * Feeds a list of ImageAndText rows into a ListView, inflating one review row per item and reusing
 * it through a Holder stored as the view's tag. Avatars come from AsyncImageLoader. A drawable it
 * returns at once is shown immediately; otherwise a default face is shown, and the callback later
 * finds the row by its URL tag. The list is kept by reference, so the caller adds items to it and
 * then calls notifyDataSetChanged.
 */
package com.veltazo.app.scenic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;

import java.util.List;

public class ImageAndTextListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
    final int VIEW_TYPE = 3;  
    MyApp myApp=new MyApp();
    public List<ImageAndText> listv = null;  
    private Activity act; 
    private ListView listView;
    private AsyncImageLoader asyncImageLoader;
    public ImageAndTextListAdapter(Activity a, List<ImageAndText> objects,ListView listView){
        listv=objects;
        inflater=a.getLayoutInflater();
        context=a;
        this.listView=listView;
        asyncImageLoader=new AsyncImageLoader();
    }

	@Override
	public int getCount() {
		return listv.size();
	}
	@Override
	public Object getItem(int position) {
		  return listv.get(position);   
	}
	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 Holder holder;
		 // A new row is inflated only when no recycled view is passed in. A recycled view already
		 // carries its Holder, so its child views are not looked up again.
		 if (convertView ==null){
	            holder= new Holder();
	            convertView=inflater.inflate(R.layout.evaluationgs_menu, null);
	            holder.UserLogo=(ImageView) convertView.findViewById(R.id.imageView1);
	            holder.NetName=(TextView) convertView.findViewById(R.id.tname);
	            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.getratingBar);
	            holder.addtime=(TextView) convertView.findViewById(R.id.tdate);
	            holder.bbs=(TextView) convertView.findViewById(R.id.bbs);
	            convertView.setTag(holder);
	        } else {
	            holder=(Holder)convertView.getTag();
	        }
	        
	        ImageAndText item=(ImageAndText)getItem(position);
	        // getUserLogo() already holds the full URL; the row's image view is tagged with it.
	        String imgurl = item.getUserLogo();
	        // Tagging the ImageView with the URL lets a late callback find only a view that still
	        // shows this URL. A recycled row that has been retagged with another URL is no longer
	        // found.
	        holder.UserLogo.setTag(imgurl);
			Drawable cachedImage = asyncImageLoader.loadDrawable(context,imgurl,new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable,String imageUrl) {
					ImageView imageViewByTag = (ImageView) listView.findViewWithTag(imageUrl);
					if (imageViewByTag != null) {
						// A null drawable from the loader leaves whatever image the row already
						// shows.
						if(imageDrawable!=null){	
						imageViewByTag.setImageDrawable(imageDrawable);
						}
					}
				}
			});
			if (cachedImage == null) {
				holder.UserLogo.setImageResource(R.drawable.default_face);
			}else{
				holder.UserLogo.setImageDrawable(cachedImage);
			}
	        holder.NetName.setText(item.getNetName());
	        // The rating text must parse as a float, e.g. "4.5" gives four and a half stars.
	        // Float.parseFloat throws NumberFormatException for anything else.
	        holder.ratingBar.setRating(Float.parseFloat(item.getpinfeng()));
	        holder.addtime.setText(item.getaddtime());
	        holder.bbs.setText(item.getbbs());
        return convertView;
		
		
	}
    static class Holder{
		ImageView UserLogo;//头像
		TextView NetName;//用户名
		RatingBar ratingBar;//评分
		TextView addtime;//时间
		TextView bbs;//评论内容
    }
}
