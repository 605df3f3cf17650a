/*
 * Renders the top row of the face score list: a ring chart that animates from empty up to the
 * model's score, the score as a number, and a sentence joining nickname and score.
 * onCreateViewHolder inflates the layout, and onBindViewHolder rebuilds the chart's series and
 * events on every bind before setting the two texts.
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

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.daldezo.app.R;
import com.daldezo.app.model.myfacescore.FaceScoreTopModel;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 提供者
 */

public class FaceScoreTopViewProvider extends ItemViewProvider<FaceScoreTopModel ,FaceScoreTopViewProvider.ViewHolder > {

    @NonNull
    @Override
    protected FaceScoreTopViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate( R.layout.item_face_score_top ,parent , false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull FaceScoreTopViewProvider.ViewHolder holder, @NonNull FaceScoreTopModel faceScoreTopModel) {


        int bgColor = UIUtil.getColor( R.color.widgets_general_row_line_229 );
        int lineColor = UIUtil.getColor(R.color.colorPrimary);

        // Rows are reused, so old series are cleared first; otherwise a recycled chart would stack
        // rings from an earlier bind.
        holder.decoViewFaceScore.deleteAll();

        SeriesItem seriesItem0;
        SeriesItem seriesItem1;

        {
            // Background track spans 0 to 100 and starts full at 100, hidden at first so the show
            // event below reveals it.
            seriesItem0 = new SeriesItem.Builder(  bgColor )
                    .setRange(0f, 100f, 100f)
                    .setInitialVisibility(false)
                    .setLineWidth( UIUtil.dp2px(2f))
                    .build();

            holder.decoViewFaceScore.addSeries(seriesItem0);
        }

        {

            // Foreground arc shares the 0 to 100 range but starts at 0, so a score of 80 fills
            // four fifths of the ring.
            seriesItem1 = new SeriesItem.Builder(  lineColor )
                    .setRange(0f, 100f, 0f)
                    .setLineWidth( UIUtil.dp2px(2f))
                    .build();
        }

        // The index returned here is what the move event below uses to target this arc rather than
        // the background track.
        int series1Index = holder.decoViewFaceScore.addSeries(seriesItem1);

        // 逐渐展示
        holder.decoViewFaceScore.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(200 )
                .build());

        // Moves the arc to the score with a 200 ms delay, later than the show event's 100 ms
        // delay.
        holder.decoViewFaceScore.addEvent(new DecoEvent.Builder(   faceScoreTopModel.getFaceScore() )
                .setIndex(series1Index)
                .setDelay(200)
                .build());

        // Concatenating with an empty string turns the score into its text form.
        holder.textViewFaceScorePoint.setText( "" + faceScoreTopModel.getFaceScore() );

        // The sentence reads nickname, then the fixed phrase, then the score; for a score of 80 it
        // ends in "目前的颜值得分为80".
        holder.textViewFaceScoreDesc.setText( faceScoreTopModel.getNickName() + "目前的颜值得分为" + faceScoreTopModel.getFaceScore() );

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.face_score_content_decoView)
        DecoView decoViewFaceScore;
        @BindView(R.id.face_score_content_point)
        TextView textViewFaceScorePoint;
        @BindView(R.id.textview_face_score_desc)
        TextView textViewFaceScoreDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView );
        }
    }
}
