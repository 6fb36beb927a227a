/*
 * Stores the entered user id and type, with a chapter id and name, under the preference keys the
 * other screens and requests read, and opens each feature from its own button. Activities start by
 * intent; fragments replace the container and go on the back stack, and a back-stack listener
 * hides the form while one is showing. The staff profile path either shows the fragment straight
 * away or first fetches a staff row and hands it over as a sticky EventBus event.
 */
package com.normenia.global;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.davinder.futuristicschools.R;
import com.normenia.OnlineClassVideos.Fragment.TalkToTeacherFragment;
import com.normenia.OnlineTest.OnlineTestActivity;
import com.normenia.OnlineTest.SubjectiveTest.OnlineSubjectiveTestActivity;
import com.normenia.SubjectiveTestScreens.EditImageActivity;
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
    /**
     * Request code that links the picker's result back in onActivityResult.
     */
    static final int PICK_IMAGE = 7;
    EditText login_id_edt, login_type_edt, chapter_id_edt, chapter_name_edt, staff_id_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        login_id_edt = findViewById(R.id.login_id_edt);
        login_type_edt = findViewById(R.id.login_type_edt);
        chapter_id_edt = findViewById(R.id.chapter_id_edt);
        chapter_name_edt = findViewById(R.id.chapter_name_edt);
        staff_id_edt = findViewById(R.id.staff_id_edt);

        // A shown fragment takes the whole screen; back pops it and shows the form again.
        FragmentManager.OnBackStackChangedListener formShownWithoutFragment = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The form is visible only when no fragment is on the back stack.
                findViewById(R.id.form_SV).setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        getSupportFragmentManager().addOnBackStackChangedListener(formShownWithoutFragment);
        // Run once now, so a back stack restored after recreation hides the form from the start.
        formShownWithoutFragment.onBackStackChanged();

        findViewById(R.id.sign_in_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so stray spaces don't end up in the stored id.
                String UserID = login_id_edt.getText().toString().trim();
                String loginType = login_type_edt.getText().toString().trim();
                // Each value goes under two keys because different readers use different ones,
                // e.g. ListTeacherDetailsRequest reads login_id and the staff button reads
                // from_user_type_id; the pairs must stay equal.
                MyFunctions.setSharedPrefs(SignInActivity.this, "login_id", UserID);
                MyFunctions.setSharedPrefs(SignInActivity.this, "from_user_id", UserID);
                MyFunctions.setSharedPrefs(SignInActivity.this, "loginType", loginType);
                MyFunctions.setSharedPrefs(SignInActivity.this, "from_user_type_id", loginType);
                // Empty fields are stored as empty strings, overwriting earlier values.
                MyFunctions.setSharedPrefs(SignInActivity.this, "smart_chapter_id", chapter_id_edt.getText().toString().trim());
                MyFunctions.setSharedPrefs(SignInActivity.this, "chapter_name", chapter_name_edt.getText().toString().trim());
                // Nothing is checked against a server; the toast only confirms what was stored.
                Toast.makeText(SignInActivity.this, "Signed in as " + UserID, Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.talk_to_teacher_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the container, and the back-stack listener then hides the form.
                showFragment(new TalkToTeacherFragment());
            }
        });

        findViewById(R.id.online_test_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this, OnlineTestActivity.class));
            }
        });

        findViewById(R.id.subjective_test_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this, OnlineSubjectiveTestActivity.class));
            }
        });

        // The image editor opens on a picture the user picks.
        findViewById(R.id.edit_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app that serves image content can answer; the result arrives in
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });

        findViewById(R.id.points_to_remember_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this, SwipeCardActivity.class));
            }
        });

        // Staff see their own profile, which fetches itself; others the staff member whose id is
        // given, posted as the staff list would post the row tapped.
        findViewById(R.id.staff_profile_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored type is compared as text; an unset type reads as "" and takes the
                // fetch path.
                if (MyFunctions.getSharedPrefs(SignInActivity.this, "from_user_type_id", "").equals("3")) {
                    showFragment(new StaffProfileFragment());
                    return;
                }
                // The request reads login_id from the preferences itself, so sign in first; an
                // empty staff id field is sent as "".
                MyFunctions.getApi(SignInActivity.this).getTeacherDetailss(new ListTeacherDetailsRequest(SignInActivity.this, staff_id_edt.getText().toString().trim()))
                        .enqueue(new Callback<ListAllTeachersResponse>() {
                            @Override
                            public void onResponse(Call<ListAllTeachersResponse> call, Response<ListAllTeachersResponse> response) {
                                // Null when the server answered with an error status.
                                ListAllTeachersResponse body = response.body();
                                // Only the first row is shown; a failed answer or an empty list
                                // shows the server's message instead.
                                if (body != null && body.isSuccess() && !body.getParameters().isEmpty()) {
                                    // Posted sticky before the fragment exists, so a subscriber
                                    // that registers later still gets the row; posting again
                                    // replaces it.
                                    EventBus.getDefault().postSticky(body.getParameters().get(0));
                                    showFragment(new StaffProfileFragment());
                                } else if (body != null) {
                                    MyFunctions.toastShort(SignInActivity.this, body.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ListAllTeachersResponse> call, Throwable t) {
                                // Network errors and unreadable answers end here; callbacks run on
                                // the main thread, so a toast can be shown directly.
                                MyFunctions.toastShort(SignInActivity.this, t.getMessage());
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and missing results do nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The image URI goes as its string form under the extra "uri".
            startActivity(new Intent(this, EditImageActivity.class).putExtra("uri", data.getData().toString()));
        }
    }

    private void showFragment(Fragment fragment) {
        // commit runs later on the main thread; the back stack entry lets back remove the fragment
        // and bring the form back.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
