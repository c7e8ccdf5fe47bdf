/*
 * Lists SetsLongModel entries as rows showing a set number and a size, each with a download
 * button. A tap checks the signed-in Firebase Auth user at that moment. With a user it opens
 * PdfViewerActivity with the row's url; without one it opens LoginActivity. The constructor's
 * context both inflates rows and starts those activities.
 */
package com.dorlafen.e_pariksha.Adapters.Class9;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dorlafen.e_pariksha.Models.SetsLongModel;
import com.dorlafen.e_pariksha.PdfViewerActivity;
import com.dorlafen.e_pariksha.R;
import com.dorlafen.e_pariksha.authentication.LoginActivity;

import java.util.ArrayList;

public class GridAdapter9Fa1 extends RecyclerView.Adapter<GridAdapter9Fa1.viewHolder> {
    /**
     * The adapter keeps the caller's list itself, not a copy. Later changes to it need a notify
     * call from the caller, or getItemCount and the shown rows drift apart.
     */
    ArrayList<SetsLongModel> list;
    Context context;

    FirebaseUser user;
    DatabaseReference reference;

    public GridAdapter9Fa1(ArrayList<SetsLongModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public GridAdapter9Fa1.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's size params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.sample_sets_long, parent, false);

        return new GridAdapter9Fa1.viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridAdapter9Fa1.viewHolder holder, int position) {
        final SetsLongModel model = list.get(position);
        holder.setSize.setText(model.getSetSize());
        holder.setNo.setText(model.getSetNo());

        // Replaced on every bind, so a recycled holder opens the url of the row it now shows, not
        // the one it showed before.
        holder.downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, not bind time, so signing out after the list appears sends the
                // next tap to login.
                user = FirebaseAuth.getInstance().getCurrentUser();

                reference = FirebaseDatabase.getInstance().getReference();
                if (user != null) {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", model.getUrl());
                    context.startActivity(intent);

                } else {
                    // Only the login screen is started; the row's url is not passed along.
                    Intent intent = new Intent(context, LoginActivity.class);

                    context.startActivity(intent);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the three row views once when a row is inflated, so each bind only sets text and the
     * listener.
     */
    public class viewHolder extends RecyclerView.ViewHolder {
        TextView setNo, setSize;
        Button downloadBtn;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            setNo = itemView.findViewById(R.id.setNo);
            setSize = itemView.findViewById(R.id.setSize);

            //Buttons
            downloadBtn = itemView.findViewById(R.id.download_btn);


        }
    }
}
