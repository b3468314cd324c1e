/*
 * Backs the picture-picker grid: each cell shows one AlbumImage loaded through the ImageAdapter
 * base class, with a mark when that image is in the selection list. The selection LinkedList
 * belongs to the caller and toggleSelection changes it in place, so the activity reads the final
 * choice from that same list. Cells are square, a third of the screen width minus spacing. Each
 * ViewHolder records its position so putBitmap can find the visible cell when a bitmap arrives.
 */
package com.dortefen.moneybox.ui.feedback.selectpic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.image.BitmapLoader;
import com.dortefen.moneybox.image.adapter.ImageAdapter;
import com.dortefen.moneybox.ui.feedback.selectpic.CameraAlbumActivity.AlbumImage;
import com.dortefen.moneybox.utils.ImageCache;

import java.util.ArrayList;
import java.util.LinkedList;

public class AlbumAdapter extends ImageAdapter<AlbumImage> {
    /**
     * Shared with CameraAlbumActivity; contains() on AlbumImage, which has no equals override,
     * compares identity, so preselected entries must be the same objects that appear in images.
     */
    private final LinkedList<AlbumImage> selected;
    private final int itemSize;
    private final ArrayList<AlbumImage> images;
    final GridView gridView;
    private final int maxSelect;

    public LinkedList<AlbumImage> getSelectedImages() {
        return selected;
    }

    /**
     * Flips the selection of the holder's image and returns the new count; at maxSelect, adding is
     * refused with a toast and the count stays the same, while removing is always allowed.
     */
    public int toggleSelection(AlbumAdapter.ViewHolder holder) {
        AlbumImage temp = images.get(holder.position);

        if (selected.contains(temp)) {
            selected.remove(temp);
            holder.selectMark.setVisibility(View.INVISIBLE);
        } else if (selected.size() >= maxSelect) {
            CharSequence tempChar = getContext().getText(
                    R.string.select_pic_max);
            Toast.makeText(getContext(), tempChar, Toast.LENGTH_SHORT).show();
        } else {
            selected.add(temp);
            holder.selectMark.setVisibility(View.VISIBLE);
        }
        return selected.size();
    }

    public AlbumAdapter(Activity context, ArrayList<AlbumImage> images,
                        LinkedList<AlbumImage> selected, int maxSize, GridView gridView) {
        super(context, 30, 3, true, new BitmapLoader(true, true, -1,
                300 * 1024));
        this.placeholder = context.getResources().getDrawable(
                R.drawable.feedback_pick_album_item_bg);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
        this.gridView = gridView;
        this.selected = selected;
        this.maxSelect = maxSize;
        DisplayMetrics tempDisplay = context.getResources().getDisplayMetrics();
        // Converts 3dp to pixels with rounding; e.g. density 2.0 gives (int)(6.5) = 6px, so on a
        // 1080px-wide screen each cell is 1080/3 - 6 = 354px square.
        int spacing = (int) (tempDisplay.density * 3.0F + 0.5F);
        this.itemSize = ((tempDisplay.widthPixels) / 3 - spacing);

        ImageCache.init(context);
    }

    private Drawable placeholder;
    private LayoutInflater inflater;

    /**
     * Stored as the cell view's tag; position is rewritten on every bind, so a recycled cell
     * always points at its current item.
     */
    public static class ViewHolder {
        ImageView image;
        View selectMark;
        int position;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        AlbumAdapter.ViewHolder holder = null;
        // Only newly inflated cells get their size forced to itemSize; recycled cells keep the
        // size they were given then.
        if (convertView == null) {
            itemView = inflater.inflate(
                    R.layout.select_album_pic_item,
                    parent, false);

            ViewGroup.LayoutParams tempParams = itemView.getLayoutParams();
            if (tempParams != null) {
                tempParams.height = itemSize;
                tempParams.width = itemSize;
            }

            holder = new AlbumAdapter.ViewHolder();
            holder.image = (ImageView) itemView.findViewById(R.id.image_view);
            holder.selectMark = itemView.findViewById(R.id.select_image);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (AlbumAdapter.ViewHolder) itemView.getTag();
        }

        holder.position = position;
        int state = super.bindImage(position, holder.image);
        // STATE_LOADING or STATE_PAUSED shows the placeholder; STATE_SHOWN leaves the image as
        // bindImage set it.
        if (state == STATE_LOADING) {
            holder.image.setImageDrawable(placeholder);
        } else if (state == STATE_PAUSED) {
            holder.image.setImageDrawable(placeholder);
        }

        AlbumImage temp = images.get(position);
        // The mark is set on every bind because a recycled cell may still carry the previous
        // item's visibility.
        if (selected.contains(temp)) {
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectMark.setVisibility(View.INVISIBLE);
        }

        return itemView;
    }

    @Override
    public int getTotalCount() {
        // Returns 0 when images is null.
        return images == null ? 0 : images.size();
    }

    @Override
    public String getUrl(int id) {
        // Supplies the file path the loader reads for a position, or an empty string when the item
        // or its path is null.
        AlbumImage temp = (AlbumImage) getItem(id);
        if (temp != null && temp.imagePath != null) {
            return temp.imagePath;
        }
        return "";
    }

    @Override
    public void putBitmap(int position, Bitmap bitmap) {
        // With no grid, or a grid showing another adapter, there is no cell to patch, so the whole
        // adapter is refreshed; otherwise only the visible child whose holder has this position is
        // updated, and off-screen positions wait until they are bound again.
        if (gridView == null || gridView.getAdapter() != this) {
            notifyDataSetChanged();
        } else {
            int count = gridView.getChildCount();
            for (int index = 0; index < count; ++index) {
                View itemView = gridView.getChildAt(index);
                Object object = itemView.getTag();
                if (object instanceof ViewHolder) {
                    ViewHolder holder = (ViewHolder) object;
                    if (holder.position == position) {
                        // A null or recycled bitmap falls back to the placeholder instead of being
                        // drawn.
                        if (bitmap != null && !bitmap.isRecycled())
                            holder.image.setImageBitmap(bitmap);
                        else
                            holder.image.setImageDrawable(placeholder);
                        break;
                    }
                }
            }
        }
    }

}
