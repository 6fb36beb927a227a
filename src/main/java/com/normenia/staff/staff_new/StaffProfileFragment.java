/*
 * Shows one staff member's profile, filled from one of two sources. If the stored
 * from_user_type_id is "3", the record is fetched over the network; otherwise it is taken from a
 * sticky EventBus event and then removed. Both paths fill the same views and set imageUrl and
 * PhoneNumber, which the photo and lay_champion click handlers read later. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView, and the network callback returns
 * early once the view is gone. Login types "1" and "2" hide four sections of the screen.
 */
package com.normenia.staff.staff_new;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.normenia.api.request.ListTeacherDetailsRequest;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.global.GlideCircleTransform;
import com.normenia.global.MyFunctions;
import com.normenia.interfaces.OnDataPass;
import com.normenia.student.students_new.DetailProfileActivity;
import com.davinder.futuristicschools.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffProfileFragment extends Fragment {


    /**
     * Set in onCreateView and unbound in onDestroyView; after that the view fields are null.
     */
    Unbinder unbinder;

    OnDataPass dataPasser;
    /**
     * Read from preferences in onActivityCreated, before getTeacherDetails compares it, so that
     * call must come after this assignment.
     */
    String is_sub_admin;
    String istoolbarrVisible = "";
    @BindView(R.id.ivNavImage)
    ImageView ivNavImage;
    @BindView(R.id.ivFutIcon)
    ImageView ivFutIcon;
    @BindView(R.id.lay_badges)
    LinearLayout layBadges;
    @BindView(R.id.lay_champion)
    LinearLayout layChampion;
    @BindView(R.id.star_LL)
    LinearLayout starLL;
    @BindView(R.id.rlTopBar)
    Toolbar rlTopBar;
    @BindView(R.id.bottomClassPhone_LL)
    LinearLayout bottomClassPhoneLL;
    @BindView(R.id.teachersName_TV)
    TextView teachersNameTV;
    @BindView(R.id.dobTeachers_TV)
    TextView dobTeachersTV;
    @BindView(R.id.dojTeachers_TV)
    TextView dojTeachersTV;
    @BindView(R.id.designation_TV)
    TextView designationTV;
    @BindView(R.id.teachers_IMG)
    ImageView teachersIMG;
    @BindView(R.id.teacherPhone_tv)
    TextView teacherPhoneTv;
    @BindView(R.id.fatherName_tv)
    TextView fatherNameTv;
    @BindView(R.id.emailTeachers_tv)
    TextView emailTeachersTv;
    @BindView(R.id.addressTeachers_tv)
    TextView addressTeachersTv;
    @BindView(R.id.teacherHeaderName_tv)
    TextView teacherHeaderNameTv;
    @BindView(R.id.class_sec)
    TextView classSec;
    @BindView(R.id.phoneHeader_tv)
    TextView phoneHeaderTv;
    @BindView(R.id.marital_Tv)
    TextView maritalTv;

    /**
     * Set only on the sticky-event path; the network path keeps its record in a local variable.
     */
    ListAllTeachersResponse.ParametersBean teacher;
    /**
     * Relative path, later joined to image_base_url for loading. While it is still empty, tapping
     * the photo shows a toast instead of opening the image screen.
     */
    String imageUrl = "";
    /**
     * Empty until a record loads, so an early tap on lay_champion opens the dialer with "tel:" and
     * no number.
     */
    String PhoneNumber = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_staff_profile, container, false);
        // Binding must happen before any view field is used; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);


        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is hidden on every path, whatever the login type.
        rlTopBar.setVisibility(View.GONE);
        is_sub_admin = MyFunctions.getSharedPrefs(getActivity(), "is_sub_admin", "");
        teachersIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageUrl holds only the relative image path. An empty or missing path means there
                // is no picture, so a toast is shown instead of the image screen.
                if (TextUtils.isEmpty(imageUrl)) {
                    Toast.makeText(getActivity(), "No Images Available", Toast.LENGTH_SHORT).show();
                } else {
                    Intent imgintent = new Intent(getActivity(), DetailProfileActivity.class);
                    imgintent.putExtra("image", imageUrl);
                    startActivity(imgintent);
                }
            }
        });
        layChampion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + PhoneNumber));
                startActivity(intent);
            }
        });
        if (is_sub_admin.equals("1")) {
            Log.d("Login", "onActivityCreated: iD->" + is_sub_admin);
        }
        final String toolbarTxt = MyFunctions.getSharedPrefs(getActivity(), "CURRENT_MODULE", "");


        // User type "3" loads the record from the server; any other type uses a record posted as a
        // sticky event, if one exists. If neither applies, the views keep their layout text.
        if ((MyFunctions.getSharedPrefs(getActivity(), "from_user_type_id", "")).equals("3")) {
            getTeacherDetails();
        } else if (EventBus.getDefault().getStickyEvent(ListAllTeachersResponse.ParametersBean.class) != null) {
            teacher = EventBus.getDefault().getStickyEvent(ListAllTeachersResponse.ParametersBean.class);
            // Sticky events stay until removed, so removing it here stops a later instance of this
            // screen from showing the same record again.
            EventBus.getDefault().removeStickyEvent(ListAllTeachersResponse.ParametersBean.class);

            try {
                teachersNameTV.setText(teacher.getFirst_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Class and section are joined with " - ", so standard "X" and section "B" show as "X
            // - B".
            classSec.setText(teacher.getStandard_description() + " - " + teacher.getSection_description());
            // append adds the number after any text the header view already holds from the layout,
            // rather than replacing it.
            phoneHeaderTv.append(teacher.getPhone_number().trim());
            PhoneNumber = teacher.getPhone_number();
            teacherHeaderNameTv.setText(teacher.getFirst_name());
            dobTeachersTV.setText(MyFunctions.datedobFormatterConvert(teacher.getDate_of_birth()));
            teacherPhoneTv.setText(teacher.getPhone_number().trim());

            Log.d("phn", teacher.getPhone_number() + "");
            designationTV.setText(teacher.getDesignation());


            maritalTv.setText(teacher.getMarital_status());
            dojTeachersTV.setText(MyFunctions.datedobFormatterConvert(teacher.getDateOfJoining()));
            emailTeachersTv.setText(teacher.getEmailId());
            addressTeachersTv.setText(teacher.getPermanentAddress());
            fatherNameTv.setText(teacher.getFatherName());
            imageUrl = teacher.getImage_path();
            // Glide shows the placeholder while loading, then draws the image cropped to a circle.
            // The URL is the base string followed by the relative path.
            Glide.with(getActivity()).load(getResources().getString(R.string.image_base_url) + teacher.getImage_path()).placeholder(R.drawable.student_profile_pic)
                    .transform(new GlideCircleTransform(getActivity())).into(teachersIMG);
            Log.d("staffImgCheck", getResources().getString(R.string.image_base_url) + teacher.getImage_path());
        }
        if (toolbarTxt.equals("Staff Details")) {

        }
        // The default "4" means no stored login type hides nothing.
        String loginType = MyFunctions.getSharedPrefs(getActivity(), "loginType", "4");
        Log.d("loginsmmmmmmmmmmmmmmmm", loginType);
        // Types "1" and "2" hide the badges, star and bottom class/phone sections, and also
        // lay_champion, which removes the dial action.
        if (loginType.equals("1") || loginType.equals("2")) {
            Log.d("loginsssssssss", loginType);
            layChampion.setVisibility(View.GONE);
            layBadges.setVisibility(View.GONE);
            starLL.setVisibility(View.GONE);
            bottomClassPhoneLL.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the record asynchronously and fills the views from the first entry of the response.
     * The request id comes from the from_user_id preference unless is_sub_admin is "1", in which
     * case that value itself is sent.
     */
    private void getTeacherDetails() {
        String std_id;
        if (is_sub_admin.equals("1")) {
            Log.d("Login", "onActivityCreated: iD->" + is_sub_admin);
            std_id = is_sub_admin;
        } else {
            std_id = MyFunctions.getSharedPrefs(getActivity(), "from_user_id", "");

        }
        // enqueue returns at once; Retrofit on Android runs the callbacks on the main thread, so
        // views can be touched there.
        MyFunctions.getApi(getActivity()).getTeacherDetailss(new ListTeacherDetailsRequest(getActivity(), std_id))
                .enqueue(new Callback<ListAllTeachersResponse>() {
                    @Override
                    public void onResponse(Call<ListAllTeachersResponse> call, Response<ListAllTeachersResponse> response) {

                        // A null view means onDestroyView has run and the bound fields are null,
                        // so nothing is drawn.
                        if (getView() == null) {
                            return;
                        }
                        ListAllTeachersResponse body = response.body();
                        if (body != null) {

                            if (body.isSuccess()) {

                                if (body.getParameters() != null && !body.getParameters().isEmpty()) {

                                    // Only the first entry is shown; any further entries are
                                    // ignored.
                                    ListAllTeachersResponse.ParametersBean listAll = body.getParameters().get(0);
                                    if (listAll != null) {
                                        // Only Resources.NotFoundException is caught here; any
                                        // other exception from the setters leaves the callback.
                                        try {
                                            // Concatenating with "" turns the value into text, so
                                            // a null shows as "null".
                                            classSec.setText(listAll.getIncharge_class() + "");
                                            // On this path the header shows the emergency number,
                                            // while the phone field and the dial action use
                                            // phone_number.
                                            phoneHeaderTv.append(listAll.getEmergency_mobile_number().trim());
                                            teacherHeaderNameTv.setText(listAll.getFirst_name());
                                            teachersNameTV.setText(listAll.getFirst_name());
                                            // Date of birth is shown as received, while the
                                            // joining date below goes through the date formatter.
                                            dobTeachersTV.setText(listAll.getDate_of_birth());
                                            addressTeachersTv.setText(listAll.getPermanentAddress());
                                            teacherPhoneTv.setText(listAll.getPhone_number().trim());
                                            PhoneNumber = listAll.getPhone_number();
                                            designationTV.setText(listAll.getDesignation());
                                            maritalTv.setText(listAll.getMarital_status());
                                            emailTeachersTv.setText(listAll.getEmailId());
                                            fatherNameTv.setText(listAll.getFatherName());
                                            imageUrl = listAll.getImage_path();
                                            dojTeachersTV.setText(MyFunctions.datedobFormatterConvert(listAll.getDateOfJoining()));
                                            Glide.with(getActivity()).load(getResources().getString(R.string.image_base_url) + listAll.getImage_path()).placeholder(R.drawable.student_profile_pic).transform(new GlideCircleTransform(getActivity())).into(teachersIMG);
                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.d("staffImageeee", getResources().getString(R.string.image_base_url) + listAll.getImage_path());

                                } else {
                                    // The server message is shown when parameters are missing or
                                    // empty, or success is false. A null body shows nothing.
                                    MyFunctions.toastShort(getActivity(), body.getMessage());
                                }
                            } else {
                                // Covers a parsed body whose success flag is false.
                                MyFunctions.toastShort(getActivity(), body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ListAllTeachersResponse> call, Throwable t) {
                        // The trace is printed even when the view is gone; only the toast needs a
                        // live view.
                        t.printStackTrace();
                        if (getView() == null) {
                            return;
                        }
                        MyFunctions.toastShort(getActivity(), t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so bindings are cleared here to drop references to
        // the old views.
        unbinder.unbind();
    }
}
