/*
 * Shows bookmarked QuestionModel entries as rows of question and answer text, each row with a
 * delete button. Deleting takes the entry out of the list given to the constructor, which is held
 * rather than copied, so the caller's list shrinks too. The adapter then tells the RecyclerView
 * which row went.
 */
package com.dorlafen.e_pariksha.Adapters.Class9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlafen.e_pariksha.Models.QuestionModel;
import com.dorlafen.e_pariksha.R;

import java.util.List;

public class BookmarkAdapter9 extends RecyclerView.Adapter<BookmarkAdapter9.Viewholder> {

    private List<QuestionModel> list;

    public BookmarkAdapter9(List<QuestionModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkAdapter9.Viewholder holder, int position) {
        holder.setData(list.get(position).getQuestion(), list.get(position).getAnswer());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {
        private TextView question, answer;
        private ImageButton deleteBtn;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            deleteBtn = itemView.findViewById(R.id.delete_btn);

        }

        private void setData(String ques, String ans) {
            question.setText(ques);
            answer.setText(ans);

            // Set again on every bind, so a recycled holder never keeps a listener from the row it
            // showed before.
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions shift after earlier removals, so read the current one
                    int current = getAdapterPosition();
                    // NO_POSITION comes back while the holder is not tied to a current item, for
                    // example mid-removal; skipping it keeps list.remove(-1) from throwing.
                    if (current != RecyclerView.NO_POSITION) {
                        list.remove(current);
                        // The list entry is removed first, so the count is already smaller when
                        // RecyclerView checks it. With 3 items, tapping row 1 leaves 2, and the
                        // old row 2 slides up to position 1.
                        notifyItemRemoved(current);
                    }
                }
            });

        }
    }

}
