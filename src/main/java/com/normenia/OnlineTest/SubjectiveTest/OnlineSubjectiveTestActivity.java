/*
 * Shows a subjective test as pages in a ViewPager, backed by a list of strings handed to
 * SubjectivePageAdapter. onCreate inflates the layout and binds the views through ButterKnife
 * before touching them, then fills the list and attaches the adapter and a page listener. The
 * listener decides from the current position and the list size which of the previous, next, skip
 * and submit cards are visible. OnClicks handles taps on the bound views to step the pager or open
 * the submit confirmation.
 */
package com.normenia.OnlineTest.SubjectiveTest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normenia.global.BaseActivity;
import com.davinder.futuristicschools.R;

import java.util.ArrayList;

public class OnlineSubjectiveTestActivity extends BaseActivity {

    @BindView(R.id.card_previous)
    CardView card_previous;

    @BindView(R.id.card_next)
    CardView card_next;

    @BindView(R.id.viewpager_quiz)
    ViewPager pager;

    @BindView(R.id.card_submit)
    CardView card_submit;

    @BindView(R.id.card_skip)
    CardView card_skip;

    RecyclerView filesRecyclerView;

    /**
     * Page data shared with the adapter. Its size drives the first-page and last-page checks
     * below, and removing an entry drops a page.
     */
    ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_subjective_test);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);


        // Two entries give two pages: page 0 shows skip and next, and page 1 shows previous and
        // submit.
        list = new ArrayList<>();
        list.add("1");
        list.add("2");

        SubjectivePageAdapter subjectivePageAdapter = new SubjectivePageAdapter(getSupportFragmentManager(), list);

        pager.setAdapter(subjectivePageAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (position == 0) {
                    // Replaces the click listener ButterKnife put on card_skip. From then on a
                    // skip tap opens this dialog instead of reaching OnClicks.
                    card_skip.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            new AlertDialog.Builder(OnlineSubjectiveTestActivity.this)
                                    .setTitle("Skip Question")
                                    .setMessage("You cannot resume once you skipped. Are you sure you want to skip this question ?")
                                    .setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Removes the entry at the position captured when this
                                            // listener was set, then tells the adapter its data
                                            // changed.
                                            list.remove(position);
                                            subjectivePageAdapter.notifyDataSetChanged();

                                        }
                                    })
                                    .setNegativeButton("RESUME", null).show();
                        }
                    });
                    // Skip is shown only while more than one page remains; with a single page left
                    // the card is hidden.
                    if (list.size() > 1) {
                        card_skip.setVisibility(View.VISIBLE);
                    }else{
                        card_skip.setVisibility(View.GONE);
                    }

                    // INVISIBLE keeps the card's space in the layout, whereas GONE would let the
                    // other cards shift.
                    card_previous.setVisibility(View.INVISIBLE);

                } else {

                    card_skip.setVisibility(View.GONE);
                    card_previous.setVisibility(View.VISIBLE);
                }

                // With two entries, position 1 is the last page, so next is hidden and submit is
                // shown.
                if (position == (list.size() - 1)) {

                    card_next.setVisibility(View.INVISIBLE);
                    card_submit.setVisibility(View.VISIBLE);
                } else {
                    card_submit.setVisibility(View.GONE);
                    card_next.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onPageSelected(int position) {
                // Page selection is only logged; all visibility work happens in onPageScrolled.
                Log.d("onPageSelected", "onPageSelected: page-select-->" + position);

            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick({R.id.card_previous, R.id.card_next, R.id.txt_end, R.id.card_submit, R.id.card_skip})
    public void OnClicks(View view) {
        switch (view.getId()) {
            case R.id.card_previous:
                // ViewPager clamps the requested item to its page range, so previous on page 0
                // stays on page 0.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                break;

            case R.id.card_next:
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                break;
            case R.id.card_skip:

                break;
            case R.id.card_submit:
                // The RESUME button has a null listener, so tapping it only dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("Finish test")
                        .setMessage("You cannot resume once you submit.Are you sure you want to submit this test ?")
                        .setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("RESUME", null).show();
                break;
        }
    }


}
