/*
 * Supplies the list row that shows a title and a content line from a FaceScoreBottomModel.
 * onCreateViewHolder inflates the bottom row layout and wraps it in a ViewHolder, and
 * onBindViewHolder copies the model's two strings into that holder's text views each time the row
 * is bound.
 */
package com.daldezo.app.modules.mine.myfacescore.viewholder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.model.myfacescore.FaceScoreBottomModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 提供者
 */

public class FaceScoreBottomViewProvider extends ItemViewProvider<FaceScoreBottomModel ,FaceScoreBottomViewProvider.ViewHolder > {

    @NonNull
    @Override
    protected FaceScoreBottomViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent only supplies layout params here; passing false leaves attaching the view to
        // the list.
        View view = inflater.inflate( R.layout.item_face_score_bottom ,parent , false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull FaceScoreBottomViewProvider.ViewHolder holder, @NonNull FaceScoreBottomModel faceScoreBottomModel) {
        holder.textviewTitle.setText( faceScoreBottomModel.getTitle() );
        holder.textviewContent.setText( faceScoreBottomModel.getContent() );
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_title)
        TextView textviewTitle;
        @BindView(R.id.textview_content)
        TextView textviewContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // The two annotated fields stay null until this bind runs, so onBindViewHolder relies
            // on the constructor having done it.
            ButterKnife.bind(this , itemView );
        }
    }
}
