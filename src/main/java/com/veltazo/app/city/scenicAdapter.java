/*
 * Binds scenic spot rows: id, title, summary, price, struck-through old price and distance, plus
 * an image loaded through AsyncImageLoader. Each image view is tagged with its url, and the load
 * callback finds the view by that tag in the list view, so a recycled row that now shows another
 * spot does not get a stale image.
 */
package com.veltazo.app.city;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.scenic.AsyncImageLoader;

import java.util.List;

/**
 * 景区列表适配器; listv 就是调用者的数据列表
 */
public class scenicAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Every element must be a scenicImgAndTitle, since getView casts it; the caller's edits appear
	 * after notifyDataSetChanged.
	 */
	public List listv;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	public scenicAdapter(Activity act, List<scenicImgAndTitle> data, ListView lv) {
		inflater = act.getLayoutInflater();
		listv = data;
		listView = lv;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.scenic_item, parent, false);
		}
		scenicImgAndTitle item = (scenicImgAndTitle) getItem(position);
		ImageView img = (ImageView) convertView.findViewById(R.id.scenicimg);
		((TextView) convertView.findViewById(R.id.sceniccode)).setText(item.Getid());
		((TextView) convertView.findViewById(R.id.scenictitle)).setText(item.Gettitle());
		((TextView) convertView.findViewById(R.id.scenicsummary)).setText(item.Getsummary());
		((TextView) convertView.findViewById(R.id.scenicprice)).setText("￥" + item.Getsmoney());
		TextView old = (TextView) convertView.findViewById(R.id.scenicoldprice);
		old.setText("￥" + item.Getoldmoney());
		// ORing the flag again on a recycled row changes nothing, so the strike-through stays set.
		old.setPaintFlags(old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		((TextView) convertView.findViewById(R.id.scenicjuli)).setText(
				item.Getjuli().length() > 0 ? item.Getjuli() + "km" : "");
		// 图片按 url 查找: 加载完成后找到带此 tag 的 ImageView
		img.setTag(item.Getimg());
		Drawable cached = asyncImageLoader.loadDrawable(inflater.getContext(), item.Getimg(),
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable d, String url) {
						ImageView iv = (ImageView) listView.findViewWithTag(url);
						if (iv != null && d != null) {
							iv.setImageDrawable(d);
						}
					}
				});
		// A non-null return is shown at once; otherwise default_face shows until the callback sets
		// the image.
		if (cached == null) {
			img.setImageResource(R.drawable.default_face);
		} else {
			img.setImageDrawable(cached);
		}
		return convertView;
	}
}
