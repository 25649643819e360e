/*
 * Drives a single-layout RecyclerView from per-row maps of view resource id to string, which
 * subclasses fill in the bindDataFor hooks. The constructor builds three map lists (text, local
 * image, network image) over the page data. It then takes the keys of each list's first map as the
 * ordered set of view ids. Each holder looks up those views once, and each bind reads the row's
 * map in the same order. Row clicks pass ClickUtil's double-click filter before reaching the
 * listener, and every bound row fades in over 300 ms.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter基类
 * 通过3个map 封装输出数据，并通过3个List封装对应的资源id
 */

public abstract class BaseRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected Context mContext;

    private List mPageData;              //页面数据 比如PageBean
    private List mUnitData;                 //用于生成各个map的数据

    public List<Integer> mItemTextResIds = new ArrayList<>();       // 封装Text控件类型的资源id集合(item布局)
    private List<Integer> mItemImageResIds = new ArrayList<>();     //封装Image控件类型的资源id集合(item布局)
    private List<Integer> mItemDraweeResIds = new ArrayList<>();    //封装webImg控件类型的资源id集合(item布局)




    private int mItemLayoutResId;         //重用布局的id

    public List<Map<Integer, String>> mItemTextMap;            // 封装输出字符串数据 的集合
    private List<Map<Integer, String>> mItemImageMap;
    private List<Map<Integer, String>> mItemDraweeMap;


    protected BaseRcvAdapter() {
    }


    /**
     * The bindData calls run subclass hooks while this constructor is still executing, so fields
     * declared in a subclass are not yet assigned when those hooks run. The hooks can rely only on
     * the list passed here, which they reach through mUnitData.
     */
    public BaseRcvAdapter(Context context, List listPageData, int itemLayoutResId) {
        mContext = context;
        mPageData = listPageData;
        mUnitData = listPageData;
        mItemLayoutResId = itemLayoutResId;

        mItemTextMap = new ArrayList<>();
        mItemImageMap = new ArrayList<>();
        mItemDraweeMap = new ArrayList<>();
        mItemTextMap.clear();
        mItemImageMap.clear();
        mItemDraweeMap.clear();
        mItemTextMap = bindTextData();
        mItemImageMap = bindImageData();
        mItemDraweeMap = bindDraweeData();
        // Must run after the three map lists exist, because the id lists come from their first
        // entries. Holders created later depend on these id lists.
        getItemResIds();       //取出每种类型资源的集合
    }


    public Object getItem(int position) {
        return mPageData.get(position);
    }


    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * <p>封装控件map集合的key到对应的ids集合中去</p>
     */
    private void getItemResIds() {
        if (!mItemTextMap.isEmpty()) {
            for (Integer key : mItemTextMap.get(0).keySet()) {
                mItemTextResIds.add(key);
            }
        }

        if (!mItemImageMap.isEmpty()) {
            for (Integer key : mItemImageMap.get(0).keySet()) {
                mItemImageResIds.add(key);
            }
        }

        if (!mItemDraweeMap.isEmpty()) {
            for (Integer key : mItemDraweeMap.get(0).keySet()) {
                mItemDraweeResIds.add(key);

            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mItemLayoutResId, parent, false);
        return new AbsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int fPosition) {
        final int position = fPosition;
        AbsViewHolder mHolder = (AbsViewHolder) holder;
        //TextView
        for (int i = 0; i < mItemTextResIds.size(); i++) {
            // Rows past the end of the map list are skipped, so a recycled view keeps the text it
            // showed last. A key missing from this row's map sets null text.
            if (mItemTextMap.size() > fPosition) {
                mHolder.mTextViews.get(i).setText(mItemTextMap.get(fPosition).get(mItemTextResIds.get(i)));
            }
        }

        //ImageView
        for (int i = 0; i < mItemImageResIds.size(); i++) {
            if (mItemImageMap.size() > fPosition) {
                // The string at index i of this row's map goes to the ImageView at index i of the
                // holder, because both lists follow mItemImageResIds.
                Uri uri = Uri.parse(mItemImageMap.get(fPosition).get(mItemImageResIds.get(i)));
                mHolder.mImageViews.get(i).setImageURI(uri);
            }

        }


        //SimpleDraweeView
        for (int i = 0; i < mItemDraweeResIds.size(); i++) {
            if (mItemDraweeMap.size() > fPosition) {

                Uri uri = Uri.parse(mItemDraweeMap.get(fPosition).get(mItemDraweeResIds.get(i)));

                mHolder.mDraweeViews.get(i).setImageURI(uri);
            }

        }


        // A new listener per bind captures this bind's position. Rapid repeat taps are dropped
        // before the listener sees them.
        mHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastDoubleClick()) return;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, position);
                }

            }
        });
        // Alpha is reset to 0 before animating to 1, so recycled rows fade in again on every bind,
        // not just the first time.
        holder.itemView.setAlpha(0);
        ViewCompat.animate(holder.itemView)
                .setInterpolator(new FastOutLinearInInterpolator())
                .setDuration(300)
                .alpha(1f)
                .start();


    }

    private Handler abshandler;

    public void setAbsHandler(Handler handler) {
        this.abshandler = handler;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list given to the constructor. Positions past the end of the
        // map lists are left unbound by onBindViewHolder.
        return mPageData.size();
    }

    /**
     * This is an inner class so it can read the adapter's id lists. Holders must therefore be
     * created after getItemResIds has run.
     */
    public class AbsViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        ImageView mImageView;
        public final List<TextView> mTextViews;          // 一个控件集合来封装这些
        final List<ImageView> mImageViews;
        final List<SimpleDraweeView> mDraweeViews;


        public AbsViewHolder(View view) {
            super(view);
            mView = view;
            mTextViews = new ArrayList<>();
            mImageViews = new ArrayList<>();
            mDraweeViews = new ArrayList<>();


            // Index i of each view list matches index i of its id list, which onBindViewHolder
            // relies on. An id not present in the layout adds null.
            for (int i = 0; i < mItemTextResIds.size(); i++) {
                mTextViews.add((TextView) view.findViewById(mItemTextResIds.get(i)));
            }

            for (int i = 0; i < mItemImageResIds.size(); i++) {
                mImageViews.add((ImageView) view.findViewById(mItemImageResIds.get(i)));

            }

            for (int i = 0; i < mItemDraweeResIds.size(); i++) {
                mDraweeViews.add((SimpleDraweeView) view.findViewById(mItemDraweeResIds.get(i)));

            }


        }
    }


    /**
     * 设置每个TextView对应在map中的输出
     */

    public List<Map<Integer, String>> bindTextData() {
        // Builds one map per element of mUnitData, in order, so a map's index equals its data
        // position.
        List<Map<Integer, String>> list = new ArrayList<Map<Integer, String>>();
        for (int i = 0; i < mUnitData.size(); i++) {
            ArrayMap<Integer, String> map = new ArrayMap<>();
            bindDataForTextResource(map, i);
            list.add(map);
        }
        return list;
    }

    /**
     * 设置每个ImageView对应在map中的输出
     */
    public List<Map<Integer, String>> bindImageData() {
        List<Map<Integer, String>> list = new ArrayList<Map<Integer, String>>();
        for (int i = 0; i < mUnitData.size(); i++) {
            ArrayMap<Integer, String> map = new ArrayMap<>();
            bindDataForLocalImageResource(map, i);
            list.add(map);
        }
        return list;

    }

    /**
     * 设置每个WebImgView对应在map中输出
     */

    public List<Map<Integer, String>> bindDraweeData() {
        List<Map<Integer, String>> list = new ArrayList<Map<Integer, String>>();
        for (int i = 0; i < mUnitData.size(); i++) {
            ArrayMap<Integer, String> map = new ArrayMap<>();
            bindDataForNetworkImageResource(map, i);
            list.add(map);
        }
        return list;
    }


    /**
     * Builds maps for the new list and appends them after the existing ones, then redraws
     * everything. The id lists are not rebuilt, so the new maps should use the ids already found.
     * With 10 existing rows and a new list of 5, maps at indexes 10 to 14 come from positions 0 to
     * 4 of the new list.
     */
    public void updateDataSet(List list) {
        mUnitData = list;
        mItemTextMap.addAll(bindTextData());
        mItemImageMap.addAll(bindImageData());
        mItemDraweeMap.addAll(bindDraweeData());
        notifyDataSetChanged();
    }


    /**
     * 由子类为指定位置填充 TextView资源id 到输出文本的映射
     */
    protected abstract void bindDataForTextResource(Map<Integer, String> map, int position);

    /**
     * Optional hook. If it is left empty, the image maps stay empty and no image ids are
     * collected.
     */
    protected void bindDataForLocalImageResource(Map<Integer, String> map, int position) {

    }

    protected void bindDataForNetworkImageResource(Map<Integer, String> map, int position) {

    }


}
