/*
 * Lists tests from GetAllTestResponse in a RecyclerView, showing each test's name and a summary
 * line. A tapped test is handed back to OnlineTestActivity. The tab number given at construction
 * picks which activity method a tap calls.
 */
package com.normenia.OnlineTest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;
import com.normenia.api.response.GetAllTestResponse;

import java.util.List;

/** The tests of a tab: on the scheduled tab (1) a tap starts the test, on the conducted tab (2) it shows its attendees. */
public class ScheduleAndConductedAdapter extends RecyclerView.Adapter<ScheduleAndConductedAdapter.MyViewHolder> {

    OnlineTestActivity activity;
    /**
     * Only 1 is checked; any other value, not just 2, takes the attendees branch.
     */
    int tab;
    List<GetAllTestResponse.ParametersBean> list;

    public ScheduleAndConductedAdapter(OnlineTestActivity activity, int tab, List<GetAllTestResponse.ParametersBean> list) {
        this.activity = activity;
        this.tab = tab;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.schedule_conducted_test_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GetAllTestResponse.ParametersBean test = list.get(position);
        holder.test_name_TV.setText(test.getTest_name());
        // Example: subject "Maths", duration "45" and date "D" give "Maths, 45 min, D". A null
        // part prints as null.
        holder.subject_TV.setText(test.getSubject() + ", " + test.getDuration() + " min, " + test.getDate());

        // Set on each bind with this row's test captured, so a recycled row acts on the test it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tab == 1) {
                    activity.AddAttendeesOfTest(test);
                } else {
                    // Passes only the test's standard and section ids, not the test itself.
                    activity.FilterAttendees(test.getStandard_id(), test.getSection_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView test_name_TV, subject_TV;

        public MyViewHolder(View itemView) {
            super(itemView);
            test_name_TV = itemView.findViewById(R.id.test_name_TV);
            subject_TV = itemView.findViewById(R.id.subject_TV);
        }
    }
}
