/*
 * Renders the placeholder row shown when a question or answer list has no entries. The provider
 * inflates a shared empty-list layout, and each bind copies the message from the EmptyDataModel
 * into the holder's single bound TextView.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.modules.mine.myanswer.model.EmptyDataModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class EmptyAnswerViewProvider extends ItemViewProvider<EmptyDataModel, EmptyAnswerViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is shared by question and answer lists, so the text comes from the model
        // rather than the layout.
        View itemView = inflater.inflate(R.layout.item_question_or_answer_list_empty, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyDataModel emptyDataModel) {
        // The message is set on every bind, so a recycled holder never keeps text from an earlier
        // empty-state model.
        holder.textviewEmptyStr.setText(emptyDataModel.getMessage());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_empty_str)
        TextView textviewEmptyStr;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
