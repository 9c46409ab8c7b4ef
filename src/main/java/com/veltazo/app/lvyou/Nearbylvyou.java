/*
 * Shows a paged list of nearby users under an advert carousel, both filled from the server.
 * getData sends the GPS text, user code and page number, turns the gg array into rows, and updates
 * countPage and datacount. AnotherTask loads page 1, which Refresh swaps into data. Scrolling to
 * the bottom loads the next page on a thread and pageHandler appends it, with finish allowing one
 * page load at a time. For the carousel, DownLoad fetches the advert list into mData and builds an
 * image view and dot per advert; MyPagerAdapter downloads each image as its page is created, and
 * the first image to arrive starts loopPlay.
 */
package com.veltazo.app.lvyou;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.activity.MainActivity;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.centerclass.NetUtils;
import com.veltazo.app.centerclass.Utils;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.main.WebServiceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Nearbylvyou extends Fragment {

	protected static final int SUCCESS_GET_DATA = 0;
	private SharedPreferences shared;		//共享变量
	private String cityName;	//城市名称
	private String GPSName;	//GPS信息
	private View footer;	// 底部加载视图
	private TextView gghead;
	View headview;
	MyApp app;
	private ListView listview;// ListView
	private lvAdapter listAdapter;// 适配器
	/**
	 * Total row count from the last parsed getData reply; onScroll keeps loading pages only while
	 * it exceeds the list's item count.
	 */
	private int datacount;		//总条数
	MyApp myApp = new MyApp(); // 自己定义的app
	/**
	 * Both server addresses come from the MyApp built with this fragment, not from the
	 * application-context instance stored in app.
	 */
	private final String SERVER_ADDRESS = myApp.SERVER_ADDRESS;
	private final String SERVER_NearByUser = myApp.SERVER_NearByUser;	//附近的人
	private boolean loopPlayState = false;// wheel播放开关
	private List<WebServiceItem> mData = null;
	private List<ImageView> mImageViewList = null;
	private List<View> mViewList = null;
	private ViewPager mViewPager = null;
	private MyPagerAdapter adapter = null;
	private LinearLayout mCustomSpace = null;
	private Handler mHandler = null;
	/**
	 * Page limit for scroll loading; it starts at 3 and is replaced after each parsed reply by
	 * datacount divided by 30, rounded up.
	 */
	private int countPage = 3;

	private List<lvImgAndTitle> data = new ArrayList<lvImgAndTitle>();// 总的数据，包括首次加载的和加载的更多
	private RefreshableView refreshableView; // 自己定义的lisview，实现下拉刷新
	private boolean finish = true; // 加载完成标记，为true时才允许加载下一页
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_lv, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A state saved with isConflict set stops setup here, so the list, carousel and refresh
		// listener are not set up for this view.
		if ((savedInstanceState != null)
				&& savedInstanceState.getBoolean("isConflict", false))
			return;

		app = (MyApp) getActivity().getApplicationContext();
		shared = new SharedConfig(getActivity()).GetConfig();
		cityName=shared.getString("CityName","");
		GPSName=shared.getString("NOWGPS","");
		headview = View.inflate(getActivity(), R.layout.guanggao, null);
		listview = (ListView) getView().findViewById(R.id.lvlist);
		reload();
		initWidget();
		/**
		 * 下拉刷新的监听
		 */
		refreshableView = (RefreshableView) getView().findViewById(
				R.id.refreshable_view);
		refreshableView
				.setOnRefreshListener(
						new RefreshableView.PullToRefreshListener() {
							@Override
							public void onRefresh() {
								// 具体的刷新逻辑在此方法内实现，重新加载第一页数据
								AnotherTask download = new AnotherTask();
								download.execute("111");
								try {

									// The sleep only delays finishRefreshing; the new rows arrive
									// through Refresh whenever AnotherTask completes, before or
									// after it.
									Thread.sleep(3000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								refreshableView.finishRefreshing();
							}
						}, 0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the ad auto-play, which re-posts itself; a new view starts it again.
		if (mHandler != null) {
			mHandler.removeCallbacks(loopPlay);
		}
		loopPlayState = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// isConflict takes precedence, and account_removed is written only when there is no
		// conflict; onActivityCreated reads back only isConflict.
		if (((MainActivity) getActivity()).isConflict) {
			outState.putBoolean("isConflict", true);
		} else if (((MainActivity) getActivity()).getCurrentAccountRemoved()) {
			outState.putBoolean("account_removed", true);
		}
	}

	private void reload() {
		// 首次加载
		AnotherTask download = new AnotherTask();
		// The task starts before the adapter exists, but its onPostExecute runs on the main thread
		// after reload has returned, so listAdapter is set by the time Refresh uses it.
		download.execute("111");
		// 适配器
		listAdapter = new lvAdapter(getActivity(), data,listview);

		// 修改获取服务器资源(底部)
		footer = View.inflate(getActivity(), R.layout.footer, null);
		// The count check keeps a second footer from being added; AnotherTask removes it when page
		// 1 comes back empty, and pageHandler removes it after each appended page.
		if (listview.getFooterViewsCount() == 0) {
			listview.addFooterView(footer);
		}
		footer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		// 设置适配器
		listview.setAdapter(listAdapter);
		// 监听
		listview.setOnScrollListener(new MyOnScrollListener());
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
				// The detail page gets its id from the row's lvcode text view, not from data, so
				// the row layout must show that id.
				TextView tView = (TextView) view.findViewById(R.id.lvcode);
				Intent intent = new Intent(getActivity(),
					lv_info_page.class);
				intent.putExtra("id", tView.getText().toString());
				startActivity(intent);
			}});
	}

	// 刷新的异步任务
	@SuppressLint("NewApi")
	private class AnotherTask extends AsyncTask<String, Void, String> {
		ArrayList<lvImgAndTitle> rows;

		public AnotherTask() {
			rows = new ArrayList<lvImgAndTitle>();
		}

		@Override
		protected void onPostExecute(String result) {
			// Rows go to Refresh only when page 1 returned something; an empty or failed reply
			// leaves data as it was and drops the loading footer.
			if (rows.size() > 0) {
				Message msg = new Message();
				msg.what = SUCCESS_GET_DATA;
				msg.obj = rows;
				Refresh.sendMessage(msg);
			} else {
				if (listview.getFooterViewsCount() > 0) {
					listview.removeFooterView(footer);
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			rows.addAll(getData(1, 5, ""));
			return null;
		}
	}

	private Handler Refresh = new Handler() {
		public void handleMessage(android.os.Message msg) {
			@SuppressWarnings("unchecked")
			ArrayList<lvImgAndTitle> result = (ArrayList<lvImgAndTitle>) msg.obj;
			// Refresh replaces all rows (first load or pull-down), while pageHandler appends a page.
			data.clear();
			data.addAll(result);
			listAdapter.notifyDataSetChanged();
		};
	};
	private Handler pageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// GET_DATA_SUCCESS from the scroll thread is also 0, so page results land here; finish
			// is reset so the next bottom scroll can load again.
			case SUCCESS_GET_DATA:
				@SuppressWarnings("unchecked")
				ArrayList<lvImgAndTitle> result = (ArrayList<lvImgAndTitle>) msg.obj;
				data.addAll(result);
				finish = true;
				if (listview.getFooterViewsCount() > 0) {
					listview.removeFooterView(footer);
				}

				listAdapter.notifyDataSetChanged();
				break;
			default:
				finish = true;
				break;
			}

		};
	};

	private final class MyOnScrollListener implements
			android.widget.AbsListView.OnScrollListener {
		protected static final int GET_DATA_SUCCESS = 0;
		private int pageSize = 30;// 每一页多少数据

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) { // 业务逻辑写在这里
			// Worked case with pageSize 30: firstVisibleItem 20 and 10 visible give i = 30, page 1
			// and nextPage 2. With datacount 75 above totalItemCount 30, i equal to 30 and
			// countPage 3, page 2 is requested if finish is true.
			if (firstVisibleItem > 0) {
				int i = firstVisibleItem + visibleItemCount;
				int page = i / pageSize;
				final int nextPage = page + 1;// 加载下一页，传递的是页码数
				if (datacount > totalItemCount) {// 判断总记录数是否大于列表条数，若大于，则说明还有更多的数据没有加载完毕
					if (i == totalItemCount) {// 判断是否已经滑动到底部，只有滑动到底部才去加载下一页数据
						// finish is cleared before the thread starts, so later scroll callbacks
						// cannot start a second load until pageHandler sets it back.
						if (nextPage <= countPage && finish) {
							finish = false;
							listview.removeFooterView(footer);
							listview.addFooterView(footer);
							new Thread() {
								@Override
								public void run() {
									// Runs on a plain thread, so the result must go through
									// pageHandler to touch the list.
									SystemClock.sleep(1000);// 加载前延时
									List<lvImgAndTitle> result = getData(nextPage,
											pageSize, "");// 按页码向后台加载数据
									Message msg = new Message();
									msg.what = GET_DATA_SUCCESS;
									msg.obj = result;
									pageHandler.sendMessage(msg);
								}
							}.start();
						}
					}

				}
			}
		}
	}

	public List<lvImgAndTitle> getData(int page, int pageSize, final String txt) {
		String result;
		List<lvImgAndTitle> listarr = new ArrayList<lvImgAndTitle>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "list");
		map.put("gpsxy", GPSName);
		map.put("usercode",app.getAppUser());
		map.put("page", String.valueOf(page));
		result = NetUtils.getRequest(SERVER_NearByUser, map);
		try {
			JSONObject json = new JSONObject(result);
			JSONArray userList = json.getJSONArray("gg");
			for (int i = 0; i < userList.length(); i++) {
				JSONObject tmp = (JSONObject) userList.get(i);
				String id = tmp.getString("id");
				// The logo path from the reply is appended to GetDomain() to form the image
				// address.
				String img = myApp.GetDomain()+tmp.getString("UserLogo");
				String tit = tmp.getString("NetName");
				String content=tmp.getString("UserTitle");
				String gps=tmp.getString("GPSX_Y");
				listarr.add(new lvImgAndTitle(id,img, tit,content,gps));
			}
			// The count sits in the first element of a separate datacount array, so the reply is
			// parsed again to read it.
			JSONArray countlist = new JSONObject(result)
					.getJSONArray("datacount");
			JSONObject tmp = (JSONObject) countlist.get(0);
			// Example: datacount "61" gives 61 / 30 = 2.03, which rounds up to 3 pages; the
			// divisor matches pageSize in MyOnScrollListener.
			int sumrows = (int) Math.ceil(Double.parseDouble((tmp.getString("datacount"))) / 30);
			this.countPage = sumrows;
			datacount = Integer.parseInt(tmp.getString("datacount"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listarr;
	}

	// 广告部分初使化
	private void initWidget() {
		mViewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
		mCustomSpace = (LinearLayout) getActivity().findViewById(
				R.id.custom_space);
		mHandler = new Handler();
		mData = new ArrayList<WebServiceItem>();
		mImageViewList = new ArrayList<ImageView>();
		mViewList = new ArrayList<View>();
		adapter = new MyPagerAdapter();
		// The list download is asynchronous, so the pager starts with zero pages and fills in once
		// DownLoad's onPostExecute adds the image views.
		loadData();
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	private void loadData() {
		DownLoad netImg = new DownLoad(null);
		// 广告部分地址，需要通过SERVER_ADDRESS获取
		netImg.execute(SERVER_ADDRESS, "222");
	}

	Runnable loopPlay = new Runnable() {
		@Override
		public void run() {
			int position = mViewPager.getCurrentItem(); // 获取当前图片座标
			// Wraps to the first page after the last advert: with three adverts, position 2 goes
			// back to 0.
			if (position == mData.size() - 1) {
				position = 0;
				mViewPager.setCurrentItem(position); // 到尾部显示第一张图片
			} else {
				mViewPager.setCurrentItem(++position); // 显示下一张图片
			}
			// Reschedules itself every three seconds; loopPlayState ensures it is started only
			// once for each view.
			mHandler.postDelayed(loopPlay, 3000); // 设置延迟执行时间间隔
		}
	};

	@SuppressLint("NewApi")
	private final class DownLoad extends AsyncTask<String, Void, Bitmap> {
		private ImageView mImageView;

		public DownLoad(ImageView imageView) {
			mImageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// params[0] 是广告列表地址或图片地址
			try {
				// Any address other than SERVER_ADDRESS is an image to download; SERVER_ADDRESS
				// itself means fetching the advert list for cityName.
				if (!params[0].equals(SERVER_ADDRESS)) {
					return Utils.getData(params[0], Bitmap.class);
				} else {
					Map<String, String> map = new HashMap<String, String>();
					map.put("cityname", cityName);
					map.put("t", "1");
					String result = NetUtils.getRequest(params[0], map);
					// parseJsonMulti hands Utils.fromJson the gg array text, or "err" when the
					// reply has no such array.
					result = parseJsonMulti(result);
					mData = Utils.fromJson(result);
					mImageViewList.clear();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The list call always ends here with null, which tells onPostExecute to build the
			// image views and dots; a failed ad image also ends here and changes nothing.
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// The first image to arrive moves the pager to page 0 and schedules loopPlay; later
			// images only fill their own views.
			if (result != null) {
				mImageView.setImageBitmap(result);
				if (!loopPlayState) {
					mViewPager.setCurrentItem(0); // 初始图片座标
					mHandler.postDelayed(loopPlay, 3000); // 设置延迟执行时间间隔
					loopPlayState = true;
				}
			} else if (mImageView == null) {
				for (int i = 0; i < mData.size(); i++) {
					final ImageView imageView = new ImageView(getActivity());
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setOnClickListener(new ClickListener(i));
					mImageViewList.add(imageView);
					View view = new View(getActivity());
					// Dots are 14 by 14 pixels with 3 pixels of margin on each side.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							14, 14);
					lp.setMargins(3, 0, 3, 0);
					view.setLayoutParams(lp);
					view.setBackgroundResource(R.drawable.dot_normal);
					mCustomSpace.addView(view);
					mViewList.add(view);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	private final class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mImageViewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The image view is only detached; it stays in mImageViewList and is reused when the
			// page is created again.
			container.removeView(mImageViewList
					.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView temp = mImageViewList.get(position);
			DownLoad netImg = new DownLoad(temp);
			// Each time a page is created, a fresh download of its image starts, even for a view
			// that already shows it.
			netImg.execute(myApp.GetDomain() + mData.get(position).getmPictureUrl());
			container.addView(temp);
			return temp;
		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// historyPosition holds the last selected page, starting at 0, so that dot goes back
			// to normal before the new page's dot is focused.
			mViewList.get(historyPosition).setBackgroundResource(
					R.drawable.dot_normal);
			mViewList.get(position).setBackgroundResource(R.drawable.dot_focused);
			historyPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		private int historyPosition = 0;
	}

	private final class ClickListener implements View.OnClickListener {
		private int mPosition;

		public ClickListener(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			if (v instanceof ImageView) {
				// The index is fixed when the view is built, but mData is read at click time, so
				// the article address comes from the current list.
				String url = mData.get(mPosition).getmArticleUrl();
				Intent intent = new Intent(getActivity(), ggpage.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		}
	}

	private String parseJsonMulti(String strResult) {
		// Returns the gg array serialised back to text, or "err" if the reply is not an object
		// with a gg array.
		String gg = "err";
		try {
			JSONObject jsonObject = new JSONObject(strResult);
			JSONArray jsonObjs = jsonObject.getJSONArray("gg");
			gg = jsonObjs.toString();
		} catch (JSONException e) {
		}
		return gg;
	}
}
