/*
 * Shows a BlackedtampModel as one line of text in the chat list, reusing the timestamp row layout.
 * The provider inflates that layout and binds the model's content into the holder's text view.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.modules.chat.model.BlackedtampModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class BlackedtampViewProvider extends ItemViewProvider<BlackedtampModel, BlackedtampViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the timestamp row layout, so this row looks like a time divider.
        View itemView = inflater.inflate(R.layout.item_message_timestamp, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BlackedtampModel blackedtampModel) {
        // Only the content string is shown; the bubble-styling bind of the base holder is never
        // called here.
        holder.text.setText(blackedtampModel.getContent());
    }

    /**
     * Extending ChatBubbleViewHolder requires the layout's root to be a LinearLayout holding a
     * message_background view.
     */
    class ViewHolder extends ChatBubbleViewHolder {

        @BindView(R.id.item_message_time_text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
