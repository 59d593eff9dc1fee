/*
 * Flattens the outline tree into RecyclerView rows and keeps the flat list in step as nodes open
 * and close. The first rows follow the nodes' own expanded flags, and toggling flips a node's flag
 * in place, so the caller's tree objects carry the open state. Opening inserts the node's visible
 * descendants right after it, and closing removes the same count.
 */
package com.yd.jzgcxx.pdf.tree;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yd.jzgcxx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the PDF outline as a tree: the top-level nodes, and under each expanded node its children,
 * indented by level. Tapping the arrow of a node with children expands or collapses it; tapping
 * the entry reports it through TreeEvent.
 */
public class TreeAdapter extends RecyclerView.Adapter<TreeAdapter.ViewHolder> {

    public interface TreeEvent {
        void onSelectTreeNode(TreeNodeData treeNodeData);
    }

    private final Context context;
    /** The rows shown, in order: each node followed by the shown rows of its subtree. */
    private final List<TreeNodeData> shown = new ArrayList<>();
    /**
     * May stay null; taps then select nothing and raise no error.
     */
    private TreeEvent treeEvent;

    public TreeAdapter(Context context, List<TreeNodeData> nodes) {
        this.context = context;
        addShown(shown, nodes);
    }

    public void setTreeEvent(TreeEvent treeEvent) {
        this.treeEvent = treeEvent;
    }

    /** Adds the nodes and, below each expanded one, its shown descendants. */
    private static void addShown(List<TreeNodeData> out, List<TreeNodeData> nodes) {
        if (nodes == null) {
            return;
        }
        for (TreeNodeData node : nodes) {
            out.add(node);
            if (node.isExpanded()) {
                // Only expanded nodes are descended into, so a collapsed node hides its whole
                // subtree.
                addShown(out, node.getSubset());
            }
        }
    }

    private static boolean hasChildren(TreeNodeData node) {
        return node.getSubset() != null && !node.getSubset().isEmpty();
    }

    private void toggle(int position) {
        TreeNodeData node = shown.get(position);
        List<TreeNodeData> below = new ArrayList<>();
        // Collects the rows that would show under the node when it is open, whatever its own flag.
        // Example: A at position 2 with children B and C, where B is expanded over B1 and B2,
        // gives the four rows B, B1, B2, C.
        addShown(below, node.getSubset());
        if (node.isExpanded()) {
            // While A is open, those rows sit at positions 3 to 6, so clearing that sublist
            // removes exactly them.
            shown.subList(position + 1, position + 1 + below.size()).clear();
            node.setExpanded(false);
            notifyItemRangeRemoved(position + 1, below.size());
        } else {
            shown.addAll(position + 1, below);
            node.setExpanded(true);
            notifyItemRangeInserted(position + 1, below.size());
        }
        // Redraws the node's own row so its arrow switches between the two symbols.
        notifyItemChanged(position);
    }

    private void select(int position) {
        if (treeEvent != null) {
            treeEvent.onSelectTreeNode(shown.get(position));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tree_node, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, since rows shift as nodes open and close; a tap with no
                // current position is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    select(position);
                }
            }
        });
        // A leaf has no arrow, so a tap there selects it like the rest of the row.
        holder.tvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (hasChildren(shown.get(position))) {
                    toggle(position);
                } else {
                    select(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TreeNodeData node = shown.get(position);
        // Level 1 gets no indent, and each level below adds 16 dp converted to pixels. For
        // example, level 3 at density 2 gives (3 - 1) * 16 * 2 = 64 px.
        int indent = (int) ((node.getTreeLevel() - 1) * 16 * context.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(indent, 0, holder.itemView.getPaddingRight(), 0);
        holder.tvArrow.setText(hasChildren(node) ? (node.isExpanded() ? "▼" : "▶") : "");
        holder.tvName.setText(node.getName());
        // Pages show one higher than stored, so pageNum 0 appears as 1.
        holder.tvPage.setText(String.valueOf(node.getPageNum() + 1));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvArrow, tvName, tvPage;

        ViewHolder(View itemView) {
            super(itemView);
            tvArrow = itemView.findViewById(R.id.tv_tree_arrow);
            tvName = itemView.findViewById(R.id.tv_tree_name);
            tvPage = itemView.findViewById(R.id.tv_tree_page);
        }
    }
}
