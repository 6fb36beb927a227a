/*
 * Connects ChatActivity's fields to the views of its layout and sends clicks on ten views to the
 * activity's single onViewClicked handler. The constructor looks up each view by id and stores it
 * in the matching activity field. For clickable views it also keeps its own reference, so the
 * listener can be removed later. unbind reverses this once: it clears the activity's fields and
 * detaches every listener, and a second call throws.
 */
package com.normenia.OnlineClassVideos;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davinder.futuristicschools.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Views that carry a click listener, kept here so unbind can detach them. Two of them,
   * PickFromCameraLL and chronometerTimer, have no matching field on the activity.
   */
  private View pickFromCameraLLView;
  private View attachmentView;
  private View backIMGView;
  private View documentViewView;
  private View galleryViewView;
  private View sendVoiceView;
  private View ivCloseView;
  private View sendView;
  private View imgCancelView;
  private View chronometerTimerView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    // Must run on the UI thread, as the annotation says. Because each required lookup throws, the
    // first missing view stops every lookup after it.
    this.target = target;

    View view;
    // A required lookup: if the id is absent or the view has another type, ButterKnife throws with
    // the quoted field description in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_IMG, "field 'back_IMG' and method 'onViewClicked'");
    target.back_IMG = Utils.castView(view, R.id.back_IMG, "field 'back_IMG'", ImageView.class);
    backIMGView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls onViewClicked once. All ten views share that handler, so it must tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendVoice, "field 'sendVoice' and method 'onViewClicked'");
    target.sendVoice = Utils.castView(view, R.id.sendVoice, "field 'sendVoice'", FloatingActionButton.class);
    sendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", FloatingActionButton.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachment, "field 'attachment' and method 'onViewClicked'");
    target.attachment = Utils.castView(view, R.id.attachment, "field 'attachment'", ImageView.class);
    attachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_view, "field 'galleryView' and method 'onViewClicked'");
    target.galleryView = Utils.castView(view, R.id.gallery_view, "field 'galleryView'", LinearLayout.class);
    galleryViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.document_view, "field 'documentView' and method 'onViewClicked'");
    target.documentView = Utils.castView(view, R.id.document_view, "field 'documentView'", LinearLayout.class);
    documentViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's attachmentView is the attachment_view layout. It is not the attachment button
    // held in this binding's private attachmentView field.
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachment_view, "field 'attachmentView'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message list is bound through the generic recyclerView id, so renaming that id in the
    // layout breaks this lookup.
    target.recyChatMsgList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyChatMsgList'", RecyclerView.class);
    target.Loader = Utils.findRequiredViewAsType(source, R.id.Loader, "field 'Loader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgCancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.PickFromCameraLL, "method 'onViewClicked'");
    pickFromCameraLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chronometer is clickable too and goes to the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.chronometerTimer, "method 'onViewClicked'");
    chronometerTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Clearing target first makes a second unbind call fail here, before it touches views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that runs after unbind must not
    // use them.
    target.title = null;
    target.back_IMG = null;
    target.img = null;
    target.msgTxt = null;
    target.sendVoice = null;
    target.send = null;
    target.attachment = null;
    target.galleryView = null;
    target.documentView = null;
    target.attachmentView = null;
    target.bottomView = null;
    target.ivClose = null;
    target.recyChatMsgList = null;
    target.Loader = null;
    target.imgCancel = null;

    // Each anonymous listener holds the activity, so removing it stops a view that outlives this
    // binding from keeping the activity alive.
    pickFromCameraLLView.setOnClickListener(null);
    pickFromCameraLLView = null;
    attachmentView.setOnClickListener(null);
    attachmentView = null;
    backIMGView.setOnClickListener(null);
    backIMGView = null;
    documentViewView.setOnClickListener(null);
    documentViewView = null;
    galleryViewView.setOnClickListener(null);
    galleryViewView = null;
    sendVoiceView.setOnClickListener(null);
    sendVoiceView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    chronometerTimerView.setOnClickListener(null);
    chronometerTimerView = null;
  }
}
