/*
 * Binds an album grid in which position 0 is an upload tile and each later position shows a photo
 * from mList with a status overlay. When AlbumFragment.mMode is 20, each photo also shows a
 * selection marker. Clicks on the upload tile, and on photos outside that mode, are posted to
 * EventBus. In mode 20 a click instead toggles the photo's md5 in deleteMd5s and redraws that row
 * in place without a rebind.
 */
package com.daldezo.app.modules.mine.album.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.event.StartPhotoFragmentEvent;
import com.daldezo.app.event.StartUploadFragment;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.mine.album.model.Photo;
import com.daldezo.app.modules.mine.album.view.AlbumFragment;
import com.daldezo.app.modules.mine.album.viewholder.AlbumViewHolder;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlbumAdapter extends BaseListAdapter<Photo> {

    private static final int TYPE_UPLOAD = 96;
    private static final int TYPE_PHOTO = 97;

    /**
     * Md5 values of the photos picked in mode 20. The click handler adds and removes entries, and
     * bindData reads the list so a recycled row redraws its marker correctly.
     */
    public List<String> deleteMd5s = new ArrayList<>();

    /**
     * Maps a status code to a label. bindData only ever shows the label for -1, so the other
     * entries are not read in this adapter.
     */
    public Map<Integer, String> mStatusMap = new HashMap<>();

    public AlbumAdapter(List<Photo> list) {
        super(list);
        mStatusMap.put(-1, "审核未通过");
        mStatusMap.put(0, "未审核");
        mStatusMap.put(1, "审核通过");
        mStatusMap.put(9, "速配第一张显示的照片");
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Both view types build an AlbumViewHolder, so bindData's instanceof check also passes for
        // the upload tile; only the inflated layout differs.
        if (viewType == TYPE_PHOTO) {
            return new AlbumViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_album, parent, false));
        } else {
            return new AlbumViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_album_upload, parent, false));
        }
    }

    @Override
    protected int getDataViewType(int position) {
        return position == 0 ? TYPE_UPLOAD : TYPE_PHOTO;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        if(holder instanceof AlbumViewHolder) {
            final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
            // This runs for position 0 as well, so the list needs an entry at index 0 for the
            // upload tile even though none of its fields are drawn.
            final Photo photo = mList.get(position);
            int status = photo.getStatus();
            if (position > 0) {
                String url = photo.getUrl();
                ImageLoader.getInstance().loadImageUrl(context, url, viewHolder.mImageView);
                // Status -1 dims the image with a translucent black filter and shows its label.
                // Every other status resets both, since the holder may be recycled from a -1 row.
                if (status == -1) {
                    viewHolder.mStatus.setVisibility(View.VISIBLE);
                    viewHolder.mImageView.setColorFilter(Color.parseColor("#77000000"));
                    viewHolder.mStatus.setText(mStatusMap.get(status));
                } else {
                    viewHolder.mStatus.setVisibility(View.GONE);
                    viewHolder.mImageView.setColorFilter(null);
                }
                // This runs after the status branch, so in mode 20 the selection state decides the
                // filter: an unselected photo loses the -1 dimming and a selected one is dimmed.
                if (AlbumFragment.mMode == 20) {
                    if (!deleteMd5s.contains(photo.getMd5())) {
                        viewHolder.mImageButton.setVisibility(View.VISIBLE);
                        viewHolder.mImageButton.setImageResource(R.drawable.picture_unselected);
                        viewHolder.mImageView.setColorFilter(null);
                    } else {
                        viewHolder.mImageButton.setVisibility(View.VISIBLE);
                        viewHolder.mImageButton.setImageResource(R.drawable.pictures_selected);
                        viewHolder.mImageView.setColorFilter(Color.parseColor("#77000000"));
                    }
                } else {
                    viewHolder.mImageButton.setVisibility(View.GONE);
                    viewHolder.mImageButton.setColorFilter(null);
                }

                // Both branches set the visibility, so a recycled row never keeps the badge from a
                // status-9 photo.
                if (status != 9) {
                    viewHolder.mFirstShow.setVisibility(View.GONE);
                } else {
                    viewHolder.mFirstShow.setVisibility(View.VISIBLE);
                }
            }

            // The listener captures this bind's position and photo, and it is replaced on every
            // bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        EventBus.getDefault().post(new StartUploadFragment());
                    } else if (AlbumFragment.mMode == 20) {
                        final String md5 = photo.getMd5();
                        // The toggle updates the marker and the filter directly on this holder,
                        // drawing the same state bindData would draw for the new deleteMd5s
                        // contents.
                        if (deleteMd5s.contains(md5)) {
                            viewHolder.mImageButton.setImageResource(R.drawable.picture_unselected);
                            deleteMd5s.remove(md5);
                            viewHolder.mImageView.setColorFilter(null);
                        } else if (!deleteMd5s.contains(md5)) {
                            viewHolder.mImageButton.setVisibility(View.VISIBLE);
                            deleteMd5s.add(md5);
                            viewHolder.mImageButton.setImageResource(R.drawable.pictures_selected);
                            viewHolder.mImageView.setColorFilter(Color.parseColor("#77000000"));
                        }

                    } else {
                        // The posted position is the adapter position, which counts the upload
                        // tile at 0, so the first photo is posted as 1.
                        EventBus.getDefault().post(new StartPhotoFragmentEvent(position));
                    }
                }
            });
        }
    }
}
