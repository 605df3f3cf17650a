/*
 * Supplies the chat list item for a topic guide banner. onCreateViewHolder inflates the banner
 * layout and wraps it in a ViewHolder whose avatar and content fields ButterKnife fills.
 * onBindViewHolder then chooses the avatar image and the text from the model.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.chat.model.TopicGuideBannerModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class TopicGuideBannerViewProvider extends ItemViewProvider<TopicGuideBannerModel, TopicGuideBannerViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_topic_guide_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicGuideBannerModel topicGuideBannerModel) {
        // A null or empty avatar string falls back to the bundled drawable and shows the
        // getXiaoQu() text; otherwise the avatar URL is loaded as a circle and getContent() is
        // shown, so the text source depends on the avatar, not on which text is set.
        if (TextUtils.isEmpty(topicGuideBannerModel.getAvatar())) {
            ImageLoader.getInstance().loadCircleImageRes(holder.itemView.getContext(), R.drawable.ic_msg_surpport, holder.avatar);
            holder.content.setText(topicGuideBannerModel.getXiaoQu());
        } else {
            ImageLoader.getInstance().loadCircleImageUrl(holder.itemView.getContext(), topicGuideBannerModel.getAvatar(), holder.avatar);
            holder.content.setText(topicGuideBannerModel.getContent());
        }
    }

    class ViewHolder extends ChatBubbleViewHolder {
        @BindView(R.id.item_topic_guide_banner_avatar)
        ImageView avatar;
        @BindView(R.id.item_topic_guide_banner_content)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs after the superclass constructor and fills avatar and content before
            // any onBindViewHolder call reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
