/*
 * Renders timestamp rows in the chat list: it inflates the timestamp layout and, on each bind,
 * shows the model's date as formatted by AndroidUtil.formatDisplayTime.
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
import com.daldezo.app.modules.chat.model.TimestampModel;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class TimestampViewProvider extends ItemViewProvider<TimestampModel, TimestampViewProvider.ViewHolder> {

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With attachToRoot false, the parent still supplies layout params, but the list attaches the
    // row itself.
    View root = inflater.inflate(R.layout.item_message_timestamp, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TimestampModel model) {
    holder.text.setText(AndroidUtil.formatDisplayTime(model.getDate()));
  }

  class ViewHolder extends ChatBubbleViewHolder {
    @BindView(R.id.item_message_time_text)
    TextView text;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills text, so it must run before any bind reads holder.text.
      ButterKnife.bind(this, itemView);
    }
  }
}
