/*
 * Renders image chat messages and keeps their send state visible. A full bind picks a loading path
 * from the message's status string ("sending", "success" or "failed") and loads a rounded image
 * through ImageLoader, while ImageRequestListener resizes the ImageView to fit the bitmap's shape.
 * A bind with payloads only toggles the progress bar and the resend button. The holder keeps the
 * bound MessageRealmModel so that an image tap opens the full-screen viewer and a confirmed resend
 * posts an IMTypedMessageResendEvent on EventBus.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.event.IMTypedMessageResendEvent;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.chat.model.ImageMessageModel;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.modules.chat.presenter.ChatPresenter;
import com.daldezo.app.modules.common.ImageActivity;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageMessageViewProvider extends ItemViewProvider<ImageMessageModel,ImageMessageViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View  view = inflater.inflate(R.layout.item_message_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 局部更新：只根据消息状态更新进度条和重发按钮
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ImageMessageModel imageMessageModel, List<Object> payloads) {
        // An empty payload list hands off to the base class for a full bind. Any payload, whatever
        // it contains, only refreshes the two status indicators and leaves the loaded image
        // untouched.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, imageMessageModel, payloads);
        }else {
            // Status is read from the realm model each time, so the indicators follow its current
            // value; a status other than the three below changes nothing.
            String status = imageMessageModel.getRealmModel().getStatus();
            switch (status){
                case "sending":{
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.failedButton.setVisibility(View.GONE);
                    break;
                }
                case "success":{
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failedButton.setVisibility(View.GONE);
                    break;
                }
                case "failed":{
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failedButton.setVisibility(View.VISIBLE);

                    break;
                }
            }
        }
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ImageMessageModel imageMessageModel) {

        holder.bind(imageMessageModel.getRealmModel());

        // Both indicators and the tap state are reset first because holders are recycled. Without
        // this, a row could keep the failed button or a disabled image from an earlier message.
        holder.failedButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        String imageUrl = imageMessageModel.getRealmModel().getFileUrl();
        // Stored on the holder so that its click handlers act on the message bound now, not the
        // one it was created for.
        holder.messageRealmModel = imageMessageModel.getRealmModel();
        holder.imageView.setEnabled(true);

        String status = imageMessageModel.getRealmModel().getStatus();
        switch (status){
            case "sending":{
                // While sending, the progress bar shows and this listener only resizes the view.
                // The bar stays up until a later bind reports another status.
                ImageLoader.getInstance().loadCornerImageUrl(holder.imageView.getContext(),
                        imageUrl,
                        holder.imageView,
                        new ImageRequestListener(holder.itemView.getContext(),holder.imageView) {
                            @Override
                            public boolean onResourceReady(Bitmap resource,
                                                           Object model,
                                                           Target<Bitmap> target,
                                                           DataSource dataSource,
                                                           boolean isFirstResource) {
                                return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                            }
                        },15);
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case "success":{
                // A remote file that is already sent stays disabled, with progress showing, until
                // the load ends (ready or failed). Taps cannot open the viewer before then.
                if(AndroidUtil.isRemoteFile(imageUrl)) {
                    holder.imageView.setEnabled(false);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadCornerImageUrl(holder.itemView.getContext(),imageUrl,holder.imageView,
                            new ImageRequestListener(holder.itemView.getContext(),holder.imageView){
                                @Override
                                public boolean onResourceReady(Bitmap resource,
                                                               Object model,
                                                               Target<Bitmap> target,
                                                               DataSource dataSource,
                                                               boolean isFirstResource) {
                                    // The indicator is hidden and taps re-enabled once the
                                    // bitmap arrives, or in onLoadFailed below.
                                    holder.progressBar.setVisibility(View.GONE);
                                    holder.imageView.setEnabled(true);
                                    return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    holder.progressBar.setVisibility(View.GONE);
                                    holder.imageView.setEnabled(true);
                                    // The base listener returns false, so Glide still runs its own
                                    // failure handling on the target.
                                    return super.onLoadFailed(e, model, target, isFirstResource);
                                }
                            },15);
                }else {
                    // A file that AndroidUtil does not treat as remote loads with the image left
                    // enabled and no progress shown.
                    ImageLoader.getInstance().loadCornerImageUrl(holder.imageView.getContext(),imageUrl,holder.imageView,new ImageRequestListener(holder.itemView.getContext(),holder.imageView){
                        @Override
                        public boolean onResourceReady(Bitmap resource,
                                                       Object model,
                                                       Target<Bitmap> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                    },15);
                }
                break;
            }
            case "failed":{
                // A failed send still shows its image, remote or local, with the resend button
                // visible and no progress bar.
                ImageLoader.getInstance().loadCornerImageUrl(holder.imageView.getContext(), imageUrl, holder.imageView,
                        new ImageRequestListener(holder.itemView.getContext(),holder.imageView) {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                            }
                        },15);
                holder.progressBar.setVisibility(View.GONE);
                holder.failedButton.setVisibility(View.VISIBLE);

                break;
            }
        }
    }



    class ViewHolder extends ChatBubbleViewHolder implements View.OnClickListener{

        /**
         * Set on each full bind and read by both click handlers only when tapped, so each tap uses
         * the message bound at that moment.
         */
        MessageRealmModel messageRealmModel;

        @BindView(R.id.item_message_image_image_view)
        ImageView imageView;

        @BindView(R.id.item_message_image_progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.item_message_image_failed)
        Button failedButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Resend clicks go to this holder's own onClick below.
            failedButton.setOnClickListener(this);
            Context context = itemView.getContext();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the viewer with the URL of the message bound at tap time.
                    ImageActivity.startMe(context, messageRealmModel.getFileUrl(), ImageActivity.URL);
                }
            });


            //设置一个固定大小
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = ((WindowManager)context.getSystemService(context.WINDOW_SERVICE));
            windowManager.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Initial size before any bitmap arrives; screenWidth / 3 is integer division. On a
            // 1080-pixel screen that is 360, giving 432 wide and 864 tall, until
            // ImageRequestListener replaces both.
            imageView.getLayoutParams().width = (int) (screenWidth / 3 * 1.2f);
            imageView.getLayoutParams().height = (int) (screenWidth / 3 * 2.4f);
        }

        @Override
        public void onClick(View v) {
            // Asks before resending. Because the dialog is not cancelable, back or an outside tap
            // will not close it, and only the positive button posts anything.
            new MaterialDialog.Builder(v.getContext())
                    .positiveText("重发")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // A new image message is built from the stored file URL and posted
                            // together with the realm model; the resend itself is left to whatever
                            // subscribes to IMTypedMessageResendEvent.
                            AVIMTypedMessage typedMessage = ChatPresenter.getAVIMImageMessage(messageRealmModel.getFileUrl());
                            EventBus.getDefault().post(new IMTypedMessageResendEvent(messageRealmModel,typedMessage));
                        }
                    })
                    .negativeText("取消")
                    .content("重发该消息？")
                    .cancelable(false)
                    .build()
                    .show();
        }
    }
    /**
     * 根据图片，计算图片的宽高
     */
    class ImageRequestListener implements RequestListener<Bitmap>{
        //图片最大的宽高
        float verticalImageWidth;
        float verticalImageHeight;
        float horzionImageWidth;
        float horzionImageHeight;

        private ImageView imageView;

        /**
         * Limits are worked out once per listener from the display width. Portrait images get a
         * width of screen/3 × 1.2 and at most twice that in height; landscape images get half the
         * screen width and at most 0.8 of it in height. On a 1080-pixel screen that gives 432 ×
         * 864 for portrait and 540 × 432 for landscape.
         */
        public ImageRequestListener(Context context,ImageView imageView){
            this.imageView = imageView;
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = ((WindowManager)context.getSystemService(context.WINDOW_SERVICE));
            windowManager.getDefaultDisplay().getMetrics(dm);
            //竖立的图片，屏幕宽度的1/3再乘1.2
            verticalImageWidth = dm.widthPixels/3 * 1.2f;
            verticalImageHeight = verticalImageWidth * 2;
            //水平的图片
            horzionImageWidth = dm.widthPixels/2f;
            horzionImageHeight = horzionImageWidth * 0.8f;
            Logger.e("ImageRequestListener","verticalImageWidth:" + verticalImageWidth + "\n" + "verticalImageHeight:" + verticalImageHeight);

        }
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // Returning false lets Glide handle the failure on the target; the view keeps whatever
            // size it had.
            return false;
        }
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // The width is set to the limit for the bitmap's orientation, and the height follows
            // the bitmap's aspect ratio, capped at the limit. A square bitmap goes to the
            // landscape branch because the test is strict.
            int width = resource.getWidth();
            int height = resource.getHeight();
            float scale;
            if(width < height){
                // On a 1080-pixel screen, a 600 × 1200 bitmap gives a scale of 600/432 ≈ 1.389 and
                // a scaled height of 864, which equals the cap, so the view is 432 × 864. A 600 ×
                // 2000 bitmap would scale to 1440 and is capped at 864.
                scale = width/verticalImageWidth;
                imageView.getLayoutParams().width = (int) verticalImageWidth;
                float realImageHeight = height/scale;
                if(realImageHeight <= verticalImageHeight){
                    imageView.getLayoutParams().height = (int) realImageHeight;
                }else {
                    imageView.getLayoutParams().height = (int) verticalImageHeight;
                }

            }else {
                //水平的图片
                scale = width/horzionImageWidth;
                imageView.getLayoutParams().width = (int) horzionImageWidth;
                float realImageHeight = height/scale;
                if(realImageHeight <= horzionImageHeight){
                    imageView.getLayoutParams().height = (int) realImageHeight;
                }else {
                    imageView.getLayoutParams().height = (int) horzionImageHeight;
                }
            }



            Logger.e("chat-image-size",width+","+height);
            // Returning false lets Glide set the bitmap on the target itself, after the layout
            // size above has been changed.
            return false;
        }
    }


}
