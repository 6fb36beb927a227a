package com.normenia.global;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.davinder.futuristicschools.R;
import com.normenia.OnlineClassVideos.Fragment.TalkToTeacherFragment;

/**
 * The app's start: a plain sign-in stand-in (there is no sign-in service here). It stores the
 * preferences the screens read, then offers one entry per screen.
 */
public class SignInActivity extends BaseActivity {
    EditText login_id_edt, login_type_edt, chapter_id_edt, chapter_name_edt, staff_id_edt;
    Button sign_in_btn, talk_to_teacher_btn;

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

        talk_to_teacher_btn = findViewById(R.id.talk_to_teacher_btn);
        talk_to_teacher_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new TalkToTeacherFragment()).commit();
            }
        });
    }
}
