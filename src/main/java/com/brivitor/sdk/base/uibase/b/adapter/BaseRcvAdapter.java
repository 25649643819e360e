/*
 * Binds each RecyclerView row from per-position maps keyed by view id: one list of maps for text,
 * one for image URIs on ImageViews, and one for URIs on SimpleDraweeViews. The constructor fills
 * these through the overridable bind methods, and initResIds takes the keys of each list's first
 * map as ordered id lists. AbsViewHolder finds views in that order, and onBindViewHolder pairs the
 * i-th id with the i-th view. Row count and getItem use the constructor's list, while the bind
 * methods read mDataList.
 */
package com.brivitor.sdk.base.uibase.b.adapter;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

  protected Context mContext;
  private List mDataSet;
  /**
   * Read by the bind methods; updateDataSet replaces it but leaves mDataSet, and so the row count,
   * unchanged.
   */
  private List mDataList;
  private int mLayoutResId;
  public List<Integer> mItemTextResIds=new ArrayList<>();
  private List<Integer> mImageResIds=new ArrayList<>();
  private List<Integer> mDraweeResIds=new ArrayList<>();
  private Handler mHandler;
  private OnItemClickListener mOnItemClickListener;
  /**
   * Map i feeds row i; each map needs every id found in the first map of its list, or null reaches
   * the view or Uri.parse.
   */
  public List<Map<Integer,String>> mItemTextMap;
  private List<Map<Integer,String>> mImageDataMaps;
  private List<Map<Integer,String>> mDraweeDataMaps;

  protected BaseRcvAdapter() {
  }

  /**
   * The bind methods run here, before any subclass constructor body; mDataList is already set for
   * them.
   */
  public BaseRcvAdapter(Context context, List dataSet, int layoutResId) {
    this.mContext = context;
    this.mDataSet =dataSet;
    this.mDataList =dataSet;
    this.mLayoutResId = layoutResId;
      mItemTextMap = new ArrayList<>();
      mImageDataMaps = new ArrayList<>();
      mDraweeDataMaps = new ArrayList<>();
      mItemTextMap.clear();
      mImageDataMaps.clear();
      mDraweeDataMaps.clear();
    mItemTextMap = bindTextData();
    mImageDataMaps = bindImageData();
    mDraweeDataMaps = bindDraweeData();
    initResIds();
  }
  public Object getItem(int index){
    return mDataSet.get(index);
  }
  public void setOnItemClickListener(OnItemClickListener listener){
    this.mOnItemClickListener=listener;
  }
  /**
   * Ids come from the first map only, in its iteration order. An empty list or an empty first map
   * gives no ids, so with the default bind methods no views are bound.
   */
  private void initResIds() {
      if (!mItemTextMap.isEmpty()) {
          for (Integer key : mItemTextMap.get(0).keySet()) {
              mItemTextResIds.add(key);
          }
      }

      if (!mImageDataMaps.isEmpty()) {
          for (Integer key : mImageDataMaps.get(0).keySet()) {
              mImageResIds.add(key);
          }
      }

      if (!mDraweeDataMaps.isEmpty()) {
          for (Integer key : mDraweeDataMaps.get(0).keySet()) {
              mDraweeResIds.add(key);
          }
      }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
    return new AbsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    final AbsViewHolder viewHolder = (AbsViewHolder) holder;
    // Rows at or past the map list's size are skipped and keep what the recycled holder last
    // showed: with 5 items and 3 text maps, rows 3 and 4 get no text.
    for (int i = 0; i < mItemTextResIds.size(); i++) {
        if (mItemTextMap.size() > position) {
            int resId = mItemTextResIds.get(i);
            viewHolder.mTextViews.get(i).setText(mItemTextMap.get(position).get(resId));
        }
    }
      for (int i = 0; i < mImageResIds.size(); i++) {
          if (mImageDataMaps.size() > position) {
              int resId = mImageResIds.get(i);
              String url = mImageDataMaps.get(position).get(resId);
              Uri uri = Uri.parse(url);
              viewHolder.mImageViews.get(i).setImageURI(uri);
          }
      }
      for (int i = 0; i < mDraweeResIds.size(); i++) {
          if (mDraweeDataMaps.size() > position) {
              int resId = mDraweeResIds.get(i);
              String url = mDraweeDataMaps.get(position).get(resId);
              Uri uri =
                      Uri.parse(url);
              viewHolder.mDraweeViews.get(i).setImageURI(uri);
          }
      }
    // A fresh listener is set on every bind; ClickUtil.isFastClick drops quick repeat taps before
    // the listener check.
    viewHolder.mView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(ClickUtil.isFastClick()){
          return;
        }
          if (mOnItemClickListener!=null) {
              // OnItemClickListener declares no callback
          }
      }
    });
    // Each bind, rebinds included, resets the row to transparent and fades it in over 300 ms.
    holder.itemView.setAlpha(0);
    ViewCompat.animate(holder.itemView)
        .setInterpolator(new FastOutLinearInInterpolator())
        .setDuration(300)
        .alpha(1).start();
  }

  public void setAbsHandler(Handler handler) {
    this.mHandler = handler;
  }

  @Override public int getItemCount() {
    return mDataSet.size();
  }

  /**
   * The default gives one empty map per element of mDataList; an override's map at index i becomes
   * row i.
   */
  public List<Map<Integer,String>> bindTextData(){
      List<Map<Integer,String>> data=new ArrayList<>();
      for(int i=0;i<mDataList.size();i++){
          data.add(new ArrayMap<Integer, String>());
      }
      return data;
  }
  public List<Map<Integer,String>> bindImageData(){
      List<Map<Integer,String>> data=new ArrayList<>();
      for(int i=0;i<mDataList.size();i++){
          data.add(new ArrayMap<Integer, String>());
      }
      return data;
  }
  public List<Map<Integer,String>> bindDraweeData(){
      List<Map<Integer,String>> data=new ArrayList<>();
      for(int i=0;i<mDataList.size();i++){
          data.add(new ArrayMap<Integer, String>());
      }
      return data;
  }

  /**
   * Appends rather than replaces: 3 items followed by an update with 5 leaves 8 maps per kind, and
   * rows 0 to 2 still read the first maps. Ids are not recomputed.
   */
  public void updateDataSet(List dataSet) {
      mDataList=dataSet;
    mItemTextMap.addAll(bindTextData());
    mImageDataMaps.addAll(bindImageData());
    mDraweeDataMaps.addAll(bindDraweeData());
    notifyDataSetChanged();
  }
  /**
   * Declared inner so it can read the adapter's id lists; an id absent from the row layout leaves
   * null at its index.
   */
  public class AbsViewHolder extends RecyclerView.ViewHolder {

    public final View mView;
    public final List<TextView> mTextViews;
    final List<ImageView> mImageViews;
    final List<SimpleDraweeView> mDraweeViews;

    public AbsViewHolder(final View view) {
      super(view);
      this.mView = view;
      mTextViews=new ArrayList<>();
      mImageViews=new ArrayList<>();
      mDraweeViews =new ArrayList<>();
      for (int i = 0; i < mItemTextResIds.size(); i++) {
          TextView textView = (TextView) view.findViewById(mItemTextResIds.get(i));
          mTextViews.add(textView);
      }
      for (int i = 0; i < mImageResIds.size(); i++) {
          ImageView imageView = (ImageView) view.findViewById(mImageResIds.get(i));
          mImageViews.add(imageView);
      }
      for (int i = 0; i < mDraweeResIds.size(); i++) {
          SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(mDraweeResIds.get(i));
          mDraweeViews.add(draweeView);
      }
    }

  }
    public interface OnItemClickListener{

    }

}
