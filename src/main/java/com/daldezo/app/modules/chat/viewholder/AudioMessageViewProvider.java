/*
 * Renders voice messages in the chat list and plays them on tap. A full bind styles the bubble
 * through ChatBubbleViewHolder.bind, reads the duration from the message's JSON data, sizes the
 * bubble and sets the sending/failed indicators. A bind with payloads only updates those
 * indicators. All holders made by one provider share previousVoiceIcon, so tapping a message can
 * reset the icon of the one tapped before it. Playback goes through the MediaManager singleton and
 * its isPlaying flag, and the failed button asks for confirmation before posting a resend event on
 * EventBus.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.google.gson.Gson;
import com.daldezo.app.R;
import com.daldezo.app.event.IMTypedMessageResendEvent;
import com.daldezo.app.manager.MediaManager;
import com.daldezo.app.modules.chat.model.AudioMessageModel;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.modules.chat.presenter.ChatPresenter;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioMessageViewProvider extends ItemViewProvider<AudioMessageModel, AudioMessageViewProvider.ViewHolder> {

    /**
     * The voice icon tapped last by any holder from this provider, kept so a later tap can put its
     * static image back.
     */
    private View previousVoiceIcon;
    private boolean previousVoiceIconIncoming;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_message_audio, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AudioMessageModel audioMessageModel, List<Object> payloads) {
        // An empty payload list means a full rebind through the superclass. Otherwise only the
        // status indicators change, which skips re-parsing the JSON and resizing the bubble.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, audioMessageModel, payloads);
        } else {
            String status = audioMessageModel.getRealmModel().getStatus();

            // A status other than sending, success or failed leaves both indicators as they were.
            switch (status) {
                case "sending":
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.failedButton.setVisibility(View.GONE);
                    break;
                case "success":
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failedButton.setVisibility(View.GONE);
                    break;
                case "failed":
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failedButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AudioMessageModel audioMessageModel) {
        // Direction and colour of the bubble are set first by the shared base holder.
        holder.bind(audioMessageModel.getRealmModel());
        // Both indicators are hidden first because holders are recycled; the switch below shows
        // only the one the status needs.
        holder.failedButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        final MessageRealmModel messageRealmModel = audioMessageModel.getRealmModel();
        // Stored so the click listeners act on the message bound now, not the one the holder was
        // first created for.
        holder.messageRealmModel = messageRealmModel;

        ViewGroup.LayoutParams layoutParams = holder.voiceIconContainer.getLayoutParams();

        Context context = holder.itemView.getContext();
        // The cast requires the item view's context to be an Activity.
        int screenWidth = UIUtil.getScreenWidth((Activity) context);
        // The duration text is forced left-to-right because the row may be switched to
        // right-to-left for incoming messages.
        ViewCompat.setLayoutDirection(holder.durationTextView, ViewCompat.LAYOUT_DIRECTION_LTR);

        // A null parse result leaves the duration at 0, which gives the minimum bubble width.
        final AudioMessageModel.AudioMessageData audioMessageData = new Gson().fromJson(messageRealmModel.getData(), AudioMessageModel.AudioMessageData.class);
        int duration = 0;
        if (audioMessageData != null) {
            duration = audioMessageData.getDuration();
        }
        holder.duration = duration;

        // bubble width: 20% of the screen plus a share that grows with the duration (40% at 60 seconds)
        layoutParams.width = (int) (0.2 * screenWidth + 0.4 * screenWidth / 60 * duration);
        // With the width formula above, a 1080px screen and 30 seconds give 216 + 216 = 432px;
        // nothing caps the width beyond 60 seconds.
        holder.durationTextView.setText(context.getString(R.string.message_audio_duration, duration));

        // Resets the icon to its static image, since a recycled holder may still show an
        // animation.
        initialVoiceIcon(holder.voiceIcon, messageRealmModel.isIncoming());

        // Unlike the payload path there is no default case; any other status leaves both
        // indicators hidden.
        switch (messageRealmModel.getStatus()) {
            case "sending":
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case "success":
                break;
            case "failed":
                holder.failedButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Incoming messages use the left-facing image and outgoing ones the right-facing image; this
     * also ends an animated state.
     */
    private static void initialVoiceIcon(View view, boolean isIncoming) {
        if (isIncoming) {
            view.setBackgroundResource(R.drawable.ic_voice_left);
        } else {
            view.setBackgroundResource(R.drawable.ic_voice_right);
        }
    }


    class ViewHolder extends ChatBubbleViewHolder implements View.OnClickListener {

        @BindView(R.id.item_message_audio_voice_icon_container)
        LinearLayout voiceIconContainer;
        @BindView(R.id.item_message_audio_voice_icon)
        View voiceIcon;
        @BindView(R.id.item_message_audio_duration)
        TextView durationTextView;
        @BindView(R.id.item_message_audio_progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.item_message_audio_red_dot)
        ImageView redDot;
        @BindView(R.id.item_message_audio_failed)
        Button failedButton;
        /**
         * Replaced on every full bind; both click handlers read it.
         */
        MessageRealmModel messageRealmModel;
        /**
         * Duration in seconds, reused to rebuild the message on resend.
         */
        public int duration;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding must come before the listeners are set, because the fields are null until
            // then.
            ButterKnife.bind(this, itemView);
            failedButton.setOnClickListener(this);
            voiceIconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If nothing is playing, play this message. Otherwise pause, reset the
                    // previous icon if it is animating, and start this message only when its path
                    // differs from MediaManager's current file, so tapping the message that is
                    // playing just stops it.
                    final boolean isIncoming = messageRealmModel.isIncoming();
                    final String voicePath = messageRealmModel.getFileUrl();
                    // The red dot is hidden on every tap, whether playback starts or stops.
                    redDot.setVisibility(View.GONE);
                    if (!MediaManager.getInstance().isPlaying) {
                        playSoundAndStartAnimation();
                    } else {
                        MediaManager.getInstance().pause();
                        if (previousVoiceIcon != null) {
                            if (previousVoiceIcon.getBackground() instanceof AnimationDrawable) {
                                initialVoiceIcon(previousVoiceIcon, previousVoiceIconIncoming);
                            }
                        }
                        if (!voicePath.equals(MediaManager.getInstance().getFilePath())) {
                            playSoundAndStartAnimation();
                        }
                    }
                    // Recorded in both branches, so the next tap can reset this icon.
                    previousVoiceIcon = voiceIcon;
                    previousVoiceIconIncoming = isIncoming;
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The dialog cannot be dismissed by tapping outside it, and only the positive button
            // resends.
            new MaterialDialog.Builder(v.getContext())
                    .positiveText("重发")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The message is rebuilt from the stored file url and duration and
                            // posted together with its stored model.
                            AVIMTypedMessage audioMessage = ChatPresenter.getAVIMAudioMessage
                                    (messageRealmModel.getFileUrl(), duration);
                            EventBus.getDefault().post(new IMTypedMessageResendEvent(messageRealmModel, audioMessage));
                        }
                    })
                    .negativeText("取消")
                    .content("重发该消息？")
                    .cancelable(false)
                    .build()
                    .show();
        }

        private void playSoundAndStartAnimation() {
            final boolean isIncoming = messageRealmModel.isIncoming();
            final String voicePath = messageRealmModel.getFileUrl();
            if (isIncoming) {
                voiceIcon.setBackgroundResource(R.drawable.animation_audio_message_incoming);
            } else {
                voiceIcon.setBackgroundResource(R.drawable.animation_audio_message_outgoing);
            }
            // The cast requires both drawables set above to be animation lists.
            final AnimationDrawable animationDrawable = (AnimationDrawable) voiceIcon.getBackground();
            animationDrawable.start();
            try {
                // On completion the listener stops the animation, restores the static icon and
                // clears MediaManager's isPlaying flag.
                MediaManager.getInstance().playSound(voicePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationDrawable.stop();
                        initialVoiceIcon(voiceIcon, isIncoming);
                        MediaManager.getInstance().isPlaying = false;
                    }
                });
            } catch (IOException e) {
                // On an IOException the animation is stopped, the icon restored and a short toast
                // shown.
                e.printStackTrace();
                animationDrawable.stop();
                initialVoiceIcon(voiceIcon, isIncoming);
                ToastUtil.showShort("播放失败");
            }
        }
    }
}
