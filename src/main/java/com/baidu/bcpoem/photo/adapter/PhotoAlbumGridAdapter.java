/*
 * Shows the images of one album folder as RecyclerView cells, each loading its picture from the
 * image file through the Fresco loader. The context comes from the parent when a holder is
 * created, and a tap on a cell's image reports its position and file path to the listener set
 * before binding.
 */
package com.baidu.bcpoem.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.bcpoem.photo.bean.ImageInfo;
import com.baidu.bcpoem.photo.utils.FrescoImageLoader;
import com.baidu.packagesdk.R;

import java.util.List;

public class PhotoAlbumGridAdapter extends RecyclerView.Adapter<PhotoAlbumGridAdapter.MyViewHolder> {

    private Context mContext;
    private List<ImageInfo> mImageInfoList;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PhotoAlbumGridAdapter(List<ImageInfo> imageInfoList) {

        this.mImageInfoList = imageInfoList;
    }

    @Override
    public PhotoAlbumGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken here, not in the constructor, so mContext stays null until the
        // first holder is created; onBindViewHolder relies on this having run.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_item_simple_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ImageInfo imageInfo = mImageInfoList.get(position);
        String uri = imageInfo.getImageFile().toURI().toString();
        try {
            FrescoImageLoader.getInstance(mContext).disPlayImage(mContext, uri, holder.imageView);


        } catch (Exception e) {

            SystemPrintUtil.out(e.getMessage());
        } catch (OutOfMemoryError error) {
            // An OutOfMemoryError while loading is logged and a garbage collection requested
            // instead of letting the error propagate.
            Rlog.d("OOM", "error occured while displaying image in PhotoAlbumGridAdapter");
            System.gc();
        }

        // Only the image view gets a handler, and only if a listener was set before this bind; the
        // value reported is the image file's path.
        if (null != mOnItemClickLitener) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastDoubleClick()) return;
                    mOnItemClickLitener.onItemClick(holder.itemView, position, imageInfo.getImageFile().getPath());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells rather than a NullPointerException.
        if (null == mImageInfoList) {
            return 0;
        }
        return mImageInfoList.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        GalleryImageView imageView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String filePath);
    }
}
