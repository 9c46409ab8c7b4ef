/*
 * Feeds a RecyclerView with one header row followed by one row per tour-line entry in listData.
 * getItemViewType marks positions below mHeaderCount as header rows, getItemCount adds
 * mHeaderCount to the list size, and content binding subtracts mHeaderCount to find the list
 * index. The header holds a grid of line types, two toggle labels and a search box. Their
 * listeners cast mContext to LTrActivity, set its lineType, pageNo or searchKey fields, and then
 * call getListData, so the adapter only works when built with an LTrActivity context.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.activity.CommentActivity;
import com.veltazo.app.entity.HeWeather;
import com.veltazo.app.entity.LintType;
import com.veltazo.app.entity.XianluListEntity;
import com.veltazo.app.ui.LTrActivity;
import com.veltazo.app.utils.GlideUtils;
import com.veltazo.app.widget.MyGridView;

import java.util.List;

public class HeaderBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on to pick a
     * layout.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Number of leading header rows; with the value 1, adapter position 0 is the header and
     * position n shows listData entry n-1.
     */
    private int mHeaderCount = 1;//头部View个数
    private List<XianluListEntity.DataBean> listData=null;
    private List<String> bImgs=null;
    private List<LintType.DataBean> lineTypes=null;
    private HeWeather heWeather=null;
    private String cityName;



    /**
     * Keeps references to the given lists rather than copies, and reads them later at bind time;
     * listData must be non-null before getItemCount is first called.
     */
    public HeaderBottomAdapter(Context context, List<XianluListEntity.DataBean> list, List<String> bImgs, List<LintType.DataBean> lineTypes, HeWeather weather, String cityName) {

        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listData=list;
        this.bImgs=bImgs;
        this.lineTypes=lineTypes;
        this.heWeather=weather;
        this.cityName=cityName;

    }

    /**
     * Counts only the data rows, without the header; a null listData throws NullPointerException
     * here.
     */
    public int getContentItemCount() {
        return listData.size();
    }
    @Override
    public int getItemViewType(int position) {
        // With mHeaderCount = 1, position 0 gives ITEM_TYPE_HEADER and positions 1 and up give
        // ITEM_TYPE_CONTENT; the != 0 test makes every row content when the header count is zero.
        if (mHeaderCount != 0 && position < mHeaderCount)
            return ITEM_TYPE_HEADER;
        else
            return ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two known view types are inflated; any other code falls through to return null.
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.z_lai_ly_header, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new ContentViewHolder(mLayoutInflater.inflate(R.layout.z_lrt_item1, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class instead of the view type, so a header holder always gets
        // the header binding.
        if (holder instanceof HeaderViewHolder) {

            ((HeaderViewHolder) holder).gridView.setAdapter(new LtrGvAdapter(mContext,lineTypes));
            ((HeaderViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position indexes lineTypes directly, which holds because the
                    // LtrGvAdapter above is built from the same list; newType is used when it is
                    // non-null, otherwise the plain type is used.
                    LintType.DataBean ty=lineTypes.get(position);
                    if (ty.getNewType()!=null){
                        ((LTrActivity)mContext).jumpToAct(ty.getNewType(),ty.getID());

                    }else {
                        ((LTrActivity)mContext).jumpToAct(ty.getType(),ty.getID());
                    }

                }
            });

            ((HeaderViewHolder) holder).hot_xianlu_tv.setOnClickListener(new View.OnClickListener() {
                // Marks the hot label as selected (white text on hot_xl_bg_false) and the other
                // label as unselected, then sets lineType and resets pageNo to 1 before
                // getListData is called with the stored cityName.
                @Override
                public void onClick(View v) {
                    ((HeaderViewHolder) holder).hot_xianlu_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    ((HeaderViewHolder) holder).hot_xianlu_tv.setBackgroundResource(R.drawable.hot_xl_bg_false);
                    ((HeaderViewHolder) holder).xianlu_tuijian_tv.setTextColor(mContext.getResources().getColor(R.color.title));
                    ((HeaderViewHolder) holder).xianlu_tuijian_tv.setBackgroundResource(R.drawable.hot_xl_bg_true);
                    ((LTrActivity)mContext).lineType = "156";
                    ((LTrActivity)mContext).pageNo=1;
                    ((LTrActivity)mContext).getListData(cityName);
                }
            });
            ((HeaderViewHolder) holder).xianlu_tuijian_tv.setOnClickListener(new View.OnClickListener() {
                // Mirror of the hot label handler: swaps the two labels' colours and backgrounds,
                // sets the other lineType code, resets pageNo to 1 and reloads the list.
                @Override
                public void onClick(View v) {

                    ((HeaderViewHolder) holder).hot_xianlu_tv.setTextColor(mContext.getResources().getColor(R.color.title));
                    ((HeaderViewHolder) holder).hot_xianlu_tv.setBackgroundResource(R.drawable.hot_xl_bg_true);
                    ((HeaderViewHolder) holder).xianlu_tuijian_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    ((HeaderViewHolder) holder).xianlu_tuijian_tv.setBackgroundResource(R.drawable.hot_xl_bg_false);
                    ((LTrActivity)mContext).lineType = "157";
                    ((LTrActivity)mContext).pageNo=1;
                    ((LTrActivity)mContext).getListData(cityName);
                }
            });

            ((HeaderViewHolder) holder).search_btn.setOnClickListener(new View.OnClickListener() {
                // Stores the trimmed search text as searchKey with pageNo reset to 1 and reloads
                // the list, then opens the search screen.
                @Override
                public void onClick(View v) {
                    ((LTrActivity)mContext).pageNo=1;
                    ((LTrActivity)mContext).searchKey = ((HeaderViewHolder) holder).screenTextView.getText().toString().trim();
                    ((LTrActivity)mContext).getListData(cityName);
                    // Reads the field a second time, so the search screen gets the same trimmed
                    // text as searchKey unless the field changed in between.
                    String scName=((HeaderViewHolder) holder).screenTextView.getText().toString().trim();
                    ((LTrActivity)mContext).jumpToSearchAct(scName);
                }
            });

        } else  if (holder instanceof ContentViewHolder) {

            // Shifts past the header rows: with one header, adapter position 3 shows listData
            // index 2.
            final XianluListEntity.DataBean item = listData.get(position - mHeaderCount);
            ((ContentViewHolder) holder).desc_tv.setText(item.getLinename());
            // dates collects every departure date joined by "、". Dates "05-01" and "05-08" give
            // "05-01、05-08". A null or empty date list leaves it empty, so only the label prefix
            // shows.
            String  dates="";
            if (item.getDates()!=null){
                for (int j=0;j<item.getDates().size();j++){
                    // A separator is added only after dates is already non-empty, so if the first
                    // date is an empty string, the next date is added with no leading "、".
                    if (dates.length()>0){
                        dates=dates+"、" +item.getDates().get(j).getDop();
                    }else {
                        dates=item.getDates().get(j).getDop();
                    }
                }
            }

            // Debug log of the joined date string under the tag "iamge".
            Log.d("iamge","==="+dates);
            ((ContentViewHolder) holder).chufa_tv.setText("发团日期："+ dates);
            ((ContentViewHolder) holder).price_tv.setText("￥ "+item.getPrice());
            ((ContentViewHolder) holder).click_tv.setText(item.getClick()+"人浏览");
            ((ContentViewHolder) holder).title_tv.setText("查看评论");
            ((ContentViewHolder) holder).title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the comment screen for this line's id under the category string "线路".
                    CommentActivity.goComment(mContext,item.getId(),"线路");
                }
            });
            // Builds the image address by putting the site root before the relative path from
            // getLineImg.
            GlideUtils.showImage(((ContentViewHolder) holder).scenic_img,"http://www.travelsite.example/"+item.getLineImg());
            ((ContentViewHolder) holder).ll_click.setOnClickListener(new View.OnClickListener() {
                // The whole row opens the line's detail screen through LTrActivity, using the
                // line's id and name.
                @Override
                public void onClick(View v) {
                    ((LTrActivity)mContext) .jumpToDetailAct(item.getId(),item.getLinename());
                }
            });
        }
    }

    /**
     * Header rows plus data rows: five entries give six rows.
     */
    @Override
    public int getItemCount() {
        return mHeaderCount + getContentItemCount();
    }

    /**
     * Looks up the header's grid, search field, search button and the two toggle labels once per
     * inflated header, so the bind step can reuse them.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        private MyGridView gridView;
        private EditText screenTextView;
        private ImageButton search_btn;
        private TextView hot_xianlu_tv,xianlu_tuijian_tv;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            gridView=(MyGridView) itemView.findViewById(R.id.gridView);
            screenTextView=(EditText) itemView.findViewById(R.id.filter_edit);
            search_btn=(ImageButton) itemView.findViewById(R.id.search_btn);
            hot_xianlu_tv=(TextView)itemView.findViewById(R.id.hot_xianlu_tv);
            xianlu_tuijian_tv=(TextView)itemView.findViewById(R.id.xianlu_tuijian_tv);
        }
    }
    /**
     * Looks up the line row's image, text fields and clickable container once per inflated row.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView desc_tv,chufa_tv,price_tv,title_tv,click_tv;
        public LinearLayout ll_click;

        public ContentViewHolder(View view) {
            super(view);
            scenic_img=(ImageView)view.findViewById(R.id.scenic_img);
            desc_tv=(TextView)view.findViewById(R.id.desc_tv);
            chufa_tv=(TextView)view.findViewById(R.id.chufa_tv);
            price_tv=(TextView)view.findViewById(R.id.price_tv);
            title_tv=(TextView)view.findViewById(R.id.title_tv);
            ll_click=(LinearLayout) view.findViewById(R.id.ll_click);
            click_tv=(TextView) view.findViewById(R.id.click_tv);
        }
    }
}
