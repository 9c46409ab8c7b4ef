/*
 * Runs one step of a hotel room booking: it loads the room type and an insurance offer for an id
 * passed in the Intent, then collects the check-in date, the number of days, the room count, the
 * applicant's name and phone, and a list of travellers. Button clicks arrive through one onClick,
 * and other screens return travellers through onActivityResult into contactList, which the list
 * adapter displays. getSave checks the inputs, computes the room and insurance totals, and posts
 * the order. When the server reports success, it opens ZCartThreeInfoActivity with the order and
 * the travellers. getSave needs showView to have run first, because it refuses to submit while
 * linePrice is still empty.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.GwLxrAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwThreeJson;
import com.veltazo.app.entity.NumberData;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.widget.ChooseTimeDialog;
import com.veltazo.app.widget.MyListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ZBuyThreeActivity extends ZActivity {
	/**
	 * Read from the "LINE_TYPE_ID" extra and sent as "ID" when the room data is loaded.
	 */
	public String lineType = "";
	@Bind(R.id.back_view)
	ImageView backView;
	@Bind(R.id.rz_date)
	TextView rzDate;
	@Bind(R.id.days_tv)
	EditText daysTv;
	@Bind(R.id.bx_name_tv)
	TextView bxNameTv;
	@Bind(R.id.bx_content_tv)
	TextView bxContentTv;
	@Bind(R.id.bx_price_tv)
	TextView bxPriceTv;
	@Bind(R.id.bx_xz_box)
	CheckBox bxXzBox;
	@Bind(R.id.jia_title_tv)
	TextView jia_title_tv;
	@Bind(R.id.name_tv)
	EditText nameTv;
	@Bind(R.id.phone_tv)
	EditText phoneTv;
	@Bind(R.id.jia_ge_tv)
	TextView jiaGeTv;
	@Bind(R.id.number_tv)
	TextView number_tv;
	@Bind(R.id.add_lxr_tv)
	TextView addLxrTv;
	@Bind(R.id.add_cylxr_tv)
	TextView addCylxrTv;
	@Bind(R.id.contact_list_view)
	MyListView contactListView;
	/**
	 * Stays null until the load request parses a response; showView reads it only after that
	 * check.
	 */
	private CartOneTwoThreeData cartOneTwoThreeData = null;
	private String lineName = "";
	/**
	 * Empty until showView runs, and getSave uses that to tell that the room data never loaded.
	 */
	private String linePrice = "";
	private String bxName = "";
	private double bxPrice = 0.00;
	private String pid = "";
	private String hId = "";
	String nowDate = "";
	/**
	 * The adapter shares this same list, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<CyContact> contactList = new ArrayList<>();
	private GwLxrAdapter gwLxrAdapter;
	private String bxId = "";
	/**
	 * Caches the room count last read from number_tv; the text view, not this field, holds the
	 * true value.
	 */
	private int number = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.z_cart_three_view;
	}

	@Override
	protected void initData() {
		super.initData();
		// getExtras() returns null when no extras are set, so the launching Intent must carry this
		// extra.
		lineType = getIntent().getExtras().getString("LINE_TYPE_ID");
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Formatted as four-digit year, month and day joined by hyphens; it is both the default
		// check-in date and the AddDate sent with the order.
		nowDate = format.format(date);
		rzDate.setText(nowDate);
		gwLxrAdapter = new GwLxrAdapter(ZBuyThreeActivity.this, contactList);
		contactListView.setAdapter(gwLxrAdapter);
		// Hidden at start, though its click case stays wired in onClick.
		addCylxrTv.setVisibility(View.GONE);
		initRcyData();
	}

	private void initRcyData() {
		getJDate();
	}

	public void getJDate() {
		// The loading dialog is dismissed in onAfter, which OkGo calls after the request ends,
		// whether or not it succeeded.
		final Dialog dialog = UIHelper.ShowDialog(ZBuyThreeActivity.this, getString(R.string.loading));
		dialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ID", lineType);
		params.put("mobile", MyApp.getInstance().getUserName());
		JSONObject jsonObject = new JSONObject(params);
		OkGo.post("http://www.travel-booking.example/ashx/entry.ashx").params("module", "hotel")
				.params("method", "one_two_three").params("params", jsonObject.toString()).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(String result, Call call, Response response) {
				// showView runs only when Gson returns an object; a response that parses to null
				// leaves the screen unfilled and linePrice empty.
				cartOneTwoThreeData = new Gson().fromJson(result, CartOneTwoThreeData.class);
				if (cartOneTwoThreeData != null) {
					showView();
				}
			}

			@Override
			public void onAfter(String s, Exception e) {
				super.onAfter(s, e);
				dialog.dismiss();
			}
		});

	}

	private void showView() {
		// Fills the room title, the price per unit and the insurance texts from the parsed model.
		jia_title_tv.setText(cartOneTwoThreeData.getData().getModel().getHotelmodelName());
		jiaGeTv.setText("￥:" + cartOneTwoThreeData.getData().getModel().getPrice() + "/"
				+ cartOneTwoThreeData.getData().getModel().getName());
		bxNameTv.setText("名称：" + cartOneTwoThreeData.getData().getTempInsurance().getTitle());
		bxContentTv.setText("内容：" + cartOneTwoThreeData.getData().getTempInsurance().getExp());
		bxPriceTv.setText("价格：" + cartOneTwoThreeData.getData().getTempInsurance().getPrices());
		bxId = cartOneTwoThreeData.getData().getTempInsurance().getID();
		// 购物车参数
		lineName = cartOneTwoThreeData.getData().getModel().getHotelmodelName();
		linePrice = cartOneTwoThreeData.getData().getModel().getPrice();
		pid = cartOneTwoThreeData.getData().getModel().getPid();
		hId = cartOneTwoThreeData.getData().getModel().getID() + "";
		bxName = cartOneTwoThreeData.getData().getTempInsurance().getTitle();
		// bxPrice is parsed once here and multiplied in getSave when the insurance box is checked.
		bxPrice = Double.valueOf(cartOneTwoThreeData.getData().getTempInsurance().getPrices());
		phoneTv.setText(MyApp.getInstance().getUserName());
	}

	@Override
	@OnClick({ R.id.back_view, R.id.rz_date, R.id.bxtk_tv, R.id.jian_tv, R.id.jia_tv, R.id.next_tv, R.id.add_lxr_tv, R.id.add_cylxr_tv })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_view:
			$finish();
			break;
		case R.id.rz_date:
			chooseDate(rzDate);
			break;
		case R.id.bxtk_tv:// 保险条款
			String url = "http://www.travel-booking.example/baoxian/Index?id=" + bxId;
			Intent intent = new Intent(this, ggpage.class);
			intent.putExtra("url", url);
			startActivity(intent);
			break;
		case R.id.jian_tv:// -
			// The count is read back from the text each time, and the decrease is skipped at 1, so
			// the count never drops below 1.
			number = Integer.parseInt(number_tv.getText().toString().trim());
			if (number > 1) {
				number--;
				number_tv.setText("" + number);
			}
			break;
		case R.id.jia_tv:// +
			number = Integer.parseInt(number_tv.getText().toString().trim());
			number++;
			number_tv.setText("" + number);
			break;
		case R.id.next_tv:
			getSave();
			break;
		case R.id.add_lxr_tv:
			// The traveller entered there comes back in onActivityResult under request code O.
			startActivityForResult(new Intent(this, ZAddCylxrActivity.class), Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
			break;
		case R.id.add_cylxr_tv:
			Bundle bundle = new Bundle();
			// Sends the current travellers so the list screen can start from them; the result
			// comes back under request code T.
			bundle.putSerializable("cont_list", (Serializable) contactList);
			Intent intents = new Intent(this, GwLxrListActivity.class);
			intents.putExtras(bundle);
			startActivityForResult(intents, Constant.ACTIVITY_JUMP_REQUEST_CODE_T);
			break;
		}
	}

	private void chooseDate(final TextView tvTime) {
		// The dialog opens on the date currently shown, and only the sure button writes the picked
		// date back into tvTime.
		final ChooseTimeDialog dateDialog = new ChooseTimeDialog(this, tvTime.getText().toString());
		dateDialog.show();
		dateDialog.setCancelable(true);
		dateDialog.setCanceledOnTouchOutside(true);

		dateDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dateDialog != null) {
					dateDialog.dismiss();
				}
				tvTime.setText(dateDialog.getSelectDate());
			}
		});
		dateDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dateDialog != null) {
					dateDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Checks days, name and phone in that order and shows a toast for the first one that is empty.
	 * It then requires loaded room data before building and posting the order.
	 */
	public void getSave() {
		if (daysTv.getText().toString().trim() != null && !daysTv.getText().toString().trim().equals("")) {
			if (nameTv.getText().toString().trim() != null && !nameTv.getText().toString().trim().equals("")) {
				if (phoneTv.getText().toString().trim() != null && !phoneTv.getText().toString().trim().equals("")) {
					if (linePrice.equals("")) {
						$toast("数据出错~");
						return;
					}
					final Dialog dialog = UIHelper.ShowDialog(ZBuyThreeActivity.this, getString(R.string.loading));
					dialog.show();
					final GwThreeJson gwThreeJson = new GwThreeJson();
					int days = Integer.parseInt(daysTv.getText().toString().trim());
					int counts = Integer.parseInt(number_tv.getText().toString().trim());
					gwThreeJson.setUsermobile(MyApp.getInstance().getUserName());
					gwThreeJson.setHotle_ID(pid);
					gwThreeJson.setHotle_TypeID(hId);
					gwThreeJson.setDates(rzDate.getText().toString().trim());
					gwThreeJson.setHotle_name(lineName);
					gwThreeJson.setDates_count(daysTv.getText().toString().trim());
					gwThreeJson.setPrcie(linePrice);
					gwThreeJson.setAddDate(nowDate);
					// 产品费用
					double paycount = days * counts * Double.valueOf(linePrice);
					gwThreeJson.setPayCount(paycount + "");
					gwThreeJson.setRoomcount(number_tv.getText().toString().trim());
					double bxTotal = 0.00;
					// 是否需要保险
					if (bxXzBox.isChecked()) {
						// 保险费用
						bxTotal = bxPrice * days * counts;
						gwThreeJson.setIstrue_Insurance("1");
						gwThreeJson.setInsurance_name(bxName);
						gwThreeJson.setInsurance_count(bxPrice + "");
						gwThreeJson.setInsurance_Price(bxTotal + "");
					} else {
						gwThreeJson.setIstrue_Insurance("0");
					}
					double payTotal = paycount + bxTotal;
					// Doubles are turned into text by string concatenation, so the amounts go out
					// as strings such as "960.0".
					gwThreeJson.setPaytotal(payTotal + "");
					if (contactList.size() > 0) {
						// The contacts shown are sent as JSON when there are any; otherwise an
						// empty JSON array is sent.
						gwThreeJson.setTravel_information(new Gson().toJson(contactList));
					} else {
						gwThreeJson.setTravel_information("[]");
					}
					gwThreeJson.setTel(phoneTv.getText().toString().trim());
					gwThreeJson.setName(nameTv.getText().toString().trim());
					String json = new Gson().toJson(gwThreeJson);
					OkGo.post("http://www.travel-booking.example/ashx/entry.ashx")
							.params("module", "hotel").params("method", "addhotegwcmodeldel1").params("params", json)
							.tag(this).execute(new StringCallback() {
						@Override
						public void onSuccess(String result, Call call, Response response) {
							NumberData statuEntity = new Gson().fromJson(result, NumberData.class);
							if (statuEntity != null) {
								$toast(statuEntity.getMsg());
								// A status of "1" means success: the first element of data
								// supplies the order numbers, and the same gwThreeJson object, now
								// holding them, is passed on with the travellers.
								if (statuEntity.getStatus().equals("1")) {
									gwThreeJson.setNumbers(statuEntity.getData().get(0).getNumbers());
									Bundle bundle = new Bundle();
									bundle.putSerializable("obj_info", gwThreeJson);
									bundle.putString("buy_st", "1");
									bundle.putSerializable("contact_list", (Serializable) contactList);
									$startActivity(ZCartThreeInfoActivity.class, bundle);
								}
							}
						}

						@Override
						public void onAfter(String s, Exception e) {
							super.onAfter(s, e);
							dialog.dismiss();
						}
					});
				} else {
					$toast("请填写申请人电话~");
				}
			} else {
				$toast("请填写申请人姓名~");
			}
		} else {
			$toast("请输入天数~");
		}
	}

	/**
	 * Raw travel-information text from the most recent result.
	 */
	String change03 = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			String change01 = data.getStringExtra("change01");
			String change02 = data.getStringExtra("change02");
			change03 = data.getStringExtra("change03");
			switch (requestCode) {
			// Code O appends one traveller built from a name (change01) and a card (change02).
			case Constant.ACTIVITY_JUMP_REQUEST_CODE_O: {
				CyContact cy = new CyContact();
				cy.setName(change01);
				cy.setTyCard(change02);
				contactList.add(cy);
				gwLxrAdapter.notifyDataSetChanged();
				break;
			}
			case Constant.ACTIVITY_JUMP_REQUEST_CODE_T:
				// Code T runs only when change01 is non-empty; after clear, contactList holds
				// exactly the list sent back under "change04".
				if (change01 != null && !change01.equals("")) {
					String[] names = change01.split(",");
					String[] cards = change02.split(",");
					for (int i = 0; i < names.length; i++) {
						CyContact contact = new CyContact();
						contact.setName(names[i]);
						contact.setTyCard(cards[i]);
						contactList.add(contact);
					}
					System.out.println("=========" + change03);
					contactList.clear();
					contactList.addAll((List<CyContact>) data.getExtras().getSerializable("change04"));
					gwLxrAdapter.notifyDataSetChanged();
				}
				break;
			}
		} catch (Exception e) {
		}
	}
}
