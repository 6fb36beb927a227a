/*
 * Binds four fields of TalkToTeacherFragment to views found under the fragment's root view and
 * clears them again in unbind. No click handlers are attached.
 */
package com.normenia.OnlineClassVideos.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davinder.futuristicschools.R;

public class TalkToTeacherFragment_ViewBinding implements Unbinder {
  private TalkToTeacherFragment target;

  @UiThread
  public TalkToTeacherFragment_ViewBinding(TalkToTeacherFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or names another view type, so the passed root must
    // hold all four views.
    target.Btn_txt_go = Utils.findRequiredViewAsType(source, R.id.Btn_txt_go, "field 'Btn_txt_go'", TextView.class);
    target.ChatRv = Utils.findRequiredViewAsType(source, R.id.ChatRv, "field 'ChatRv'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.AdmissionNo_Edt = Utils.findRequiredViewAsType(source, R.id.AdmissionNo_Edt, "field 'AdmissionNo_Edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkToTeacherFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's four view fields are null.
    target.Btn_txt_go = null;
    target.ChatRv = null;
    target.loader = null;
    target.AdmissionNo_Edt = null;
  }
}
