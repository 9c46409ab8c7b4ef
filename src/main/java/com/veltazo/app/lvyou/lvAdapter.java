/*
 * Binds each lvImgAndTitle to an lv_item row: id, name and title text plus an avatar loaded
 * through AsyncImageLoader. Rows are reused through convertView, so every bind rewrites all
 * fields.
 */
package com.veltazo.app.lvyou;

import android.app.Activity;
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
 * 附近的人适配器; 行里的 lvcode 存用户 id
 */
public class lvAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<lvImgAndTitle> listv;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	public lvAdapter(Activity act, List<lvImgAndTitle> data, ListView lv) {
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
			convertView = inflater.inflate(R.layout.lv_item, parent, false);
		}
		lvImgAndTitle item = listv.get(position);
		((TextView) convertView.findViewById(R.id.lvcode)).setText(item.Getid());
		((TextView) convertView.findViewById(R.id.lvname)).setText(item.Getname());
		((TextView) convertView.findViewById(R.id.lvtitle)).setText(item.Gettitle());
		ImageView img = (ImageView) convertView.findViewById(R.id.lvimg);
		// The image URL becomes the ImageView's tag so the callback can find the view still
		// showing that URL; a recycled row gets a new tag, so a late image does not land on the
		// wrong row.
		img.setTag(item.Getimg());
		// The code treats a non-null return as an image ready at once and null as still loading,
		// showing default_face until then.
		Drawable cached = asyncImageLoader.loadDrawable(inflater.getContext(), item.Getimg(),
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable d, String url) {
						ImageView iv = (ImageView) listView.findViewWithTag(url);
						if (iv != null && d != null) {
							iv.setImageDrawable(d);
						}
					}
				});
		if (cached == null) {
			img.setImageResource(R.drawable.default_face);
		} else {
			img.setImageDrawable(cached);
		}
		return convertView;
	}
}
