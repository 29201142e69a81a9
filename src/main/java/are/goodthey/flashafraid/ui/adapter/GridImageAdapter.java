/*
 * Shows picked media from the PictureSelector library as a grid of tiles, followed by one add tile
 * while fewer than selectMax items are held. getItemCount and isShowAddItem agree that the add
 * tile sits at position list.size(), and both view types inflate the same layout, so
 * onBindViewHolder alone tells them apart. Tapping the add tile, or an item with a nonzero id,
 * calls the onAddPicClickListener given to the constructor; real picks show a delete button and
 * forward clicks to the listeners set through the setters. delete removes an item and notifies,
 * while setList and remove change data without notifying.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.interfaces.OnItemClickListener;
import are.goodthey.flashafraid.interfaces.OnItemDeleteClickListener;
import are.goodthey.flashafraid.interfaces.OnItemLongClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Log tag for the path details written while binding.
     */
    public static final String TAG = "PictureSelector";
    /**
     * View types returned by getItemViewType: the add tile gets TYPE_CAMERA and every media item
     * gets TYPE_PICTURE.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on items: with 9 items getItemCount returns 9 and the add tile disappears, while with 3
     * it returns 4.
     */
    private int selectMax = 9;
    private LayoutInflater mInflater;
    /**
     * Must be non-null, because the add tile and built-in tiles call it without a null check.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private OnItemDeleteClickListener mOnDeletePicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Removes the item and notifies. The range change after notifyItemRemoved rebinds the
     * following rows, whose click lambdas captured their old bind position. Out-of-range or
     * NO_POSITION indexes are ignored, and any exception is printed and swallowed.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself, so delete and remove alter it; no notification is sent, so
     * the caller must refresh the view.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * On a null list this returns a fresh empty list that is not attached to the adapter, so
     * adding to it changes nothing.
     */
    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Unlike delete, this does no range check and sends no notification.
     */
    public void remove(int position) {
        if (list != null) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types; viewType is not used here.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * With 3 items, position 3 is the add tile; when the list is full, that position lies beyond
     * getItemCount and is never bound.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(@NonNull GridImageAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // position is the bind-time index captured by the lambda; delete's range notification
            // rebinds the tile when items shift.
            holder.mImg.setImageResource(R.drawable.refund_imge1);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick(position));
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            LocalMedia localMedia = list.get(position);
            long id = localMedia.getId();
            // A nonzero id selects a built-in drawable instead of a loaded image: 1 gives
            // refund_imge1, 2 gives refund_image2, and any other value gives refund_image3. Such
            // tiles behave like the add tile and hide the delete button.
            if (localMedia.getId() != 0) {
                if (id == 1) {
                    holder.mImg.setImageResource(R.drawable.refund_imge1);
                } else if (id == 2) {
                    holder.mImg.setImageResource(R.drawable.refund_image2);
                } else {
                    holder.mImg.setImageResource(R.drawable.refund_image3);
                }
                holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick(position));
                holder.mIvDel.setVisibility(View.INVISIBLE);
            } else {
                // A recycled add tile or sample would keep its picker click; a picture's tap goes
                // to the item.
                holder.mImg.setOnClickListener(null);
                holder.mImg.setClickable(false);
                holder.mIvDel.setVisibility(View.VISIBLE);
                // The index is read at click time, so it stays correct after earlier items are
                // removed; the listener is only told, and removing the item is left to it.
                holder.mIvDel.setOnClickListener(v -> {
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && list.size() > index) {
                        if (mOnDeletePicClickListener != null) {
                            mOnDeletePicClickListener.onDeleteItemClick(index, v);
                        }
                    }
                });

                LocalMedia media = list.get(position);
                // Without a path, the tile keeps its delete button but loads no image and gets no
                // item click listeners.
                if (media == null || TextUtils.isEmpty(media.getPath())) {
                    return;
                }
                int chooseModel = media.getChooseModel();
                final String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                // 原图
                Log.i(TAG, "原图地址::" + media.getPath());
                if (media.isCut()) {
                    Log.i(TAG, "裁剪地址::" + media.getCutPath());
                }
                if (media.isCompressed()) {
                    Log.i(TAG, "压缩地址::" + media.getCompressPath());
                    // Size in kilobytes by integer division, e.g. 2047 bytes logs as 1k.
                    Log.i(TAG, "压缩后文件大小::" + (new File(media.getCompressPath()).length() / 1024) + "k");
                }
                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
                }
                if (media.isOriginal()) {
                    Log.i(TAG, "是否开启原图功能::" + true);
                    Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
                }
                long duration = media.getDuration();
                // Duration shows for types with audio; the audio choose model forces it visible
                // with the audio icon, and other models get the video icon.
                holder.tvDuration.setVisibility(PictureMimeType.isHasAudio(media.getMimeType())
                        ? View.VISIBLE : View.GONE);
                if (chooseModel == PictureMimeType.ofAudio()) {
                    holder.tvDuration.setVisibility(View.VISIBLE);
                    holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
                } else {
                    holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
                }
                holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
                if (chooseModel == PictureMimeType.ofAudio()) {
                    holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
                } else {
                    // Crops to fill, then rounds the corners by 8 px, with color_f6 shown while
                    // loading and both source and result cached on disk.
                    RequestOptions options = new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(8))
                            .placeholder(R.color.color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(holder.itemView.getContext())
                            .load(path.startsWith("content://") && !media.isCut() && !media.isCompressed()
                                    ? Uri.parse(path) : path)
                            .apply(options)
                            .into(holder.mImg);
                }
                // Item click listeners are attached only if they were set before binding;
                // positions are read at click time.
                if (mItemClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    });
                }
                if (mItemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    });
                }
            }
        }
    }


    /**
     * Inner holder that caches the tile's image, delete button and duration text, looked up once
     * per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View itemView) {
            super(itemView);

            mImg = itemView.findViewById(R.id.fiv);
            mIvDel = itemView.findViewById(R.id.iv_del);
            tvDuration = itemView.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Receives the bind-time position of the tapped add tile or built-in tile.
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setItemLongClickListener(OnItemLongClickListener l) {
        this.mItemLongClickListener = l;
    }

    public void setDeleteItemClickListener(OnItemDeleteClickListener l) {
        this.mOnDeletePicClickListener = l;
    }
}
