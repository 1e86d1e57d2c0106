package com.melrodor.smartwheelownerpoland.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.melrodor.smartwheelownerpoland.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * A tree node shown as an icon and a text, with an arrow that turns when the node opens.
 */
public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private PrintView arrowView;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_node, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);
        PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        // icon holds a string resource id whose text is the glyph.
        iconView.setIconText(context.getResources().getString(value.icon));
        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        if (node.isLeaf()) {
            arrowView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }

    /**
     * The value of a node: the string resource id of its icon glyph and its text.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;

        public IconTreeItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }
}
