package com.normenia.OnlineTest.SubjectiveTest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One SubjectivePageFragment per entry of the caller's list.
 */
public class SubjectivePageAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> list;

    public SubjectivePageAdapter(FragmentManager fm, ArrayList<String> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return SubjectivePageFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    // POSITION_NONE makes notifyDataSetChanged rebuild every page from the list, so a removed
    // entry leaves the pager.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
