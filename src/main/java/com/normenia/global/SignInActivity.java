package com.normenia.global;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.davinder.futuristicschools.R;
import com.normenia.Swipe.SwipeCardActivity;
import com.normenia.api.request.ListTeacherDetailsRequest;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.staff.staff_new.StaffProfileFragment;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's start: a plain sign-in stand-in (there is no sign-in service here). It stores the
 * preferences the screens read, then offers one entry per screen.
 */
public class SignInActivity extends BaseActivity {
    EditText login_id_edt, login_type_edt, chapter_id_edt, chapter_name_edt, staff_id_edt;
    Button sign_in_btn, points_to_remember_btn, staff_profile_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        login_id_edt = findViewById(R.id.login_id_edt);
        login_type_edt = findViewById(R.id.login_type_edt);
        chapter_id_edt = findViewById(R.id.chapter_id_edt);
        chapter_name_edt = findViewById(R.id.chapter_name_edt);
        staff_id_edt = findViewById(R.id.staff_id_edt);
        sign_in_btn = findViewById(R.id.sign_in_btn);
        points_to_remember_btn = findViewById(R.id.points_to_remember_btn);
        staff_profile_btn = findViewById(R.id.staff_profile_btn);

        sign_in_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String UserID = login_id_edt.getText().toString().trim();
                String loginType = login_type_edt.getText().toString().trim();
                MyFunctions.setSharedPrefs(SignInActivity.this, "login_id", UserID);
                MyFunctions.setSharedPrefs(SignInActivity.this, "from_user_id", UserID);
                MyFunctions.setSharedPrefs(SignInActivity.this, "loginType", loginType);
                MyFunctions.setSharedPrefs(SignInActivity.this, "from_user_type_id", loginType);
                MyFunctions.setSharedPrefs(SignInActivity.this, "smart_chapter_id", chapter_id_edt.getText().toString().trim());
                MyFunctions.setSharedPrefs(SignInActivity.this, "chapter_name", chapter_name_edt.getText().toString().trim());
                Toast.makeText(SignInActivity.this, "Signed in as " + UserID, Toast.LENGTH_SHORT).show();
            }
        });

        points_to_remember_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this, SwipeCardActivity.class));
            }
        });

        // Staff see their own profile, which fetches itself; others the staff member whose id is
        // given, posted as the staff list would post the row tapped.
        staff_profile_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyFunctions.getSharedPrefs(SignInActivity.this, "from_user_type_id", "").equals("3")) {
                    showStaffProfile();
                    return;
                }
                MyFunctions.getApi(SignInActivity.this).getTeacherDetailss(new ListTeacherDetailsRequest(SignInActivity.this, staff_id_edt.getText().toString().trim()))
                        .enqueue(new Callback<ListAllTeachersResponse>() {
                            @Override
                            public void onResponse(Call<ListAllTeachersResponse> call, Response<ListAllTeachersResponse> response) {
                                ListAllTeachersResponse body = response.body();
                                if (body != null && body.isSuccess()) {
                                    EventBus.getDefault().postSticky(body.getParameters().get(0));
                                    showStaffProfile();
                                } else if (body != null) {
                                    MyFunctions.toastShort(SignInActivity.this, body.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ListAllTeachersResponse> call, Throwable t) {
                                MyFunctions.toastShort(SignInActivity.this, t.getMessage());
                            }
                        });
            }
        });
    }

    private void showStaffProfile() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new StaffProfileFragment()).commit();
    }
}
