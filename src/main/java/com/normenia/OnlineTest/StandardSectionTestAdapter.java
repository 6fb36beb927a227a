/*
 * Fills a RecyclerView with names from AttendeesResponse and gives each cell a background from the
 * caller's colors list. Tapping any cell closes the caller's dialog. The activity, list, colors
 * and dialog all come from the caller and are kept by reference.
 */
package com.normenia.OnlineTest;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;
import com.normenia.api.response.AttendeesResponse;

import java.util.ArrayList;
import java.util.List;

/** The attendees of a test, a grid cell each, coloured from colors in turn; a tap closes the dialog. */
public class StandardSectionTestAdapter extends RecyclerView.Adapter<StandardSectionTestAdapter.MyViewHolder> {

    OnlineTestActivity activity;
    List<AttendeesResponse.ParametersBean> list;
    /**
     * Resource ids, since they go to setBackgroundResource; the list must not be empty.
     */
    ArrayList<Integer> colors;
    Dialog dialog;

    public StandardSectionTestAdapter(OnlineTestActivity activity, List<AttendeesResponse.ParametersBean> list, ArrayList<Integer> colors, Dialog dialog) {
        this.activity = activity;
        this.list = list;
        this.colors = colors;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.standard_section_test_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name_TV.setText(list.get(position).getStudent_name());
        // Colours repeat by position modulo the list size: with three colours, position 4 takes
        // colors[1]. An empty list makes the modulo throw ArithmeticException.
        holder.name_TV.setBackgroundResource(colors.get(position % colors.size()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap only closes the dialog; the tapped student is not passed anywhere.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_TV;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_TV = itemView.findViewById(R.id.name_TV);
        }
    }
}
