package com.smart.play.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.smart.videorender.TcpVideoRender;

/**
 * Stand-in for the SDK's play window (the real one holds GL renderers and an IME bridge): a
 * FrameLayout holding a plain {@link TcpVideoRender} and a hidden input box.
 */
public class SdkView extends FrameLayout {

    public interface EditTextChangeListener {
        void onKeyChange(int keyCode, int keyAction);

        void onTextChange(String s);
    }

    private final TcpVideoRender tcpView;
    private final EditText inputView;
    private EditTextChangeListener editTextChangeListener;
    private int usingSoftDecode;
    private int bottomBarVisibility = View.GONE;

    public SdkView(Context context) {
        this(context, null);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tcpView = new TcpVideoRender(context);
        addView(tcpView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inputView = new EditText(context);
        inputView.setVisibility(View.GONE);
        addView(inputView, new LayoutParams(1, 1));
    }

    public void setEditTextChangeListener(EditTextChangeListener listener) {
        this.editTextChangeListener = listener;
    }

    public EditTextChangeListener getEditTextChangeListener() {
        return editTextChangeListener;
    }

    public View getInputView() {
        return inputView;
    }

    public View getYsDisplay() {
        return tcpView;
    }

    public View getTcpView() {
        return tcpView;
    }

    /** 1 = soft decode, 2 = hardware/WebRTC display. */
    public void setUsingSoftDecode(int mode) {
        this.usingSoftDecode = mode;
    }

    public int getUsingSoftDecode() {
        return usingSoftDecode;
    }

    public int getBottomBarVisibility() {
        return bottomBarVisibility;
    }

    /** Returns the width and height left for the stream. */
    public int[] setBottomBarVisibility(int visibility) {
        this.bottomBarVisibility = visibility;
        return new int[]{getWidth(), getHeight()};
    }
}
