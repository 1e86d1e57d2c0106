/*
 * Renders a tree node as an icon plus text taken from an IconTreeItem, inside the custom
 * TreeNodeStyleCustom container. toggle does nothing, so expanding or collapsing such a node
 * changes none of its visuals.
 */
package com.melrodor.smartwheelownerpoland.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.melrodor.smartwheelownerpoland.R;
import com.unnamed.b.atv.model.TreeNode;

public class ProfileHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    public ProfileHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_profile_node, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);
        PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        // value.icon is a string resource id. It is resolved to text that the PrintView draws as
        // the icon.
        iconView.setIconText(context.getResources().getString(value.icon));
        return view;
    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyleCustom;
    }

    @Override
    public void toggle(boolean active) {

    }
}
