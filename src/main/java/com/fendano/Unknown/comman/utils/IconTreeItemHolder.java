/*
 * Builds a plain tree row that shows only the item's text, with an arrow that switches between the
 * down and next icons as the node expands or collapses. IconTreeItem carries the text and image
 * URL that node holders such as HeaderHolder read.
 */
package com.fendano.Unknown.comman.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendano.Unknown.R;
import com.unnamed.b.atv.model.TreeNode;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    private TextView tvValue;
    private ImageView arrowView;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public void toggle(boolean active) {
        // arrowView is set in createNodeView, so toggle must follow it.
        arrowView.setImageDrawable(context.getResources().getDrawable(
                active ? R.drawable.ic_down : R.drawable.ic_next));
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);

        tvValue = view.findViewById(R.id.node_value);
        tvValue.setText(value.text);
        arrowView = view.findViewById(R.id.arrow_icon);

        return view;
    }

    /**
     * The image URL is not used by this holder. HeaderHolder loads it, showing a placeholder when
     * it is null or empty.
     */
    public static class IconTreeItem {
        public String text;
        public String imageuRL;


        public IconTreeItem(String text, String imageuRL) {
            this.text = text;
            this.imageuRL = imageuRL;

        }
    }
}
