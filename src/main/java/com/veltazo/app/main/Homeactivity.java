/*
 * Home screen showing a rotating banner, a scrolling announcement line and a paged list of scenic
 * spots for the saved city. AnotherTask fetches the list's first page, which the Refresh handler
 * swaps in. MyOnScrollListener fetches later pages on a plain thread, and pageHandler appends
 * them, so the data list is only changed on the main thread. DownLoad in list mode fetches the
 * banner items; MyPagerAdapter then starts one DownLoad per page for its image, and the first
 * image to arrive starts loopPlay. The flags isThread and finish keep first-page and next-page
 * loads from overlapping.
 */
package com.veltazo.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.centerclass.NetUtils;
import com.veltazo.app.centerclass.Utils;
import com.veltazo.app.city.scenicAdapter;
import com.veltazo.app.city.scenicImgAndTitle;
import com.veltazo.app.city.selectcity;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.lvyou.RefreshableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Homeactivity extends Activity {
	
    MyApp app;
    private String cityName;
    private String GPSName;
	private MarqueTextView mMarque;
	private SharedPreferences shared;
	private scenicAdapter listAdapter;
	private Button allScenic,topScenic;
	private TextView cityTxt,screenTextView;
	private RefreshableView refreshableView;
	private Button 	Homescreen;
	LinearLayout setcity;
	
	
	/**
	 * Must equal MyOnScrollListener.GET_DATA_SUCCESS (both 0), because pageHandler matches on this
	 * constant while the paging thread sends the other one.
	 */
	protected static final int SUCCESS_GET_DATA = 0;
	/**
	 * True when no first-page load started by reload is pending; reload sets it false, and the
	 * Refresh handler or AnotherTask's empty-result branch sets it back. The tab buttons do
	 * nothing while it is false.
	 */
	private Boolean isThread = true;
	MyApp myApp = new MyApp();
	/**
	 * The server URLs come from a separately constructed MyApp, not from the application object
	 * held in app.
	 */
	private final String SERVER_ADDRESS = myApp.SERVER_ADDRESS;
	private final String SERVER_GONGGAO = myApp.SERVER_GONGGAO;
	private final String SERVER_SCENIC= myApp.SERVER_SCENIC;
	/**
	 * Set when the first banner image arrives, so loopPlay is posted only once.
	 */
	private boolean loopPlayState = false;
	
    /**
     * mData holds the banner items; mImageViewList and mViewList hold one page and one indicator
     * dot per item, at the same indexes.
     */
    private List<WebServiceItem> mData = null;
    private List<ImageView> mImageViewList = null;
    private List<View> mViewList = null;
    private ViewPager mViewPager = null;
    private MyPagerAdapter adapter = null;
    private LinearLayout mCustomSpace = null;
    private Handler mHandler = null;
    private ListView listview;
	/**
	 * Backing list of the scenic adapter; cleared by the tab buttons, replaced by Refresh and
	 * appended to by pageHandler.
	 */
	private List<scenicImgAndTitle> data = new ArrayList<scenicImgAndTitle>();
	/**
	 * False while a next-page request is pending. pageHandler sets it back, so only one page loads
	 * at a time.
	 */
	private boolean finish=true;
	/**
	 * Chooses the top list over the full list; sent to the server as the text "true" or "false".
	 */
	private Boolean istop=false;
	private View footer,header;
	/**
	 * Number of list pages of 20 rows, as last reported by getData; 2 until the first response
	 * arrives.
	 */
	private int countPage=2;
	/**
	 * The search text of the list shown, kept by getData so that the next pages ask for the same.
	 */
	private String searchTxt="";

	
	/**
	 * Rebuilds the list wiring around the same data list: a new adapter, fresh footer and header
	 * views, and the scroll and item-click listeners. A first-page load starts only when isThread
	 * is true, and clearing the flag first keeps a second reload from starting another before the
	 * result is handled.
	 */
	private void reload(){
		listview = (ListView) findViewById(R.id.sceniclist);
		listAdapter=new scenicAdapter(Homeactivity.this, data,listview);
		footer = View.inflate(this, R.layout.footer, null);
		header = View.inflate(this, R.layout.scenic_head, null);
		if(this.isThread) {			
			this.isThread =false;
			if(listview.getFooterViewsCount() > 0){
				listview.removeFooterView(footer);
				listAdapter.notifyDataSetChanged();
			}else{
				listview.addFooterView(footer);
				
			}	
		    // The argument only has to differ from "screen", so page 1 is fetched with an empty
		    // search text.
		    new AnotherTask().execute("111");
		}						    
	   listview.setAdapter(listAdapter);
	   footer.setOnClickListener(new OnClickListener(){
	       @Override
	       public void onClick(View v) {
	       	}
        });
	  listview.setOnScrollListener(new MyOnScrollListener());
	  listview.setOnItemClickListener(new OnItemClickListener() {  
	        @Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)  
	        {  
	            // The item's id opens its detail screen; the price is passed already formatted, so
	            // price 88 gives "￥88//人".
	            Intent intent=new Intent(Homeactivity.this,scenic_info.class);
	            intent.putExtra("sid",data.get(position).Getid());
	            intent.putExtra("sPrice","￥"+data.get(position).Getsmoney()+"//人");
	            startActivity(intent);
	        }  
	    });
	}
	private Handler pageHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case SUCCESS_GET_DATA:
				ArrayList<scenicImgAndTitle> result = (ArrayList<scenicImgAndTitle>) msg.obj;		            
				// Appends a following page to the rows already shown.
				data.addAll(result);
	            finish=true;
	            if(listview.getFooterViewsCount()>0){
	            	listview.removeFooterView(footer);
	            }
	            listAdapter.notifyDataSetChanged();
				break;
			}
            // Reset again outside the switch, so a message with any other what still frees the
            // paging guard.
            finish=true;
		}		
	};
	private Handler Refresh = new Handler(){

		@Override
		public void handleMessage(Message msg) {
            // Replaces all rows with a new first page, as after a tab switch, a search or a
            // pull-to-refresh.
            ArrayList<scenicImgAndTitle> result = (ArrayList<scenicImgAndTitle>) msg.obj;
            data.clear();
		    data.addAll(result);
		    listAdapter.notifyDataSetChanged();
		    if(listview.getFooterViewsCount()>0){
		    	listview.removeFooterView(footer);
		    }
            // Lets the tab buttons and reload start a new first-page load.
            isThread=true;
		}		
	};

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature( Window.FEATURE_NO_TITLE );   //去掉标题栏
        this.setContentView(R.layout.activity_home);
        app=(MyApp)getApplicationContext();
		// CityName and NOWGPS default to empty strings when nothing has been saved, and are then
		// sent as such in the requests.
		SharedConfig config = new SharedConfig(this);					   
		shared = config.GetConfig();
		cityName=shared.getString("CityName", "");	
		GPSName=shared.getString("NOWGPS", "");	
		allScenic=(Button)this.findViewById(R.id.allscenic);
		topScenic=(Button)this.findViewById(R.id.topscenic);
		// The full list is selected on start, so its button gets the highlight colors.
		allScenic.setBackgroundColor(Color.parseColor("#93e29c"));
		allScenic.setTextColor(Color.parseColor("#FFFFFF"));
		topScenic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored while a first-page load is pending; otherwise switches to the top list,
				// empties the rows and reloads from page 1.
				if(isThread){
					istop=true;
					data.clear();
					reload();
					topScenic.setBackgroundColor(Color.parseColor("#93e29c"));
					topScenic.setTextColor(Color.parseColor("#FFFFFF"));
					allScenic.setBackgroundColor(Color.parseColor("#FFFFFF"));
					allScenic.setTextColor(Color.parseColor("#000000"));		      
					
				}
			}
		});
		allScenic.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(isThread){
				    istop=false;
					data.clear();
					reload();
					allScenic.setBackgroundColor(Color.parseColor("#93e29c"));
					allScenic.setTextColor(Color.parseColor("#FFFFFF"));
					topScenic.setBackgroundColor(Color.parseColor("#FFFFFF"));
					topScenic.setTextColor(Color.parseColor("#000000"));		
				 }
			}
		});
		
				
		cityTxt=(TextView)this.findViewById(R.id.nowcity);
		screenTextView=(TextView)this.findViewById(R.id.filter_edit);
		Homescreen=(Button)this.findViewById(R.id.Home_screen);
		Homescreen.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {			
				InputMethodManager m = (InputMethodManager) Homeactivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);    
				// The keyboard is toggled only when a search text was typed.
				if(screenTextView.getText().length()>0){
					m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);   
				}	
			    // Clears the adapter's own list before AnotherTask fetches page 1 filtered by the
			    // typed text, which getData also keeps for later pages.
			    listAdapter.listv.clear();
			    listAdapter.notifyDataSetChanged();
			    new AnotherTask().execute("screen");
			}
		});
				
		setcity=(LinearLayout)this.findViewById(R.id.setcity);
		setcity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent=new Intent(Homeactivity.this,selectcity.class);
				 startActivity(intent);
			}
		});
		cityTxt.setText(cityName);
		mMarque=(MarqueTextView)this.findViewById(R.id.tv_marque);
		reload();
		this.initWidget();		
		// DownLoadgg reads the city from the second argument and the request URL from the third,
		// so the announcement URL goes there; the first argument is not read.
		new DownLoadgg(mMarque).execute(SERVER_GONGGAO,cityName,SERVER_GONGGAO);
		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
		refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {

			@Override
			public void onRefresh() {
				// Starts a new page-1 load with no search text; the fixed 3-second wait before
				// finishRefreshing does not track when that load finishes.
				new AnotherTask().execute("111");			
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				refreshableView.finishRefreshing();
			}
		}, 0);
	}
	 
	  
    
    
    /**初始化组件*/
    private void initWidget()
    {
        // The lists and adapter must exist before loadData, because DownLoad fills mData,
        // mImageViewList and mViewList in onPostExecute and then notifies this adapter.
        mViewPager = (ViewPager)this.findViewById(R.id.viewpager);
        mCustomSpace = (LinearLayout)findViewById(R.id.custom_space);
        mHandler = new Handler();
        mData = new ArrayList<WebServiceItem>();
        mImageViewList = new ArrayList<ImageView>();
        mViewList = new ArrayList<View>();
        adapter = new MyPagerAdapter();
        this.loadData();
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }
    
    /**获取网络参数*/
    private void loadData()
    {
        // A null ImageView together with SERVER_ADDRESS as the first argument puts DownLoad in
        // list mode; the second argument is not read.
        new DownLoad(null).execute(SERVER_ADDRESS,"222");
    }
    
    /**
     * Returns the response's "gg" array as JSON text, or "err" when the response is not an object
     * holding that array.
     */
    private String parseJsonMulti(String strResult) 
	{
    	String json="err";
		try {
                JSONObject jsonObject = new JSONObject(strResult);
                JSONArray jsonObjs = jsonObject
                .getJSONArray("gg");
                json=jsonObjs.toString();
                
            } catch (JSONException e) {}
        return json;
    }
	    
	  
	   /**
	    * Fetches one list page synchronously, so it must run off the main thread. startPosition is
	    * sent as the page number and txt as the search text; offset is not sent. It also stores
	    * txt in searchTxt and updates countPage, fields the main thread reads. On a JSON error it
	    * returns the rows parsed before the error and leaves countPage as it was.
	    */
	   public List<scenicImgAndTitle> getData(int startPosition, int offset,String txt) {
		    
		     List<scenicImgAndTitle> listarr=new ArrayList<scenicImgAndTitle>();			
			 Map<String,String> map=new HashMap<String, String>();  
	         map.put("city", cityName);  
	         map.put("act", "getlist");
	         map.put("gpsxy",this.GPSName);
	         map.put("istop", istop.toString());
	         map.put("page", String.valueOf(startPosition));
	         map.put("txt", txt);
	         searchTxt=txt;
	         //指定服务器端访问页面的url地址  
	         String json=NetUtils.getRequest(SERVER_SCENIC,map); 
	         try { 
		                JSONObject jsonObject = new JSONObject(json);
		                JSONArray jsonObjs = jsonObject
		                .getJSONArray("data"); 
		               	for (int i = 0 ; i<jsonObjs.length();i++)
		                { 
		                JSONObject tmp = (JSONObject) jsonObjs.get(i); 
		                String id=tmp.getString("id");
		                String img=myApp.GetDomain()+tmp.getString("ScenicImg");
		                String tit=tmp.getString("ScenicName");
		                String s="";
		                // Summaries longer than 35 characters are cut to their first 35; shorter
		                // ones stay whole.
		                if(tmp.getString("ScenicContentA").length()>35){
		                   s=tmp.getString("ScenicContentA").substring(0, 35);
		                }else{
		                   s=tmp.getString("ScenicContentA");
		                }
		                String moneys=tmp.getString("ScenicPrice");
		                String juli=tmp.getString("num");
		                String oldMoney=tmp.getString("biaoPrice");
		    
		                listarr.add(new scenicImgAndTitle(id,img,tit,s,moneys,juli,oldMoney)); 
		                } 
		               //获取页数
		              JSONObject tmp = (JSONObject) new JSONObject(json).getJSONArray("pagecount").get(0);
		              // pagecount holds a row count, turned into pages of 20 by rounding up: 45
		              // rows give ceil(2.25) = 3 pages, 40 rows give 2.
		              countPage=(int) Math.ceil(Double.parseDouble(tmp.getString("pagecount"))/20);
		               
	              
	           } catch (JSONException e) {
            		e.printStackTrace();
					
	           } 
		    return listarr;
	   }
    @Override
    protected void onDestroy() {
        // Stops the banner rotation, which re-posts itself.
        mHandler.removeCallbacks(loopPlay);
        super.onDestroy();
    }

    /**加载完网络参数后开始轮播广告*/
    public Runnable loopPlay = new Runnable() {
        
        // Advances the banner one page and wraps to the first after the last item of mData, so 4
        // items play 0, 1, 2, 3, 0; then re-posts itself every 4 seconds.
        public void run() 
        {
            int position = mViewPager.getCurrentItem();
            if(position == mData.size() - 1)
            {
                position = 0;
                mViewPager.setCurrentItem(position);
            }
            else
            {
            	 mViewPager.setCurrentItem(++position);
            }
            mHandler.postDelayed(loopPlay, 4000);
        }
    };
    
    private class MyPageChangeListener implements OnPageChangeListener
    {
        /**
         * Starts at 0 to match the pager's first page, so the first selection unmarks dot 0.
         */
        private int historyPosition = 0;
        @Override
        public void onPageScrollStateChanged(int arg0) 
        {            
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) 
        {           
        }

        @Override
        public void onPageSelected(int position) 
        {
           
        	// Moves the focus mark from the dot of the last selected page to the dot of the new
        	// one.
        	mViewList.get(historyPosition).setBackgroundResource(R.drawable.dot_normal);
			mViewList.get(position).setBackgroundResource(
					R.drawable.dot_focused);
			historyPosition = position;
        }        
    }
    
    /**内部异步下载类*/
    @SuppressLint("NewApi")
    private final class DownLoad extends AsyncTask<String, Void, Bitmap>
    {
        /**
         * Target of image mode; null selects list mode in onPostExecute.
         */
        private ImageView mImageView;
        public DownLoad(ImageView imageView)
        {
            mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) 
        {
            // The mode is chosen by params[0]. Any URL other than SERVER_ADDRESS downloads a
            // Bitmap through Utils.getData. SERVER_ADDRESS fetches the city's banner list with t=0
            // and replaces mData with the parsed items.
            try
            {
            	
            	
            	if(!params[0].equals(SERVER_ADDRESS))
                {
            		
            		return Utils.getData(params[0], Bitmap.class);
                }
            	else{
            		Map<String,String> map=new HashMap<String, String>();  
	                map.put("cityname", cityName);  
	                map.put("t", "0");  
	                //指定服务器端访问页面的url地址  
	                String json=NetUtils.getRequest(params[0],map); 
	                json=parseJsonMulti(json);
            		mData=Utils.fromJson(json);
                    mImageViewList.remove(mData);
                    // Emptied so onPostExecute can build one view per new item.
                    mImageViewList.clear();
                    
            	}
               
               
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            // List mode always ends here with null, which onPostExecute takes as the signal to
            // build the views; a failed image download also ends here and changes nothing.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) 
        {
            super.onPostExecute(result);
            // Image mode shows the bitmap; the first one to arrive also jumps to page 0 and starts
            // loopPlay after 3 seconds.
            if(result != null)
            {
                mImageView.setImageBitmap(result);
                if(!loopPlayState)
                {
                    mViewPager.setCurrentItem(0);
                    mHandler.postDelayed(loopPlay, 3000);
                    loopPlayState = true;
                }

            }
            
            else if(mImageView == null)
            {
                // Builds one full-size page and one 14x14 indicator dot per banner item; tapping a
                // page opens the article at its index.
                for(int i = 0; i < mData.size(); i++)
                {
                    ImageView imageView = new ImageView(Homeactivity.this);
                    imageView.setScaleType(ScaleType.FIT_XY);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, 
                                LinearLayout.LayoutParams.FILL_PARENT));
                    imageView.setPadding(0, 0, 0, 0);
                    imageView.setOnClickListener(new ClickListener(i));
                    mImageViewList.add(imageView);
                    View view = new View(Homeactivity.this);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(14, 14);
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
    
    
    private final class MyPagerAdapter extends PagerAdapter
    {

        @Override    
        public int getCount() 
        {
            
            // Follows mImageViewList, which is empty until the banner list has loaded.
            return mImageViewList.size();
        }
        
        @Override    
        public boolean isViewFromObject(View arg0, Object arg1) 
        {
            
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) 
        {
            container.removeView(mImageViewList.get(position));
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) 
        {
            // Each time the pager creates a page it starts a new DownLoad of that page's image,
            // from the domain plus the item's picture URL. An error starting it is ignored, and
            // the page is added without an image.
            ImageView temp = mImageViewList.get(position);
            try{
            	new DownLoad(temp).execute(myApp.GetDomain()+ mData.get(position).getmPictureUrl());
            }catch(Exception e){}
            	
            container.addView(temp);
            return temp;
            
        }

    }
    
    private final class ClickListener implements OnClickListener
    {
        private int mPosition = 0;
        public ClickListener(int position)
        {
            mPosition = position;
        }
        @Override
        public void onClick(View v) 
        {
            if (v instanceof ImageView )
            {
                // Opens the article URL of the banner item at the index this listener was built
                // with.
                String url = mData.get(mPosition).getmArticleUrl();//拿跳转的地址
				Intent intent = new Intent(Homeactivity.this, ggpage.class);
				intent.putExtra("url", url);
				startActivity(intent);
            }
        }
    }
    
    @SuppressLint("NewApi")
    private class AnotherTask extends AsyncTask<String, Void, String> {
    	 /**
    	  * Rows collected by doInBackground and read in onPostExecute on the main thread.
    	  */
    	 ArrayList<scenicImgAndTitle> rows =new  ArrayList<scenicImgAndTitle>();
    	@Override
        protected void onPostExecute(String result)
        {
            // A non-empty page 1 goes through the Refresh handler, which replaces the rows and
            // frees isThread. An empty result only drops the footer and frees isThread, so the old
            // rows stay.
            if(rows.size() > 0) {
                Message msg = new Message();
                msg.what = SUCCESS_GET_DATA;
                msg.obj = rows;
                Refresh.sendMessage(msg);
            } else {
                listview.removeFooterView(footer);
                listAdapter.notifyDataSetChanged();
                isThread = true;
            }
        }
    	
        @Override
        protected String doInBackground(String... params) {
        	if(params[0].equals("screen")){
        		// Always page 1; "screen" filters by the typed text, and any other argument loads
        		// without a filter.
        		rows.addAll(getData(1, countPage,screenTextView.getText().toString()));
        	}else{
        		rows.addAll(getData(1, countPage,""));
        	}
            return null;
}
}
    
	private final class MyOnScrollListener implements OnScrollListener {
		/**
		 * Rows per page; used to work out the page in view and as the size passed to getData.
		 */
		private int pageSize = 20;// 每页显示20条记录
		
		protected static final int GET_DATA_SUCCESS = 0;
		

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_FLING:
				break;
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

			
			// Loads the next page once the last row is in view. With firstVisibleItem 12 and 8
			// visible rows, countRow is 20, currentPage is ceil(20/20) = 1 and nextPage is 2. That
			// page loads if totalItemCount is 20, countPage is at least 2 and no page is pending.
			// Nothing happens while the first item is at the top.
			if (firstVisibleItem > 0) {
				 int	countRow=firstVisibleItem+visibleItemCount;
				// 当前页数
				 int currentPage = (int) Math.ceil((float)countRow
						/ pageSize);
				// 下一页
				final int nextPage = currentPage + 1;
				// 当滚动条移动到最后后开始加载下一页
				if (countRow == totalItemCount && nextPage <= countPage && finish) {
					// Cleared before the thread starts, so later scroll events cannot start the
					// same page again.
					finish=false;
					// Removing first keeps the footer from being added twice.
					listview.removeFooterView(footer);
					listview.addFooterView(footer);
					new Thread() {
				                       @Override
				                       public void run() {
									// Waits one second on the background thread before the
									// request.
									SystemClock.sleep(1000);
									try {
										List<scenicImgAndTitle> result = getData(nextPage,
												pageSize,searchTxt);
										Message msg = new Message();
										msg.what = GET_DATA_SUCCESS;
										msg.obj = result;
										// The result goes through pageHandler so the list is only
										// changed on the main thread.
										pageHandler.sendMessage(msg);
									} catch (final Exception err) {
										// A toast needs the main thread; the paging guard and the footer are
										// reset there as after a page.
										pageHandler.post(new Runnable() {
											public void run() {
												Toast.makeText(Homeactivity.this,
														err.getMessage(), Toast.LENGTH_LONG).show();
												finish=true;
												listview.removeFooterView(footer);
											}
										});
									}
								}
							}.start();
				}

			}

		}


	}
}
