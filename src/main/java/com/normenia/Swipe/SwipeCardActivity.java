/*
 * Shows a chapter's points to remember as a stack of swipeable cards. onCreate styles and secures
 * the window, reads the chapter id and name from shared preferences, and requests the points; on
 * success the first parameter's contents become swipeparams and feed a new SwipeStackAdapter
 * through setData. When the last card is swiped the stack resets, so the cards loop. The left
 * button restarts the stack and the right button swipes the top card away. prev, next and back
 * rebuild or reorder the card list using mData and mDataDeleted as a forward list and a history of
 * removed cards.
 */
package com.normenia.Swipe;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normenia.api.request.PointsToRememberRequest;
import com.normenia.api.response.PointsToRememberResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.davinder.futuristicschools.R;

import java.util.ArrayList;
import java.util.List;

import link.fls.swipestack.SwipeStack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SwipeCardActivity extends BaseActivity {
    /**
     * Copy of the loaded cards; next removes from its front and back puts cards back there.
     */
    private List<PointsToRememberResponse.ParametersBean.ContentsBean> mData = new ArrayList<>();
    /**
     * Cards removed by next, newest last, so back restores them in reverse order.
     */
    private List<PointsToRememberResponse.ParametersBean.ContentsBean> mDataDeleted = new ArrayList<>();
    SwipeStack swipeCardView;
    @BindView(R.id.ivNavImage)
    ImageView ivNavImage;
    @BindView(R.id.txt_tool)
    TextView txtTool;
    @BindView(R.id.ivFutIcon)
    ImageView ivFutIcon;
    @BindView(R.id.rlTopBar)
    LinearLayout rlTopBar;
    @BindView(R.id.chapterName_tv)
    TextView chapterNameTv;
    /**
     * Contents of the first parameter in the last successful response; setData, prev and
     * CardsAdapter all read from it.
     */
    List<PointsToRememberResponse.ParametersBean.ContentsBean> swipeparams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the status bar colour through Window needs API level 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusdarkgreen));
        }
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_swipe_card);
        // Must run after setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);

        // The swipe stack has no @BindView annotation, so it is found by hand.
        swipeCardView = findViewById(R.id.swipe_card_view);
        ivNavImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        // Both preference reads default to an empty string, and an empty chapter id is still sent
        // to the server.
        String chapterNumber =MyFunctions.getSharedPrefs(this, "smart_chapter_id", "");
        String chapter_name =MyFunctions.getSharedPrefs(getApplicationContext(), "chapter_name", "");
        chapterNameTv.setText(chapter_name);

        // The request is asynchronous, so the stack stays empty until the response arrives.
        getPointsToRemember(chapterNumber);

        swipeCardView.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {

            }

            @Override
            public void onViewSwipedToRight(int position) {
            }

            @Override
            public void onStackEmpty() {
                // Resetting on empty starts again from the first card, which makes the deck cycle.
                swipeCardView.resetStack();
            }
        });
    }
    /**----------------------- * Get Points To remember  -----------------------*/
    private void getPointsToRemember(String mChapterno) {

        PointsToRememberRequest pointsToRememberRequest = new PointsToRememberRequest(this, mChapterno);
        Call<PointsToRememberResponse> call = MyFunctions.getSmartClassApi(this).getPointsToRemember(pointsToRememberRequest);
        // Retrofit runs the call off the main thread and, on Android, delivers the callback on the
        // main thread, so views can be updated here.
        call.enqueue(new Callback<PointsToRememberResponse>() {
            @Override
            public void onResponse(@NonNull Call<PointsToRememberResponse> call, @NonNull Response<PointsToRememberResponse> response) {
                PointsToRememberResponse pointsToRememberResponse = response.body();
                // A null body ends here with no cards and no message.
                if (pointsToRememberResponse != null) {
                    if (pointsToRememberResponse.isSuccess()) {

                        if (pointsToRememberResponse.getParameters() != null && !pointsToRememberResponse.getParameters().isEmpty()) {

                           // Only the first parameter's contents are shown; any further parameters
                           // are ignored.
                           swipeparams = pointsToRememberResponse.getParameters().get(0).getContents();
                            Log.d("swipeSizeee",swipeparams.size()+"");
                            // mData receives a copy of the cards for next and back, while the
                            // adapter is given swipeparams itself.
                            mData.addAll(swipeparams);
                            setData(swipeparams);

                        } else {
                            MyFunctions.toastShort(SwipeCardActivity.this, pointsToRememberResponse.getMessage());
                        }
                    } else {
                        MyFunctions.toastShort(SwipeCardActivity.this, pointsToRememberResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PointsToRememberResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                MyFunctions.toastShort(SwipeCardActivity.this, t.getMessage());
            }
        });
    }


    /**
     * The left arrow returns the stack to its first card; the right arrow swipes the top card as
     * if by hand, which reaches the listener's empty onViewSwipedToRight.
     */
    @OnClick({R.id.imd_left, R.id.img_right})
    public void click(View b) {
        switch (b.getId()) {
            case R.id.imd_left:
                swipeCardView.resetStack();

                break;

            case R.id.img_right:
                swipeCardView.swipeTopViewToRight();
                break;
        }
    }

    /**
     * Rebuilds the stack without the cards already swiped away, installed as a new adapter. For
     * example, with 5 cards and current position 2, the new list holds cards 3 to 5. The local
     * mData hides the field, so the field is not changed.
     */
    public void prev() {

        Log.d("getCurrentPosition",""+ swipeCardView.getCurrentPosition());
        List<PointsToRememberResponse.ParametersBean.ContentsBean> mData = new ArrayList<>();

        mData.addAll(swipeparams);

        // drop the cards that have already been swiped away
        for (int i=0; i<swipeCardView.getCurrentPosition(); i++)
        {
            mData.remove(0);
        }

        SwipeStackAdapter adapter = new SwipeStackAdapter(SwipeCardActivity.this,mData);
        swipeCardView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the front card from mData to the end of the history; does nothing when mData is empty.
     */
    public void next() {
        if (mData.size() > 0) {
            mDataDeleted.add(mData.get(0));
            mData.remove(0);
        }
    }

    /**
     * Undoes the latest next: with history [A, B], one call puts B back at the front of mData and
     * leaves [A].
     */
    public void back() {
        if (mDataDeleted.size() > 0) {
            mData.add(0, mDataDeleted.get(mDataDeleted.size() - 1));
            mDataDeleted.remove(mDataDeleted.size() - 1);
            swipeCardView.resetStack();
        } else {
            Log.d("TAG", "back: empty");
        }
    }

    /**
     * The switch has no cases, so every touch goes straight to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {


        }
        return super.onTouchEvent(event);
    }


    /**
     * Each call installs a new adapter over the given list; the parameter hides the field of the
     * same name.
     */
    public void setData(List<PointsToRememberResponse.ParametersBean.ContentsBean> swipeparams) {


        SwipeStackAdapter adapter = new SwipeStackAdapter(SwipeCardActivity.this,swipeparams);
        swipeCardView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * A string-list ArrayAdapter whose count and items come from cards but whose card HTML comes
     * from the outer swipeparams at the same position, so the two lists must line up.
     */
    public class CardsAdapter extends ArrayAdapter<String> {
        Context context;

        private final List<String> cards;

        private final LayoutInflater layoutInflater;

        public CardsAdapter(Context context, List<String> cards) {
            // The resource id -1 is never used, because getView inflates its own layout.
            super(context, -1);
            this.context = context;
            this.cards = cards;
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cardView = layoutInflater.inflate(R.layout.swipe_card_layout, parent, false);
            WebView webView = cardView.findViewById(R.id.webview);

            // Loads the card's HTML straight into the WebView with no base URL.
            webView.loadData(swipeparams.get(position).getContent(), "text/html", "UTF-8");

            return cardView;
        }

        @Override
        public String getItem(int position) {
            return cards.get(position);
        }

        @Override
        public int getCount() {
            return cards.size();
        }
    }


}
