/*
 * Shows toasts built from a shared layout whose message is left-aligned when it is wider than its
 * view and centered otherwise. init must be given a context first; until then the three show
 * methods return without doing anything, and buildCustomToast hands a null context to Toast. On
 * API level 25 only, each toast's internal handler is swapped by reflection for a wrapper that
 * catches exceptions raised while it handles messages. ToastBuilder lets callers supply their own
 * view and settings and gets the same hook.
 */
package com.baidu.bcpoem.libcommon.uiutil.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.packagesdk.R;

import java.lang.reflect.Field;

public class ToastHelper {

    /**
     * Shared by all show methods and buildCustomToast; set only by init.
     */
    private static Context mContext;

    private static Field sFieldTn;
    private static Field sFieldTnHandler;

    static {
        // Looked up once; if either lookup fails, the fields stay null and hook's catch turns each
        // later attempt into a no-op.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                sFieldTn = Toast.class.getDeclaredField("mTN");
                sFieldTn.setAccessible(true);
                sFieldTnHandler = sFieldTn.getType().getDeclaredField("mHandler");
                sFieldTnHandler.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * 显示短时间的提示信息
     */
    public static void show(final String msg) {
        showNewUi(msg, false);
    }

    /**
     * 显示长时间的提示信息
     */
    public static void showLong(final String msg) {
        showNewUi(msg, true);
    }

    /**
     * 显示新的样式
     */
    @SuppressLint("WrongConstant")
    private static void showNewUi(final String msg, boolean isLong) {
        // Empty or null messages and a missing context produce no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Toast toast = new Toast(mContext);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_common_toast, null);
        final TextView messageTv = (TextView) layout.findViewById(R.id.tv_toast);
        // Runs after each layout pass, when the TextView's width is known, so the measured text
        // width can be compared with it.
        messageTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (messageTv == null) {
                    return;
                }
                TextPaint paint = messageTv.getPaint();
                paint.setTextSize(messageTv.getTextSize());
                // Text wider than the view is left-aligned; shorter text is centered.
                if ((int) paint.measureText(messageTv.getText().toString()) > messageTv.getWidth()) {
                    messageTv.setGravity(Gravity.LEFT);
                } else {
                    messageTv.setGravity(Gravity.CENTER);
                }
            }
        });
        messageTv.setText(msg);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        // LENGTH_LONG for showLong, LENGTH_SHORT for show.
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    /**
     * Called just before show, so the wrapper is in place for the toast's messages.
     */
    private static void hook(Toast toast) {
        try {
            Object tn = sFieldTn.get(toast);
            Handler preHandler = (Handler) sFieldTnHandler.get(tn);
            // Replaces the handler in the toast's TN object with a wrapper around the original, so
            // the toast's messages pass through the wrapper's catch.
            sFieldTnHandler.set(tn, new SafelyHandlerWarpper(preHandler));
        } catch (Exception e) {
        }
    }

    /**
     * 显示旋转指定角度的Toast提示信息
     */
    @SuppressLint("WrongConstant")
    public static void show(final String msg, float rotation) {
        // Unlike showNewUi, this does not skip empty messages and sets no duration, so the toast's
        // default applies.
        if (mContext == null) {
            return;
        }
        Toast toast = new Toast(mContext);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_common_toast, null);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        final TextView messageTv = (TextView) layout.findViewById(R.id.tv_toast);
        messageTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (messageTv == null) {
                    return;
                }
                TextPaint paint = messageTv.getPaint();
                paint.setTextSize(messageTv.getTextSize());
                if ((int) paint.measureText(messageTv.getText().toString()) > messageTv.getWidth()) {
                    messageTv.setGravity(Gravity.LEFT);
                } else {
                    messageTv.setGravity(Gravity.CENTER);
                }
            }
        });
        messageTv.setText(msg);

        toast.setGravity(Gravity.CENTER, 0, 0);
        // Rotation is applied to the whole layout, in degrees, about the layout's pivot.
        layout.setRotation(rotation);
        toast.setView(layout);

        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    /**
     * Uses the context from init; the caller's view replaces the shared layout.
     */
    public static ToastBuilder buildCustomToast(View view) {
        return new ToastBuilder(mContext).setView(view);
    }

    /**
     * Each builder owns one Toast; setters return this for chaining, and show adds the API 25 hook
     * before showing.
     */
    public static class ToastBuilder {
        private Toast mToast;

        private ToastBuilder(Context context) {
            mToast = new Toast(context);
        }

        /**
         * 要显示的 Toast 视图
         */
        public ToastBuilder setView(View v) {
            mToast.setView(v);
            return this;
        }

        /**
         * 设置显示时长
         */
        public ToastBuilder setDuration(int duration) {
            mToast.setDuration(duration);
            return this;
        }

        /**
         * 设置显示时的重力、X轴偏移、Y轴偏移
         */
        public ToastBuilder setGravity(int gravity, int xOffset, int yOffset) {
            mToast.setGravity(gravity, xOffset, yOffset);
            return this;
        }

        /**
         * 设置显示时的水平、垂直间距
         */
        public ToastBuilder setMargin(float horizontalMargin, float verticalMargin) {
            mToast.setMargin(horizontalMargin, verticalMargin);
            return this;
        }

        /**
         * 显示
         */
        public void show() {
            if (Build.VERSION.SDK_INT == 25) {
                ToastHelper.hook(mToast);
            }
            mToast.show();
        }
    }

    /**
     * Delegates every message to the original handler and prints, rather than propagates, any
     * exception it throws.
     */
    private static class SafelyHandlerWarpper extends Handler {

        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
