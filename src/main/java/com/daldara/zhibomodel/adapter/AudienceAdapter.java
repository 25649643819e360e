/*
 * Adapter for the live room's audience row, giving one round avatar per entry in its private list.
 * Every item shows the same drawable zf as a 32 dp square, whatever the string at its position.
 */
package com.daldara.zhibomodel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daldara.webbbs.R;
import com.daldara.zhibomodel.utils.CircleImageView;
import com.daldara.zhibomodel.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众头像列表
 */
public class AudienceAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> audience = new ArrayList<>();

    public AudienceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return audience.size();
    }

    @Override
    public String getItem(int position) {
        return audience.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already a CircleImageView. HorizontalListView
        // always passes null, so there a new avatar view is made every time.
        CircleImageView icon = convertView instanceof CircleImageView ? (CircleImageView) convertView : new CircleImageView(context);
        int size = DisplayUtil.dip2px(context, 32);
        icon.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        icon.setImageResource(R.drawable.zf);
        return icon;
    }
}
