/*
 * Supplies the header row above the list of paid users in an answer detail: it inflates a fixed
 * layout and binds no data. The holder keeps no view references, so every row created from it
 * looks the same whatever model it gets.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailPaidUserHeaderModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class AnswerDetailPaidUserHeaderViewProvider extends ItemViewProvider<AnswerDetailPaidUserHeaderModel, AnswerDetailPaidUserHeaderViewProvider.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_answer_detail_paid_user_header, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Left empty because the header layout shows no model data.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AnswerDetailPaidUserHeaderModel answerDetailPaidUserHeaderModel) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
