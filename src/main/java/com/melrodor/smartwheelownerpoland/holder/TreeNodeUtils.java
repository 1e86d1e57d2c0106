/*
 * Builds a display tree from a flat list of vehicle teams linked by id and parent id (paId). The
 * start is the group id from shared preferences, or MyApplication.groupId if that is empty. Each
 * entry with that id becomes a child of the root at level 2, and its descendants are attached
 * recursively, one level deeper each time. A null or empty list returns a bare root.
 */
package com.melrodor.smartwheelownerpoland.holder;

import android.content.Context;

import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public class TreeNodeUtils {
    private Context context;
    // 默认:(最底层的树根开始)
    private int level = 1;
    /**
     * Reset to the caller's level on every loop pass, so each matching sibling gets exactly level
     * + 1.
     */
    int tempLev = 2;

    public TreeNode generalTreeNodes(final List<VehicleTeamsBean> list, Context context) {
        TreeNode root = TreeNode.root();
        this.context=context;
        if (list == null || list.size() == 0) return root;
        String groupid= SharedPreUtils.getString("groupId", MyApplication.getAppContext());
        if(StringUtil.isAnyEmpty(groupid)) groupid= MyApplication.groupId;
        for (int i = 0; i < list.size(); i++) {
            // Every entry whose id equals the group id is added. Duplicate ids therefore give
            // several top-level branches, and if none match the root stays empty.
            if(groupid.equals(list.get(i).getId())){
                //需要指定默认的组织，从第二层开始定义
                level=2;
                TreeNode ent = new TreeNode(list.get(i)).setViewHolder(new FleetTreeItemHolder(context,level));
                queryChilds(list,list.get(i).getId(), ent,level);
                root.addChild(ent);//固定写法
            }
        }
        return root;
    }

    /**
     * Scans the whole list for entries whose paId equals pid and appends them to parent in list
     * order. Each child's own subtree is built before the child is attached. The ids and paIds
     * must form a tree, because a cycle would recurse without end.
     */
    public void queryChilds(final List<VehicleTeamsBean> list, String pid, TreeNode parent, int level) {
        for (int i = 0; i < list.size(); i++) {
            tempLev=level;
            VehicleTeamsBean entity = list.get(i);
            if (pid.equals(entity.getPaId())) {
                tempLev=tempLev+1;
                TreeNode ent = new TreeNode(entity).setViewHolder(new FleetTreeItemHolder(context,tempLev));
                //递归循环
                if (hadChilds(list, entity.getId())) {
                    queryChilds(list, entity.getId(), ent,tempLev);
                }
                parent.addChild(ent);//固定写法
            }
        }
    }

    /**
     * A linear scan that returns true on the first entry naming id as its parent. It only avoids a
     * recursive call that would otherwise find nothing.
     */
    private boolean hadChilds(final List<VehicleTeamsBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getPaId())) {
                return true;
            }
        }
        return false;
    }
}
