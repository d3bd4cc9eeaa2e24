package com.squareup.timessquare;

import app.ui.ViewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A row of seven cells, side by side. A tapped cell is handed to the listener as the view itself. */
public class CalendarRowView extends LinearLayout implements View.OnClickListener {

  private ViewClickListener listener;

  public CalendarRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    child.setOnClickListener(this);
    super.addView(child, index, params);
  }

  public void setListener(ViewClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      listener.onViewClicked(v);
    }
  }
}
