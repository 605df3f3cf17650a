/*
 * Supplies a middle list row for FaceScoreMiddleModel that inflates its layout and shows it
 * unchanged; binding writes nothing, so every bound model yields the same static row.
 */
package com.daldezo.app.modules.mine.myfacescore.viewholder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.model.myfacescore.FaceScoreMiddleModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 提供者
 */

public class FaceScoreMiddleViewProvider extends ItemViewProvider<FaceScoreMiddleModel ,FaceScoreMiddleViewProvider.ViewHolder > {

    @NonNull
    @Override
    protected FaceScoreMiddleViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent only supplies layout params; false leaves attaching the view to the list.
        View view = inflater.inflate( R.layout.item_face_score_middle ,parent , false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull FaceScoreMiddleViewProvider.ViewHolder holder, @NonNull FaceScoreMiddleModel faceScoreMiddleModel) {

    }

    /**
     * The holder keeps no view references because binding reads nothing from the model.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
