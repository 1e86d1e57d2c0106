package com.melrodor.smartwheelownerpoland.panellistlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a panel list in a PanelListLayout: the title in the top-left corner, the column headers
 * in a row along the top, the row headers down the left, and the cells, whose text the subclass
 * gives, in the content ListView. Swiping the header row sideways moves the cells with it; the
 * list scrolls the rows and their headers together.
 */
public abstract class AbstractPanelListAdapter {
    private Context context;
    private PanelListLayout pl_root;
    private ListView lv_content;
    private List<String> rowDataList = new ArrayList<>();
    private List<String> columnDataList = new ArrayList<>();
    private String title = "";
    private String rowColor = "#ffffff";
    private String columnColor = "#ffffff";
    private int cellWidth, cellHeight;
    private int scrollX = 0;

    public AbstractPanelListAdapter(Context context, PanelListLayout pl_root, ListView lv_content) {
        this.context = context;
        this.pl_root = pl_root;
        this.lv_content = lv_content;
        cellWidth = dp(80);
        cellHeight = dp(40);
    }

    /**
     * The text of the cell in the given row and column.
     */
    protected abstract String getCellText(int row, int column);

    public void setRowDataList(List<String> rowDataList) {
        this.rowDataList = rowDataList;
    }

    public void setColumnDataList(List<String> columnDataList) {
        this.columnDataList = columnDataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Background of the row headers, as Color.parseColor reads it.
     */
    public void setRowColor(String rowColor) {
        this.rowColor = rowColor;
    }

    /**
     * Background of the column headers, as Color.parseColor reads it.
     */
    public void setColumnColor(String columnColor) {
        this.columnColor = columnColor;
    }

    void initAdapter() {
        if (lv_content.getParent() != null) {
            ((ViewGroup) lv_content.getParent()).removeView(lv_content);
        }
        pl_root.removeAllViews();

        LinearLayout headerRow = new LinearLayout(context);
        headerRow.addView(newCell(title, columnColor));
        HorizontalScrollView hsv_header = new HorizontalScrollView(context);
        LinearLayout columnHeaders = new LinearLayout(context);
        for (String column : columnDataList) {
            columnHeaders.addView(newCell(column, columnColor));
        }
        hsv_header.addView(columnHeaders);
        hsv_header.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                scrollX = x;
                for (int i = 0; i < lv_content.getChildCount(); i++) {
                    ((ViewGroup) lv_content.getChildAt(i)).getChildAt(1).scrollTo(scrollX, 0);
                }
            }
        });
        headerRow.addView(hsv_header, new LinearLayout.LayoutParams(0, cellHeight, 1));
        pl_root.addView(headerRow);
        pl_root.addView(lv_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        lv_content.setAdapter(new ContentAdapter());
    }

    private TextView newCell(String text, String color) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        if (color != null) {
            cell.setBackgroundColor(Color.parseColor(color));
        }
        cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
        return cell;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * One list row per row header: the header, then the row's cells, scrolled like the header row.
     */
    private class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rowDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return rowDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            row.addView(newCell(rowDataList.get(position), rowColor));
            LinearLayout cells = new LinearLayout(context);
            for (int column = 0; column < columnDataList.size(); column++) {
                cells.addView(newCell(getCellText(position, column), null));
            }
            row.addView(cells, new LinearLayout.LayoutParams(0, cellHeight, 1));
            cells.scrollTo(scrollX, 0);
            return row;
        }
    }
}
