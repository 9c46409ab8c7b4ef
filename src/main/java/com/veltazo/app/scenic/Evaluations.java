package com.veltazo.app.scenic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.centerclass.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists reviews for the "sid" extra. Page 1 loads in an AsyncTask, and further pages load when the
 * list is scrolled to its last row.
 */
public class Evaluations extends Activity {
	String sid;
	String t;
	private ImageAndTextListAdapter listAdapter;//景区评论
	private View footer;// footerView
	private View header;
	private ListView listview;// 创建一个ListView对象[景区评论]
	MyApp myApp=new MyApp();
	String SERVER_EVALUATIONS=myApp.SERVER_EVALUATION;
	private List<ImageAndText> data = new ArrayList<ImageAndText>();
	/**
	 * Set to false while a page request is in flight, so onScroll cannot start a second one.
	 * pageHandler sets it back to true.
	 */
	private boolean finish = true; // 判断数据是否加载完成
	/**
	 * Starts at 1 so the first scroll check can pass. getData overwrites it with counts / pageSize
	 * rounded up, e.g. 25 reviews give 3 pages.
	 */
	private int countPage=1;
	private int datacount;
	private int pageSize=10;
	protected static final int SUCCESS_GET_DATA = 0;
	/** （景区评论） */
	private void reload() {
		listview=(ListView)findViewById(R.id.pinlist);
		new AnotherTask().execute("111"); // 调用异步线程
		listAdapter=new ImageAndTextListAdapter(Evaluations.this,data,listview);
		footer = View.inflate(this, R.layout.footer, null);
		// The footer is added only when none is present, so calling reload again does not stack
		// footers.
		if(listview.getFooterViewsCount()==0){
			listview.addFooterView(footer);
		}
		footer.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
			}
		});
		listview.setAdapter(listAdapter);
		listview.setOnScrollListener(new MyOnScrollListener());
	}
    @Override
    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.evaluationgs);
        
        Intent intent=getIntent();
		sid=intent.getStringExtra("sid");
		t=intent.getStringExtra("t");

		reload();
		ImageView zuojt=(ImageView)findViewById(R.id.zuojt);
		zuojt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});
		
        Button addButton =(Button)findViewById(R.id.ggpage_close);
        addButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent=new Intent(Evaluations.this,addbbs.class);
				intent.putExtra("sid", sid);
				startActivity(intent); 
			}
		});
	}
    @SuppressLint("NewApi")
	private class AnotherTask extends AsyncTask<String, Void, String> {
		ArrayList<ImageAndText> rows=new ArrayList<ImageAndText>();
		/**
		 * Runs on the UI thread: it shows page 1 and drops the loading footer.
		 */
		protected void onPostExecute(String result) {
			data.addAll(rows);
			listAdapter.notifyDataSetChanged();
			if(listview.getFooterViewsCount()>0){
	    		listview.removeFooterView(footer);
	    	}
		};
		@Override
		protected String doInBackground(String... params) {
			rows.addAll(getData(1,countPage));
			return params[0];
		}
	}
	/**
	 * 景区评论方法
	 */
	public List<ImageAndText> getData(int startPosition,int offset){
		List<ImageAndText> listarr=new ArrayList<ImageAndText>();
		Map<String, String> map=new HashMap<String, String>();
        map.put("sid", sid);
        map.put("act", "getlist");
        map.put("style", "scenic");
        map.put("page", String.valueOf(startPosition));

        String json=NetUtils.getRequest(SERVER_EVALUATIONS,map);

        try{
        	JSONObject jObject=new JSONObject(json);
        	JSONArray arr=jObject.getJSONArray("Evaluation");
        	for(int i=0;i<arr.length();i++){
        		JSONObject tmp=(JSONObject)arr.get(i);
        		// The avatar path is stored with GetDomain() prefixed to it.
        		String userlogo=myApp.GetDomain()+tmp.getString("userlogo");
        		String netname=tmp.getString("netname");
        		String pingfeng=tmp.getString("pingfeng");
        		String addtimes=tmp.getString("addtimes");
        		String s=tmp.getString("pingcontent");
        		int count=s.length();
        		if(count>150){
        			s=tmp.getString("pingcontent").substring(0, 150);
        		}else{
        			s=tmp.getString("pingcontent");
        		}
        		listarr.add(new ImageAndText(userlogo,netname,pingfeng,addtimes, s));
        	}
        	
        	//处理评论条数
        	JSONObject countsObject=new JSONObject(json);
        	JSONArray countsArray=countsObject.getJSONArray("counts");
        	JSONObject counts=(JSONObject)countsArray.get(0);
        	// "counts" arrives as a string in the first element of the "counts" array. A
        	// non-numeric value throws NumberFormatException, which this catch does not handle.
        	countPage=(int)Math.ceil(Integer.parseInt(counts.getString("counts"))/(double)pageSize);
        	datacount=Integer.parseInt(counts.getString("counts"));
        	
        }catch(JSONException e){
        	e.printStackTrace();
        }
		return listarr;
	}
	/**
	 * listview对图片的滚动处理（优化加载）
	 */
	private final class MyOnScrollListener implements AbsListView.OnScrollListener {
		protected static final int GET_DATA_SUCCESS = 0;
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {

			}
		}

		/**
		 * Example: firstVisibleItem 5 and 5 visible rows give subCount 10, so page 1 is loaded and
		 * page 2 is next; 25 rows count as 3 pages loaded. totalItemCount includes footer views.
		 */
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Returns while the list is at its top, so the initial layout does not trigger a load.
			if (firstVisibleItem <= 0) {
				return;
			}
			// 当前省略之前的条数
			int subCount = firstVisibleItem + visibleItemCount;
			// 当前页码 , 也就是已经加载多少页了
			int countPageCur = (int) Math.ceil(subCount / (double) pageSize);
			// 加载下一页
			final int nextPage = countPageCur + 1;
			// 第一个可见条目 + 当前屏幕展示的条目 = 所有条目总数
			if (subCount == totalItemCount && nextPage <= countPage) {
				if (finish) {
					// 正在刷新
					finish = false;
					// The footer is removed before it is added, so it appears only once.
					listview.removeFooterView(footer); // 防止重复添加footer
					// 添加底部视图
					listview.addFooterView(footer);
					// 网络请求数据,并且更新界面
					new Thread() {
						public void run() {
							// 请求网络数据
							SystemClock.sleep(1000);
							try {
								// 到底了
								List<ImageAndText> result = getData(nextPage,pageSize);
								// 成功(子线程不能更新ui界面)
								Message msg = new Message();
								// GET_DATA_SUCCESS and SUCCESS_GET_DATA are both 0, which is why
								// pageHandler's case matches this message.
								msg.what = GET_DATA_SUCCESS;
								msg.obj = result; // 得到返回的数据
								pageHandler.sendMessage(msg);
							} catch (final Exception e) {
								// A toast needs the UI thread; the loading flag and the footer are reset there
								// as after a page.
								pageHandler.post(new Runnable() {
									public void run() {
										Toast.makeText(Evaluations.this, e.getMessage(),Toast.LENGTH_LONG).show();
										finish = true;
										listview.removeFooterView(footer);
									}
								});
							}
						};
					}.start();
				}
			}
		}
	}
	
	/**
	 * Created on the UI thread, so it may append to data and touch the list that the adapter
	 * reads.
	 */
	private Handler pageHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_GET_DATA:// 处理景区评论数据
				// 数据提取成功
				ArrayList<ImageAndText> result = (ArrayList<ImageAndText>) msg.obj;
				// 将追加的数据, 追加到之前的集合中.
				data.addAll(result);
				finish = true;
				// 删除底部视图
				if(listview.getFooterViewsCount()>0){
		    		listview.removeFooterView(footer);
		    	}
				// 刷新数据
				listAdapter.notifyDataSetChanged();
				break;
			}
			// Loading is re-enabled after any message, including ones with an unhandled what.
			finish = true; // 上面的事情一旦完成,立刻允许刷新数据
		};
	};
}
