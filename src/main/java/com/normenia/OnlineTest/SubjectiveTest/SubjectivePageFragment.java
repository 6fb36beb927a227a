/*
 * Shows one page of text: "Question " followed by the string its factory received.
 */
package com.normenia.OnlineTest.SubjectiveTest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.davinder.futuristicschools.R;

/**
 * A page of the subjective test: shows its entry.
 */
public class SubjectivePageFragment extends Fragment {

    /**
     * Putting the entry in the arguments bundle lets it survive when the system recreates the
     * fragment.
     */
    public static SubjectivePageFragment newInstance(String entry) {
        SubjectivePageFragment fragment = new SubjectivePageFragment();
        Bundle args = new Bundle();
        args.putString("entry", entry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subjective_page, container, false);
        TextView page_tv = view.findViewById(R.id.page_tv);
        // getArguments is null for a fragment not made by newInstance, and this line then throws,
        // so pages must come from the factory.
        page_tv.setText("Question " + getArguments().getString("entry"));
        return view;
    }
}
