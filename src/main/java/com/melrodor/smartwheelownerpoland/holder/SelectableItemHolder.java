/*
 * Renders a tree row with a string label and a checkbox tied to the node's selected flag. When a
 * row is built for a node that is already selected, all of its ancestors are expanded so the
 * selection is visible. The last child hides its bottom divider. toggleSelectionMode shows the
 * checkbox only in edit mode and re-syncs it.
 */
package com.melrodor.smartwheelownerpoland.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.unnamed.b.atv.model.TreeNode;

/** checkbox */
public class SelectableItemHolder extends TreeNode.BaseNodeViewHolder<String> {
    private CheckBox nodeSelector;
    private TextView tvValue;

    public SelectableItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, String value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_selectable_item, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value);

        nodeSelector = (CheckBox) view.findViewById(R.id.node_selector);
        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                node.setSelected(isChecked);
            }
        });

        // Runs after the listener is attached, so the node's flag is written back unchanged and
        // the box matches it.
        nodeSelector.setChecked(node.isSelected());

        if (node.isSelected()) {
            expandParent(node);
        }
        // Hiding the divider under the last child leaves no stray line below the group. INVISIBLE
        // keeps the row height the same.
        if (node.isLastChild()) {
            View botline=view.findViewById(R.id.bot_line);
            botline.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Expects the node to have a parent. For a leaf under a team under the root, the team is
     * expanded, then the root is. The recursion stops because the root's parent is null.
     */
    private void expandParent(TreeNode node) {
        final TreeNode parent = node.getParent();
        parent.setExpanded(true);
        if (parent.getParent() != null) {
            expandParent(parent);
        }
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        nodeSelector.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        nodeSelector.setChecked(mNode.isSelected());
    }
}
