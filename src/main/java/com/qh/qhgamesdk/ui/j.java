/*
 * Floating button placed over an activity's content at given pixel margins. Clicking it opens the
 * user center. The hide, show and remove methods act on the same view without recreating it.
 */
package com.qh.qhgamesdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qh.qhgamesdk.QHManager;
import com.qh.qhgamesdk.R;

/**
 * 悬浮按钮球
 */
public class j {

    /**
     * The single view this instance owns; hide, show and remove all act on it.
     */
    private final TextView v;

    /**
     * Attaches at once, so the activity must already have its content view, whose root is a
     * FrameLayout and honours these margins.
     */
    public j(final Activity activity, int x, int y) {
        v = new TextView(activity);
        v.setText(R.string.qh_float);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFFD84315);
        v.setPadding(30, 30, 30, 30);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QHManager.goUserCenter(activity);
            }
        });
        // WRAP_CONTENT keeps the button the size of its padded text; x=10, y=20 put its top-left
        // corner 10 px from the left and 20 px from the top of the content area.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(v, lp);
    }

    /** 隐藏 */
    public void a() { v.setVisibility(View.GONE); }

    /** 显示 */
    public void b() { v.setVisibility(View.VISIBLE); }

    /** 移除 */
    public void c() { if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v); }
}
