/*
 * Shows a list of EditItem entries as a horizontal strip of FunBottomlistItemView cells, styled by
 * a FuncConfig. The adapter keeps four pieces of state: the item list, the config, one selected
 * position and a purchase flag. bindItem reads all four to load the icon with Glide, draw the
 * selection and lock marks, and attach a click handler. Clicks report back through config.listener
 * and may move the selection, so the config needs a listener before taps do anything.
 */
package util.edithandle;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.analog.real.camera.photo.filter.funcy.R;
import cn.common.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class FunBottomAdapter extends RecyclerView.Adapter {
    private ArrayList<EditItem> items = new ArrayList<EditItem>();
    private FuncConfig config;
    /**
     * -1 means no row is selected; bindItem compares it with each bound position.
     */
    private int selectedIndex = -1;
    /**
     * When true, locked items bind and respond to clicks like unlocked ones.
     */
    private boolean hasPurchase = false;

    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        ImageView lockView;
        ImageView imageView;
        ImageView selectView;
        ImageView sliderChangeView;

        public ItemHolder(View itemView) {
            super(itemView);
            // The casts rely on createItemHolder always building a FunBottomlistItemView as the
            // item view.
            labelView = ((FunBottomlistItemView) itemView).getTextView();
            imageView = ((FunBottomlistItemView) itemView).getImageView();
            selectView = ((FunBottomlistItemView) itemView).getSelectview();
            sliderChangeView = ((FunBottomlistItemView) itemView).getSliderchangeview();
            lockView = ((FunBottomlistItemView) itemView).getLockContainer();
        }

    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        FunBottomlistItemView itemview = new FunBottomlistItemView(parent.getContext());
        return new ItemHolder(itemview);
    }

    /**
     * Only the old row is redrawn, because no row becomes selected.
     */
    public void clearSelection() {
        int lastSelect = selectedIndex;
        selectedIndex = -1;
        notifyItemChanged(lastSelect);

    }

    /**
     * The old and new rows are both redrawn so the mark moves without rebinding the whole list;
     * the listener is not called here.
     */
    public void setSelectedIndex(int index) {
        int lastSelect = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(lastSelect);
        notifyItemChanged(selectedIndex);
    }

    /**
     * resId is set to -1 so that bindItem's greater-than-zero check skips the resource and loads
     * the path. An index at or past the end is ignored.
     */
    public void setItemImagePath(int i, String imagePath) {
        if (i < items.size()) {
            EditItem item = items.get(i);
            item.imagePath = imagePath;
            item.resId = -1;
            notifyItemChanged(i);
        }
    }


    public static interface ItemListener {
        void onItemSelected(EditItem data);

        void onItemCleared();
    }

    /**
     * Replaces the list without notifying, so callers refresh afterwards; a later setConfig swaps
     * it for config.items.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void bindItem(ItemHolder holder, int position) {

        final EditItem data = items.get(position);

        // The position is stored as a tag so the click handler reads the index at the moment of
        // the click.
        holder.itemView.setTag(position);

        // Without a config, a default FuncConfig is created and kept, so the click handler's
        // config reference is set. Its padding and buttonColor are 0.
        FuncConfig fc = config;
        if (fc == null) {
            fc = new FuncConfig();
            config = fc;
        }
        // FuncConfig documents padding in dp; ScreenUtils.dpToPx turns it into the pixel padding
        // applied on all four sides.
        int padd = ScreenUtils.dpToPx(holder.itemView.getContext(), fc.padding);
        holder.imageView.setPadding(padd, padd, padd, padd);
        // The file path takes priority over the resource id. When neither is usable (null path and
        // resId 0 or -1), no load starts and a recycled cell keeps its previous image.
        if (data.imagePath != null) {
            if (!fc.circle) {
                Glide.with(holder.labelView.getContext()).asBitmap().load(data.imagePath).into(holder.imageView);
            } else {
                Glide.with(holder.labelView.getContext()).asBitmap().load(data.imagePath).apply(RequestOptions.circleCropTransform()).into(holder.imageView);
            }
        } else if (data.resId > 0) {
            if (!fc.circle) {
                Glide.with(holder.labelView.getContext()).asBitmap().load(data.resId).into(holder.imageView);
            } else {
                Glide.with(holder.labelView.getContext()).asBitmap().load(data.resId).apply(RequestOptions.circleCropTransform()).into(holder.imageView);
            }
        }

        // The tint is set here only when tinted is true; no branch clears it.
        if (fc.tinted) {
            holder.imageView.setColorFilter(fc.buttonColor, PorterDuff.Mode.SRC_ATOP);
            holder.labelView.setTextColor(fc.buttonColor);
        }
        holder.labelView.setText(data.label);
        // On the selected row, showSelectedMark shows the select overlay; otherwise a circle or
        // rect background matching the icon shape marks it. Either way the slider indicator shows,
        // unless showIndicator hides it below.
        if (position == selectedIndex) {
            if (fc.showSelectedMark) {
                holder.selectView.setVisibility(View.VISIBLE);
            } else {
                holder.selectView.setVisibility(View.INVISIBLE);

                if (fc.circle) {
                    holder.imageView.setBackgroundResource(R.drawable.sel_funcbottom_image_circle);
                } else {
                    holder.imageView.setBackgroundResource(R.drawable.sel_funcbottom_image_rect);
                }
            }
            holder.sliderChangeView.setVisibility(View.VISIBLE);
        } else {
            // An unselected row clears the background and hides both marks.
            holder.imageView.setBackgroundResource(0);
            holder.selectView.setVisibility(View.INVISIBLE);
            holder.sliderChangeView.setVisibility(View.INVISIBLE);
        }

        if (!fc.showIndicator) {
            holder.sliderChangeView.setVisibility(View.INVISIBLE);
        }
        // The lock badge shows only while the item is locked and no purchase is set; bringToFront
        // keeps it above the icon.
        if (data.locked && !hasPurchase) {
            holder.lockView.setVisibility(View.VISIBLE);
            holder.lockView.bringToFront();
        } else {
            holder.lockView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks matters. A locked, unpurchased item is reported without
                // moving the selection. Tapping the selected item reports a clear and leaves
                // selectedIndex unchanged. Any other tap selects the item and rebinds every row.
                // Example: with selection 2, tapping 2 calls onItemCleared; tapping 4 sets
                // selectedIndex to 4 and calls onItemSelected(items[4]).
                if (config.listener != null) {
                    int index = (int) v.getTag();
                    if (index < items.size() && items.get(index).locked && !hasPurchase) {
                        config.listener.onItemSelected(items.get(index));
                    } else if (selectedIndex == index) {
                        config.listener.onItemCleared();
                    } else if (index < items.size()) {
                        selectedIndex = index;
                        notifyDataSetChanged();
                        EditItem item = items.get(index);

                        config.listener.onItemSelected(item);
                    }
                }
            }
        });
    }

    public void setConfig(FuncConfig config) {
        // The item list is also taken from the config, replacing any list set earlier; nothing is
        // redrawn here.
        this.config = config;
        this.items = config.items;
    }

    public void setHasPurchase(boolean yes) {
        // Every row is rebound because any locked row may change its badge.
        hasPurchase = yes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
