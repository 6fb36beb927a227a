/*
 * ButterKnife view binding for SwipeCardActivity: it finds five annotated views in the given root
 * and assigns them to the activity's fields, then attaches debouncing click listeners on the two
 * arrow views that call the activity's click method. unbind clears those fields and listeners and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.normenia.Swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davinder.futuristicschools.R;

public class SwipeCardActivity_ViewBinding implements Unbinder {
  private SwipeCardActivity target;

  private View imdLeftView;
  private View imgRightView;

  @UiThread
  public SwipeCardActivity_ViewBinding(SwipeCardActivity target) {
    // Using the decor view as the root searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwipeCardActivity_ViewBinding(final SwipeCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.ivNavImage = Utils.findRequiredViewAsType(source, R.id.ivNavImage, "field 'ivNavImage'", ImageView.class);
    target.txtTool = Utils.findRequiredViewAsType(source, R.id.txt_tool, "field 'txtTool'", TextView.class);
    target.ivFutIcon = Utils.findRequiredViewAsType(source, R.id.ivFutIcon, "field 'ivFutIcon'", ImageView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", LinearLayout.class);
    target.chapterNameTv = Utils.findRequiredViewAsType(source, R.id.chapterName_tv, "field 'chapterNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imd_left, "method 'click'");
    // Kept so unbind can detach the listener later.
    imdLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'click'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.ivNavImage = null;
    target.txtTool = null;
    target.ivFutIcon = null;
    target.rlTopBar = null;
    target.chapterNameTv = null;

    // Removing the listeners releases the references to the activity that the anonymous listeners
    // hold.
    imdLeftView.setOnClickListener(null);
    imdLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
