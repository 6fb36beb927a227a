/*
 * Connects OnlineSubjectiveTestActivity's view fields and click handler to its layout, and can
 * later undo that. The constructor finds each view by id and throws if a required one is absent.
 * It then assigns the card and pager fields and routes clicks on five views to OnClicks. It keeps
 * its own reference to each clicked view so that unbind can detach those listeners. unbind clears
 * the fields and listeners and may run once.
 */
package com.normenia.OnlineTest.SubjectiveTest;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davinder.futuristicschools.R;

public class OnlineSubjectiveTestActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks the bindings as already released.
     */
    private OnlineSubjectiveTestActivity target;

    /**
     * Holds card_previous only so that unbind can remove its click listener; the other view fields
     * do the same for their views.
     */
    private View view7f09029f;

    private View view7f09029d;

    private View view7f0902a5;

    private View view7f0902a2;

    private View view7f090955;

    public OnlineSubjectiveTestActivity_ViewBinding(OnlineSubjectiveTestActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public OnlineSubjectiveTestActivity_ViewBinding(final OnlineSubjectiveTestActivity target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the exception message if the view is missing.
        view = Utils.findRequiredView(source, R.id.card_previous, "field 'card_previous' and method 'OnClicks'");
        target.card_previous = Utils.castView(view, R.id.card_previous, "field 'card_previous'", CardView.class);
        view7f09029f = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling OnClicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_next, "field 'card_next' and method 'OnClicks'");
        target.card_next = Utils.castView(view, R.id.card_next, "field 'card_next'", CardView.class);
        view7f09029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // pager takes no clicks, so only its field is assigned.
        target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager_quiz, "field 'pager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.card_submit, "field 'card_submit' and method 'OnClicks'");
        target.card_submit = Utils.castView(view, R.id.card_submit, "field 'card_submit'", CardView.class);
        view7f0902a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_skip, "field 'card_skip' and method 'OnClicks'");
        target.card_skip = Utils.castView(view, R.id.card_skip, "field 'card_skip'", CardView.class);
        view7f0902a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // txt_end has no field on the activity; only its click is routed, and the view is kept so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.txt_end, "method 'OnClicks'");
        view7f090955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineSubjectiveTestActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of the released layout.
        target.card_previous = null;
        target.card_next = null;
        target.pager = null;
        target.card_submit = null;
        target.card_skip = null;

        // Removing each listener drops the activity reference captured in it.
        view7f09029f.setOnClickListener(null);
        view7f09029f = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
        view7f0902a5.setOnClickListener(null);
        view7f0902a5 = null;
        view7f0902a2.setOnClickListener(null);
        view7f0902a2 = null;
        view7f090955.setOnClickListener(null);
        view7f090955 = null;
    }
}
