package com.obdera.jianshe.gujiashi.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseLoadingView;

public class LoadingView extends BaseLoadingView {
 public LoadingView(Context context) {
  super(context);
 }
 
 /**
  * 设置加载图片
  */
 @Override
 public void setLoadImage(int pageImageId) {
 
 }
 
 /**
  * 设置加载内容
  */
 @Override
 public void setLoadText(CharSequence text) {
  load_text.setText(text);
 }
 
 /**
  * 设置加载内容
  */
 @Override
 public void setLoadText(int textId) {
 
 }
 
 /**
  * This builds a LoadingLayout and captures its text view so that setLoadText(CharSequence) can
  * update it.
  */
 @Override
 public View initView() {
  LoadingLayout layout = new LoadingLayout(_context);
  // The text view is the only child of the layout's text box (id 999).
  load_text = (TextView) ((ViewGroup) layout.findViewById(999)).getChildAt(0);
  return layout;
 }
}
