/*
 * Shows one row per album folder in a RecyclerView, each with the folder's cover image and its
 * name followed by its image count. The list is kept by reference as given to the constructor and
 * read on every bind. A click on a row or on its image reports the row's position and folder name
 * to the listener set beforehand.
 */
package com.baidu.bcpoem.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.utils.FrescoImageLoader;
import com.baidu.packagesdk.R;

import java.util.List;

/**
 * 相册文件夹样式适配器
 */
public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.MyViewHolder> {

    private Context mContext;
    private List<AlbumFolderInfo> mAlbumFolderInfoList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Must be set before rows are bound: onBindViewHolder attaches click handlers only when a
     * listener is present.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public PhotoAlbumAdapter(Context context, List<AlbumFolderInfo> albumFolderInfoList) {

        this.mContext = context;
        this.mAlbumFolderInfoList = albumFolderInfoList;
    }

    @Override
    public PhotoAlbumAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_item_albumfoler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoAlbumAdapter.MyViewHolder holder, final int position) {

        AlbumFolderInfo albumFolderInfo = mAlbumFolderInfoList.get(position);
        final String folderName = albumFolderInfo.getFolderName();
        // For a folder named Camera holding 12 images the label reads Camera(12).
        String name = folderName + "(" + albumFolderInfo.getImageInfoList().size() + ")";
        holder.textView.setText(name);

        // The cover File is turned into a file: URI string, the form handed to the Fresco loader
        // here.
        String uri = albumFolderInfo.getFrontCover().toURI().toString();
        try {
            FrescoImageLoader.getInstance(mContext).disPlayImage(mContext, uri, holder.imageView);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (OutOfMemoryError error) {
            Rlog.d("OOM", "error occured while displaying image in PhotoAlbumAdapter");
            System.gc();
        }

        // The image and the whole row get the same handler, so tapping either reports the position
        // captured at bind time along with the folder name.
        if (null != mOnItemClickListener) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastDoubleClick()) return;
                    mOnItemClickListener.onItemClick(holder.itemView, position, folderName);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastDoubleClick()) return;
                    mOnItemClickListener.onItemClick(holder.itemView, position, folderName);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows rather than a NullPointerException.
        if (null == mAlbumFolderInfoList) {
            return 0;
        }
        return mAlbumFolderInfoList.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        GalleryImageView imageView;
        @BindView(R.id.textview)
        TextView textView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String folderName);
    }
}
