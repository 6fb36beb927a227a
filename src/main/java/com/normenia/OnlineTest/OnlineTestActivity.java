/*
 * Lists online tests on two tabs, scheduled and conducted, and lets the user start a test or pick
 * a standard and section. onCreate chooses whose tests to load. Without the
 * "online_staff_admin_test" extra, the login type and id come from shared preferences. With that
 * extra, login type "3" and the staff id from the intent are used. GetTestDetails fetches the
 * tests for a tab and hands them to ScheduleAndConductedAdapter. FilterAttendees and
 * getStaffAllocation fill a selection dialog. AddAttendeesOfTest records an entry before opening
 * QuizActivity. A static instance lets other classes reach the running activity through
 * getInstance.
 */
package com.normenia.OnlineTest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.androidhiddencamera.CameraConfig;
import com.normenia.api.request.AddEntryRequest;
import com.normenia.api.request.AttendeesRequest;
import com.normenia.api.request.GetTestRequest;
import com.normenia.api.response.AddEntryResponse;
import com.normenia.api.response.AttendeesResponse;
import com.normenia.api.response.GetAllTestResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.QuizActivity;
import com.davinder.futuristicschools.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class OnlineTestActivity extends BaseActivity {

    /**
     * Five colour resource ids, added in onCreate in a fixed order and passed to
     * StandardSectionTestAdapter for the section grid.
     */
    ArrayList<Integer> colors = new ArrayList<>();
    String UserID, login_type,type;
    ImageView back_IMG;
    TextView tv_toolbar_title;
    RecyclerView recyclerView;
    ViewPager viewPager;
    FloatingActionButton fab;
    TabLayout tabLayout;
    Toolbar toolbar;
    CameraConfig mCameraConfig;
    /**
     * Points at the current activity between onCreate and onDestroy so that other classes can call
     * back into it through getInstance.
     */
    private static OnlineTestActivity instance;
    LinearLayout SCHEDULEDLL,CONDUCTEDLL;
    TextView SCHEDULEDTv,NoDATAtV,CONDUCTEDTv;
    View SCHEDULEDView,CONDUCTEDView;
    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_test);

        instance = this;
        ButterKnife.bind(this);
        NoDATAtV=findViewById(R.id.NoDATAtV);
        fab=findViewById(R.id.fab);
        CONDUCTEDLL=findViewById(R.id.CONDUCTEDLL);
        SCHEDULEDLL=findViewById(R.id.SCHEDULEDLL);
        toolbar= findViewById(R.id.toolbar);
        SCHEDULEDTv=findViewById(R.id.SCHEDULEDTv);
        SCHEDULEDView=findViewById(R.id.SCHEDULEDView);
        back_IMG=findViewById(R.id.back_IMG);
        loading=findViewById(R.id.loading);
        CONDUCTEDTv=findViewById(R.id.CONDUCTEDTv);
        tv_toolbar_title=findViewById(R.id.tv_toolbar_title);
        CONDUCTEDView=findViewById(R.id.CONDUCTEDView);
        recyclerView=findViewById(R.id.recyclerView);

        // The extra's presence decides whose tests are listed: null means the logged-in user, and
        // a matching value means the staff member named by "staff_id".
        type = getIntent().getStringExtra("online_staff_admin_test");
        if(type == null){
            login_type = MyFunctions.getSharedPrefs(this, "loginType", "4");
            UserID = MyFunctions.getSharedPrefs(this, "from_user_id", "");
        }
        else if(type.equals("online_staff_admin_test")){
            // opened for a staff member: use the staff id passed in the intent
            login_type = "3";
            UserID = getIntent().getStringExtra("staff_id");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Window window = getWindow();
        // Status bar colouring needs API 21 or later. If either stored colour can't be parsed, the
        // catch applies fixed fallback colours so the bars still get a colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(MyFunctions.getSharedPrefs(this,"statusbar_color","")));
                toolbar.setBackgroundColor(Color.parseColor(MyFunctions.getSharedPrefs(this,"actionbar_color","")));
            } catch (Exception e) {
                e.printStackTrace();
                window.setStatusBarColor(Color.parseColor("#047f50"));
                toolbar.setBackgroundColor(Color.parseColor("#05B16F"));
            }
        }


        back_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Only login type "3" sees the button that opens AddOnlineTestActivity to create a test.
        if(login_type.equals("3")) {
            fab.setVisibility(View.VISIBLE);
        }
        else{
            fab.setVisibility(View.GONE);

        }

        // The screen opens on the scheduled tab, matching the first load at the end of onCreate.
        SCHEDULEDView.setBackgroundResource(R.color.colorPrimaryDark1);
        CONDUCTEDView.setBackgroundResource(R.color.grey);
        CONDUCTEDLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The conducted tab passes tab number 2 to the adapter. The underline moves at
                // once, before the response arrives.
                GetTestDetails("conducted",2);

                SCHEDULEDView.setBackgroundResource(R.color.grey);
                CONDUCTEDView.setBackgroundResource(R.color.colorPrimaryDark1);
            }
        });

        colors.add(R.color.red);
        colors.add(R.color.sky_blue);
        colors.add(R.color.apply_btn);
        colors.add(R.color.staff_brief_wilot);
        colors.add(R.color.assessment__orange);

        // The scheduled tab passes tab number 1; the response handler later sets the same
        // underline again.
        SCHEDULEDLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetTestDetails("scheduled",1);

                SCHEDULEDView.setBackgroundResource(R.color.colorPrimaryDark1);
                CONDUCTEDView.setBackgroundResource(R.color.grey);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OnlineTestActivity.this,AddOnlineTestActivity.class));
            }
        });

        // Loads the scheduled list first so the screen has data before any tab is tapped.
        GetTestDetails("scheduled",1);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only when the field still refers to this object keeps a newer instance
        // registered if an older one is destroyed after it.
        if (instance == this) {
            instance = null;
        }
    }

    public static OnlineTestActivity getInstance() {
        return instance;
    }

    /**
     * type is sent to the server and also used to pick which underline is highlighted. tab is
     * passed only to the adapter so it can show rows for that tab.
     */
    public void GetTestDetails(String type,int tab){

        loading.setVisibility(View.VISIBLE);

        // Same password scheme as the other requests here: MD5 of a fixed prefix plus the current
        // UserID.
        String raw="YOUR_API_SALT"+UserID;
        String password=MyFunctions.md5(raw);

        GetTestRequest request = new GetTestRequest(password,login_type,type,UserID);
        Call<GetAllTestResponse> GET_ALL_TEST_RESPONSE_CALL = MyFunctions.getApi(this).GET_ALL_TEST_RESPONSE_CALL(request);

        GET_ALL_TEST_RESPONSE_CALL.enqueue(new Callback<GetAllTestResponse>() {
            @Override
            public void onResponse(Call<GetAllTestResponse> call, Response<GetAllTestResponse> response) {

                loading.setVisibility(View.GONE);
                GetAllTestResponse getAllTestResponse = response.body();

                if(getAllTestResponse != null && getAllTestResponse.isSuccess()){
                    if (!getAllTestResponse.getParameters().isEmpty()) {

                        // Each branch re-applies the underline from the type this request was made
                        // for, so the highlighted tab matches the list or message shown.
                        if(type.equals("scheduled")){
                            SCHEDULEDView.setBackgroundResource(R.color.colorPrimaryDark1);
                            CONDUCTEDView.setBackgroundResource(R.color.grey);
                        }
                        else {
                            SCHEDULEDView.setBackgroundResource(R.color.grey);
                            CONDUCTEDView.setBackgroundResource(R.color.colorPrimaryDark1);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        NoDATAtV.setVisibility(View.GONE);
                        ScheduleAndConductedAdapter scheduleAndConductedAdapter=new ScheduleAndConductedAdapter(OnlineTestActivity.this,tab,getAllTestResponse.getParameters());
                        recyclerView.setAdapter(scheduleAndConductedAdapter);

                    } else {
                        // An empty list shows the server message twice, as a toast and in
                        // NoDATAtV, and hides the list.
                        if(type.equals("scheduled")){
                            SCHEDULEDView.setBackgroundResource(R.color.colorPrimaryDark1);
                            CONDUCTEDView.setBackgroundResource(R.color.grey);
                        }
                        else {
                            SCHEDULEDView.setBackgroundResource(R.color.grey);
                            CONDUCTEDView.setBackgroundResource(R.color.colorPrimaryDark1);
                        }
                        Toast.makeText(OnlineTestActivity.this, getAllTestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        NoDATAtV.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        NoDATAtV.setText(getAllTestResponse.getMessage());
                    }
                }
                else{
                    if(type.equals("scheduled")){
                        SCHEDULEDView.setBackgroundResource(R.color.colorPrimaryDark1);
                        CONDUCTEDView.setBackgroundResource(R.color.grey);
                    }
                    else {
                        SCHEDULEDView.setBackgroundResource(R.color.grey);
                        CONDUCTEDView.setBackgroundResource(R.color.colorPrimaryDark1);
                    }
                    NoDATAtV.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // A null body falls back to the HTTP status message, both in the placeholder
                    // text and in the toast.
                    NoDATAtV.setText(getAllTestResponse != null ? getAllTestResponse.getMessage() : response.message());
                    Toast.makeText(OnlineTestActivity.this, getAllTestResponse != null ? getAllTestResponse.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetAllTestResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(OnlineTestActivity.this, t.getMessage());
            }
        });

    }

    /**
     * Parses strings such as day, abbreviated month, two-digit year, then a 12-hour time with
     * AM/PM. It returns epoch milliseconds, or null when parsing fails. Month names and AM/PM
     * markers are matched in the device's default locale.
     */
    public static Long convertable(String str) {

        SimpleDateFormat f = new SimpleDateFormat("dd, MMM yy hh:mm a", Locale.getDefault());
        Date d = null;
        try {
            d = f.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d == null ? null : d.getTime();

    }

    public void CaptureImage() {

    }

    /**
     * Builds a dialog with a three-column grid and no Done button. The dialog opens at once with
     * its loader visible, and getStaffAllocation fills the grid when the response arrives.
     */
    public void FilterAttendees(String standardID,String sectionID){
        final Dialog dialog = new Dialog(OnlineTestActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.management_class_progressreport_sections);

        TextView class_TV = dialog.findViewById(R.id.class_TV);
        ImageView img = dialog.findViewById(R.id.img);
        Button DoneBtn = dialog.findViewById(R.id.DoneBtn);
        DoneBtn.setVisibility(View.GONE);
        ProgressBar loader = dialog.findViewById(R.id.loading);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(OnlineTestActivity.this, 3));
        class_TV.setText("Select Standard and Section");

        getStaffAllocation(recyclerView,dialog,loader,standardID,sectionID);

        dialog.show();
    }

    /**
     * Requests the attendee list for the given standard and section. On success, the grid gets a
     * StandardSectionTestAdapter that receives the shared colours and the dialog itself.
     */
    public void getStaffAllocation(RecyclerView recyclerView,Dialog dialog,ProgressBar loader,String standardID,String sectionID){

        loader.setVisibility(View.VISIBLE);

        String raw="YOUR_API_SALT"+UserID;
        String password=MyFunctions.md5(raw);

        AttendeesRequest request = new AttendeesRequest(password,UserID,login_type,sectionID,standardID);
        Call<AttendeesResponse> staffRequestCall = MyFunctions.getApi(OnlineTestActivity.this).getAttendeesList(request);
        staffRequestCall.enqueue(new Callback<AttendeesResponse>() {
            @Override
            public void onResponse(Call<AttendeesResponse> call, Response<AttendeesResponse> response) {

                loader.setVisibility(View.GONE);
                AttendeesResponse attendeesResponse=response.body();

                if(attendeesResponse != null && attendeesResponse.isSuccess()){
                    StandardSectionTestAdapter standardSectionTestAdapter = new StandardSectionTestAdapter(OnlineTestActivity.this, attendeesResponse.getParameters(),colors,dialog);
                    recyclerView.setAdapter(standardSectionTestAdapter);
                }
                else {
                    Toast.makeText(OnlineTestActivity.this, attendeesResponse != null ? attendeesResponse.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AttendeesResponse> call, Throwable t) {
                // A failure only hides the dialog's loader; the grid stays empty with no message.
                loader.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Records an entry for the test first. Only a successful response opens QuizActivity, so the
     * quiz never starts without that entry.
     */
    public void AddAttendeesOfTest(GetAllTestResponse.ParametersBean test_id_response){

        loading.setVisibility(View.VISIBLE);

        String raw="YOUR_API_SALT"+UserID;
        String password=MyFunctions.md5(raw);

        AddEntryRequest addEntryRequest = new AddEntryRequest(password,UserID,test_id_response.getTest_id());
        Call<AddEntryResponse> attendeesResponseCall = MyFunctions.getApi(this).GET_Entry(addEntryRequest);
        attendeesResponseCall.enqueue(new Callback<AddEntryResponse>() {
            @Override
            public void onResponse(Call<AddEntryResponse> call, Response<AddEntryResponse> response) {

                loading.setVisibility(View.GONE);
                AddEntryResponse attendeesResponse = response.body();
                if (attendeesResponse != null && attendeesResponse.isSuccess()) {

                    // The quiz receives the test's duration as "time_allowed", its name as
                    // "chapter_name", its shuffle flag, and "online_test" as the type.
                    startActivity(new Intent(OnlineTestActivity.this, QuizActivity.class)
                            .putExtra("test_id", test_id_response.getTest_id())
                            .putExtra("time_allowed", test_id_response.getDuration())
                            .putExtra("type", "online_test")
                            .putExtra("is_shuffle", test_id_response.getIs_shuffle())
                            .putExtra("chapter_name", test_id_response.getTest_name()));

                }
                else{
                    // A null body falls back to the HTTP status message, as in the other calls.
                    Toast.makeText(OnlineTestActivity.this, attendeesResponse != null ? attendeesResponse.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddEntryResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

}
