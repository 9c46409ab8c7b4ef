/*
 * Estimates the cost of a self-drive trip to a scenic spot. onCreate reads the ticket price,
 * location and city from the intent, binds two spinners to lists, and starts a request. The JSON
 * response fills in the distance and toll, the hotel list, each hotel's rooms in map keyed by
 * hotel index, and room prices in RoomMoney keyed "index:room". Picking a hotel swaps its rooms
 * into roomList, and picking a room sets currentRoomPrice. The calculate button adds fuel, ticket,
 * toll and room cost for the days the user typed.
 */
package com.veltazo.app.scenic;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.centerclass.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelfCar extends Activity{//汽车
	TextView tvTextView;
	String GPSName;
	String menpiao;
	String cityname;
	TextView menpiaotxt;//门票
	TextView youhao;//油耗
	TextView youjia;//油价
	TextView luchengtxt;//路程
	TextView guolufeitxt;//过路费
	TextView allmoneytxt;//总费用
	TextView daytxt;//游玩天数
	TextView roommoney;//房钱
	private Button getmoney;//计算按钮	
	
	String sid;

	Button cloButton;
	
	MyApp app=new MyApp();
	String SERVER_SELFCAR=app.SERVER_SELFCAR;
	private Spinner hotelSpinner;//酒店spinner
	private Spinner roomsSpinner;//房间spinner
	ArrayAdapter<String> hotelAdapter=null;
	ArrayAdapter<String> roomAdapter=null;
	List<String> hotelList = new ArrayList<String>();
	List<String> roomList = new ArrayList<String>();
	/**
	 * Maps a hotel's index and a room name ("0:标准间") to the price, so that a same-named room at
	 * another hotel keeps its own price. The placeholders are priced "0".
	 */
	Map<String,String> RoomMoney=new LinkedHashMap<String, String>();//获取房间费用
	/**
	 * Set to 0 in onCreate, so the total adds no room cost until a priced room has been selected.
	 */
	private Double currentRoomPrice;//当前房间费用
	/**
	 * Hotel index in the hotel spinner mapped to that hotel's room names, built in onPostExecute.
	 */
	Map<Integer, List<String>> map=new HashMap<Integer, List<String>>();
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selfcar);
		currentRoomPrice=0d;
		cloButton =(Button)findViewById(R.id.ggpage_close);
		tvTextView=(TextView)findViewById(R.id.strtit);
		tvTextView.setMovementMethod(new ScrollingMovementMethod());
		Intent intent= getIntent();
		String str=intent.getStringExtra("str");
		sid=intent.getStringExtra("sid");
		GPSName=intent.getStringExtra("GPSName");
		menpiao=intent.getStringExtra("menpiao");
		cityname=intent.getStringExtra("cityName");
		
		tvTextView.setText(str);
		
		//获取TextView控件
		menpiaotxt=(TextView)findViewById(R.id.menpiaotxt);
		
		youhao=(TextView)findViewById(R.id.youhao);
		youjia=(TextView)findViewById(R.id.youjiatxt);
		
		luchengtxt=(TextView)findViewById(R.id.luchengtxt);
		guolufeitxt=(TextView)findViewById(R.id.guolufeitxt);
		
		//选择酒店
		hotelSpinner=(Spinner)findViewById(R.id.shotel);
		//选择房间
		roomsSpinner=(Spinner)findViewById(R.id.shotelroom);
		
		//总费用，天数
		allmoneytxt=(TextView)findViewById(R.id.allmoneytxt);	
		daytxt=(TextView)findViewById(R.id.daytxt);
		roommoney=(TextView)findViewById(R.id.roommoney);
		
		//酒店绑定
		hotelAdapter = new ArrayAdapter<String>(SelfCar.this, android.R.layout.simple_spinner_item,hotelList);
		hotelAdapter.setDropDownViewResource(R.layout.spinnerstyle);
		hotelSpinner.setAdapter(hotelAdapter);
		
		roomAdapter = new ArrayAdapter<String>(SelfCar.this, android.R.layout.simple_spinner_item,roomList);
		roomAdapter.setDropDownViewResource(R.layout.spinnerstyle);
		roomsSpinner.setAdapter(roomAdapter);
		
		//设置参数
		if(!menpiao.equals("")){
			menpiaotxt.setText(menpiao);
		}
		
	    //执行线程请求数据
        new Thread(){
			@Override
			public void run() {
				//执行异步请求
		        new AnotherTask().execute("111");
			}
		}.start();
        
        //当选择酒店时，执行获取下面的房间
        hotelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				roomList.clear();	
				// roomAdapter is bound to the roomList object itself, so the selected hotel's
				// rooms are copied into it rather than assigned.
				roomList.addAll(map.get(hotelSpinner.getSelectedItemPosition()));
				// Resets the selection to the first room entry, the placeholder priced "0".
				roomsSpinner.setSelection(0,true);
				roomAdapter.notifyDataSetChanged();
			}
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
        
        //当选择房间时，执行获取房间的费用
        roomsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				//获取当前所选房间费用
				for (Map.Entry<String, String> entry:RoomMoney.entrySet()){
					// Rebuilds the key the same way onPostExecute builds it, e.g. hotel 1 with
					// room 标准间 gives "1:标准间". When no key matches, the previous price stays.
					if(entry.getKey().equals(hotelSpinner.getSelectedItemPosition()+":"+roomsSpinner.getSelectedItem().toString())){
						currentRoomPrice=Double.parseDouble(entry.getValue());
						roommoney.setText("房费:"+String.valueOf(currentRoomPrice)+" 元");
					}
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		getmoney=(Button)findViewById(R.id.getmoneycount);
		getmoney.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Double moneytxt=0.0d;
				//计算自驾
				try{
					//计算一下，100公里的汽油费用
					Double y=(Double.parseDouble(youhao.getText().toString())*Double.parseDouble(youjia.getText().toString()))/100;
					
					//计算自驾路程汽油费用
					Double p=Double.parseDouble(luchengtxt.getText().toString().replace("KM", "").trim())*y;
					
					//门票
					moneytxt=Double.parseDouble(menpiaotxt.getText().toString());
					
					//汽车赶路费用
					moneytxt+=p;
					
					//过路费用
					moneytxt+=Double.parseDouble(guolufeitxt.getText().toString());
					 
					//游玩天数
					Integer daynum=Integer.parseInt(daytxt.getText().toString());
					// Zero or negative days add no room cost.
					if(daynum>0)
					{
					//房费
					 moneytxt+=currentRoomPrice*daynum;
					}
				}catch(Exception e){
					// Any field that fails to parse jumps here, so the total shown is the sum
					// reached before the failure. For example, with a blank toll it is ticket plus
					// fuel; if fuel fails, it stays 0.
					Toast.makeText(SelfCar.this, "数据添写不完整", Toast.LENGTH_SHORT).show();
				}
				 //输出自驾费用
                 allmoneytxt.setText(moneytxt.toString()+" 元");;
			}
		});
		///返回按钮处理
		ImageView zuojt=(ImageView)findViewById(R.id.zuojt);
		zuojt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 获取数据信息
	 */
	public String getData(){
		// Sends the scenic id, GPS string and city taken from the intent; the raw JSON response is
		// returned for onPostExecute to parse.
		Map<String, String> map=new HashMap<String, String>();
        map.put("id", sid);
        map.put("gpsxy", GPSName);
        map.put("city", cityname);
        
        return NetUtils.getRequest(SERVER_SELFCAR,map);
	}
	private class AnotherTask extends AsyncTask<String, Void, String>{
		protected void onPostExecute(String result) {
			//初始化数据
			try{
				// Any exception during parsing is swallowed by the empty catch, leaving whatever
				// fields were set before it.
				JSONObject dObject=new JSONObject(result);
				JSONArray dArray=dObject.getJSONArray("data");
				//获取路程，过路费相关信息
				JSONObject jObject=(JSONObject)dArray.get(0);
				JSONArray arr=jObject.getJSONArray("gg");
				for(int i=0;i<arr.length();i++){
					JSONObject tmp=(JSONObject)arr.get(i);
					//路程*2
					String juli=String.valueOf(Math.round(Double.parseDouble(tmp.getString("juli"))*2));
					luchengtxt.setText(juli+"KM");
					
					String guolu=tmp.getString("guolufei");
					guolufeitxt.setText(guolu);
				}
				
				// "ds" sits at the top level of the response next to "data", so it is read from a
				// fresh parse of the whole string.
				JSONArray ds=new JSONObject(result).getJSONArray("ds");

				for(int j=0;j<ds.length();j++){
					JSONObject tmp=(JSONObject)ds.get(j);
					
					String hotelName=tmp.getString("hotelname");
					hotelList.add(hotelName);
					
					String scenicRoom=tmp.getString("room");
					// A room string of ten characters or fewer gets a single "暂无房间信息" entry priced
					// "0". Longer strings are parsed as a JSON array of rooms.
					if(scenicRoom.length()>10){
						JSONArray arr2=new JSONArray(scenicRoom);						
						List<String> arrroom=new ArrayList<String>();

						for(int k=0;k<arr2.length();k++){
							JSONObject tmp2=(JSONObject)arr2.get(k);
							
							// The "选择房间" placeholder, priced "0", goes in before the first real
							// room, so it appears only when the array holds at least one room.
							if(k==0){
								arrroom.add("选择房间");
								RoomMoney.put(j+":选择房间","0");
							}
							
							arrroom.add(tmp2.getString("roomstyle"));
							RoomMoney.put(j+":"+tmp2.getString("roomstyle"),tmp2.getString("newprice"));
						}
						map.put(j, arrroom);
					}else{
						List<String> arrroom=new ArrayList<String>();
						arrroom.add("暂无房间信息");
						RoomMoney.put(j+":暂无房间信息","0");
						map.put(j, arrroom);	
					}
				}
				//调用数据更新界面
				hotelSpinner.setSelection(0,true);
				hotelAdapter.notifyDataSetChanged();
				roomsSpinner.setSelection(0,true);
				if(map.size()>0){
					roomList.addAll(map.get(0));
				}
				roomAdapter.notifyDataSetChanged();
			}catch(Exception e){
				
			}
		}
		@Override
		protected String doInBackground(String... params) {
			return getData();
		}
	}
}
