/*
 * Binds the activity's view fields to views found by id in a source view, which defaults to the
 * window's decor view, and sets them back to null in unbind. Each lookup uses
 * findRequiredViewAsType, which throws if the id is absent or the view has the wrong type and
 * names the field in its message. unbind works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.normenia.SubjectiveTestScreens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normenia.custom.DrawingView;
import com.normenia.global.TouchImageView;

import com.davinder.futuristicschools.R;

public class EditImageActivity_ViewBinding implements Unbinder {
  private EditImageActivity target;

  public EditImageActivity_ViewBinding(EditImageActivity target) {
    // The decor view spans the whole window content, so binding must happen after setContentView,
    // as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public EditImageActivity_ViewBinding(EditImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", TouchImageView.class);
    target.img_download = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", TextView.class);
    target.CaptureLL = Utils.findRequiredViewAsType(source, R.id.CaptureLL, "field 'CaptureLL'", LinearLayout.class);
    target.DrawingImage = Utils.findRequiredViewAsType(source, R.id.DrawingImage, "field 'DrawingImage'", DrawingView.class);
    target.imgUndo = Utils.findRequiredViewAsType(source, R.id.imgUndo, "field 'imgUndo'", ImageView.class);
    target.imgRedo = Utils.findRequiredViewAsType(source, R.id.imgRedo, "field 'imgRedo'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.img_download = null;
    target.CaptureLL = null;
    target.DrawingImage = null;
    target.imgUndo = null;
    target.imgRedo = null;
  }
}
