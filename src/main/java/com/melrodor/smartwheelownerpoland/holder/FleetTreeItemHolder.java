/*
 * Renders one node of the fleet organisation tree. The label is indented 20 dp per level and shows
 * the name with its vehicle count. Branch nodes get a right or down arrow, while leaves hide
 * theirs. A checkbox keeps the node's selected flag and the label colours in step. toggle updates
 * the arrow on expand and collapse, and toggleSelectionMode shows or hides the checkbox.
 */
package com.melrodor.smartwheelownerpoland.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.unnamed.b.atv.model.TreeNode;

/**
 * 树型车队组织目录，控制Node的展示
 * */
public class FleetTreeItemHolder extends TreeNode.BaseNodeViewHolder<VehicleTeamsBean> {
    // 有多少层
    private int levelPadding = 1;

    /**
     * Set in createNodeView. It is read later by toggle, so toggle must not run before the view is
     * created.
     */
    private PrintView arrowView;
    private CheckBox nodeSelector;
    // 父容器Layout
    private RelativeLayout rela_container;
    private TextView node_value;
    /**
     * Stored at the end of createNodeView for toggle. The checkbox listener uses the method
     * parameter instead.
     */
    private TreeNode node;

    /**
     * levelPadding is the depth used for indentation. TreeNodeUtils passes 2 for the default
     * organisation and adds 1 for each level below it.
     */
    public FleetTreeItemHolder(Context context, int levelPadding) {
        super(context);
        this.levelPadding = levelPadding;
    }

    @Override
    public View createNodeView(TreeNode node, VehicleTeamsBean value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_fleet_node, null, false);
        rela_container = (RelativeLayout) view.findViewById(R.id.rela_container);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The indent is 20 dp times the depth, converted to pixels for the screen density. For
        // example, depth 3 gives 60 dp.
        float scal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20 * levelPadding, context.getResources().getDisplayMetrics());
        rela_container.setPadding((int) scal, 0, 0, 0);
        node_value = (TextView) view.findViewById(R.id.node_value);
        // The label is the name, a tab, then the count in parentheses. A null count shows as
        // "(0)".
        node_value.setText(value.getName() + "\t(" + (value.getVehicleCount() == null ? "0" : value.getVehicleCount()) + ")");
        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        // Leaves use INVISIBLE rather than GONE, so the arrow keeps its space and leaf labels line
        // up with branch labels.
        if (node.isLeaf()) { // 叶子节点
            arrowView.setIconTextRes(R.string.ic_check_circle_blank);
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setIconTextRes(R.string.ic_keyboard_arrow_right);
            arrowView.setVisibility(View.VISIBLE);
        }
        nodeSelector = (CheckBox) view.findViewById(R.id.node_selector);
        // The listener is registered before setChecked, so the first setChecked runs it and
        // applies the colours for the node's current selection.
        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                node.setSelected(isChecked);
                if (node.isSelected()) {
                    node_value.setBackgroundColor(context.getResources().getColor(R.color.comm_blue_color));
                    node_value.setTextColor(context.getResources().getColor(R.color.white));
                }
                else {
                    node_value.setBackgroundColor(context.getResources().getColor(R.color.white));
                    node_value.setTextColor(context.getResources().getColor(R.color.gray_999));
                }
            }
        });
        nodeSelector.setChecked(node.isSelected());
        this.node = node;
        return view;
    }
    private void expandParent(TreeNode acNode) {
        final TreeNode parent = acNode.getParent();
        parent.setExpanded(true);
        if (parent.getParent() != null) {
            expandParent(parent);
        }
    }

    /**
     * Only branch nodes change icon: a down arrow when active is true, a right arrow when it is
     * false. Leaves keep their hidden placeholder.
     */
    @Override
    public void toggle(boolean active) {
        // 需要控制图标显示
        if (!node.isLeaf()) {
            arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        }
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        super.toggleSelectionMode(editModeEnabled);
        // The checkbox appears only in selection mode and is then re-synced from the base-class
        // node. Through the listener, this also refreshes the label colours.
        nodeSelector.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        nodeSelector.setChecked(mNode.isSelected());
    }
}
