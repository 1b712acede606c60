package com.app.Adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of sections, each shown as a header row followed by its items. Subclasses give the
 * section and item counts, and bind headers by section and items by section, position inside the
 * section and position in the whole list.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Header rows and item rows get separate view types, so each gets its own kind of holder from
     * onCreateViewHolder(parent, isHeader).
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract VH onCreateViewHolder(ViewGroup parent, boolean isHeader);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    @Override
    public final int getItemCount() {
        // One header row per section plus its items, even for a section with none: sections of 2
        // and 3 items give 7 rows.
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getItemCount(section) + 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        return locate(position)[1] == -1 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType == VIEW_TYPE_HEADER);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int[] location = locate(position);
        if (location[1] == -1) {
            onBindHeaderViewHolder(holder, location[0]);
        } else {
            onBindViewHolder(holder, location[0], location[1], position);
        }
    }

    /**
     * The section of a list position and the position inside it, -1 for the section's header.
     */
    private int[] locate(int position) {
        // Walks the sections in order. With sections of 2 and 3 items, position 3 passes the first
        // section's end of 2, so start becomes 3 and it returns {1, -1}, the second header.
        // Position 5 returns {1, 1}.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getItemCount(section);
            if (position <= end) {
                return new int[]{section, position - start - 1};
            }
            start = end + 1;
        }
        // Positions past the last row throw; with no sections, every position does.
        throw new IndexOutOfBoundsException("No row at position " + position);
    }
}
