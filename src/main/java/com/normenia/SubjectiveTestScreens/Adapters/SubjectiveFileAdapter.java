/*
 * Shows a list of attached files in a RecyclerView, one row per file, each with a label, a remove
 * control and a preview control. The caller passes five lists that share row indices, and the
 * adapter keeps the references it is given, so removals here also change the caller's lists.
 * Remove drops a row's index from every list and tells the RecyclerView. Preview builds a
 * FileProvider URI for the row's uploaded path and opens it in any app that can view the MIME type
 * found from the row's extension.
 */
package com.normenia.SubjectiveTestScreens.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.davinder.futuristicschools.R;

import java.io.File;
import java.util.ArrayList;

public class SubjectiveFileAdapter extends RecyclerView.Adapter<SubjectiveFileAdapter.ViewHolder> {

    /**
     * Row labels, and the list whose size sets the row count, so each other list must be at least
     * this long.
     */
    ArrayList<String> fileList;
    /**
     * Only removal touches fileBase65 and fileName here; preview reads fileExtensions and
     * uploadedFilePath at the same index.
     */
    ArrayList<String> fileBase65;
    ArrayList<String> fileExtensions;
    ArrayList<String> fileName;
    ArrayList<String> uploadedFilePath;
    Activity activity;
    Context applicationContext;

    /**
     * The lists are stored as passed, not copied, so the caller sees every later removal.
     */
    public SubjectiveFileAdapter(Activity activity, ArrayList<String> fileList, ArrayList<String> fileBase65, ArrayList<String> fileExtensions, ArrayList<String> fileName, ArrayList<String> uploadedFilePath) {
        this.activity = activity;
        this.fileList = fileList;
        this.fileBase65 = fileBase65;
        this.fileExtensions = fileExtensions;
        this.fileName = fileName;
        this.uploadedFilePath = uploadedFilePath;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subjective_file_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.FileTv.setText(fileList.get(position));

        holder.RemoveAttachmentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the same index from fileExtensions, fileBase65, fileName and
                // uploadedFilePath keeps them aligned with fileList.
                fileList.remove(position);
                fileExtensions.remove(position);
                fileBase65.remove(position);
                fileName.remove(position);
                uploadedFilePath.remove(position);
                // Rebinding the rows from position onward makes their click listeners capture
                // their new, shifted indices.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, fileList.size());
                Log.d("onClick", fileList.toString());
            }
        });

        holder.PreViewFileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File file = new File(uploadedFilePath.get(position));

                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String ext = fileExtensions.get(position);
                // MimeTypeMap expects the extension without a leading dot, for example "pdf" gives
                // "application/pdf", and returns null for an unknown extension.
                String type = mime.getMimeTypeFromExtension(ext);

                Log.d("onClick", fileList.get(position));
                Log.d("onClick", uploadedFilePath.get(position));

                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // The authority must match a FileProvider declared for this package, and
                // getUriForFile throws IllegalArgumentException for a file outside that provider's
                // configured paths.
                i.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),type);
                // Without this grant the receiving app cannot read the content URI.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // startActivity throws ActivityNotFoundException when no installed app can view
                // this type.
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * Looks up the three row views once when a row is inflated, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

            TextView FileTv,PreViewFileTv;
            ImageView RemoveAttachmentImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            FileTv = itemView.findViewById(R.id.FileTv);
            PreViewFileTv = itemView.findViewById(R.id.PreViewFileTv);
            RemoveAttachmentImg = itemView.findViewById(R.id.RemoveAttachmentImg);

        }

    }
}
