package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.view.View;

import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;

/**
 * The served tree view with what the fleet switch screens ask of it: the view it made, until a new
 * root is set, every node in display order, and a scroll to a row's offset.
 */
public class AndroidTreeView extends com.unnamed.b.atv.view.AndroidTreeView {
    private TreeNode root;
    private View view;

    public AndroidTreeView(Context context, TreeNode root) {
        super(context, root);
        this.root = root;
    }

    @Override
    public void setRoot(TreeNode root) {
        super.setRoot(root);
        this.root = root;
        view = null;
    }

    @Override
    public View getView(int style) {
        if (view == null) {
            view = super.getView(style);
        }
        return view;
    }

    public ArrayList<TreeNode> getAllNode() {
        ArrayList<TreeNode> nodes = new ArrayList<>();
        addChildren(root, nodes);
        return nodes;
    }

    private void addChildren(TreeNode node, ArrayList<TreeNode> nodes) {
        for (TreeNode child : node.getChildren()) {
            nodes.add(child);
            addChildren(child, nodes);
        }
    }

    public void scroolToTreeNode(int y) {
        if (view != null) {
            view.scrollTo(0, y);
        }
    }
}
