/*
 * Shows a list of HistoryScore records, one row per month, each with a formatted month, a score
 * number and a ScoreView. setData replaces the list and notifies the list view. getView reuses
 * recycled rows through a Holder in the view tag and binds each record. The score string drives
 * both the text, through StringUtil.getInt, and the ScoreView, which receives the parsed float or
 * -1.0F when the score is empty.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.HistoryScore;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.ScoreView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 历史评分展示的适配器
 */
public class HistoryScoreAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HistoryScore> HistoreScores = new ArrayList<>();
    /**
     * Reads scoreMonth as a full date; ymFormat then writes it back without the day.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat ymFormat = new SimpleDateFormat("yyyy-MM");
    public HistoryScoreAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<HistoryScore> HistoreScores) {
        this.HistoreScores = HistoreScores;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return HistoreScores.size();
    }

    @Override
    public Object getItem(int position) {
        return HistoreScores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_history_score, null);
            holder = new Holder();
            holder.tv_year_month = (TextView) convertView.findViewById(R.id.tv_year_month);
            holder.tv_score_value = (TextView) convertView.findViewById(R.id.tv_score_value);
            holder.sv_score = (ScoreView) convertView.findViewById(R.id.sv_score);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HistoryScore historyScore = (HistoryScore) getItem(position);

        // A scoreMonth that is empty or does not match is left blank. A parse failure is only
        // printed.
        holder.tv_year_month.setText("");
        try {
            if (!StringUtil.isEmpty(historyScore.scoreMonth)) {
                holder.tv_year_month.setText(ymFormat.format(ymdFormat.parse(historyScore.scoreMonth)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_score_value.setText(StringUtil.getInt(historyScore.score) + "");
        if (!StringUtil.isEmpty(historyScore.score)) {
            // Float.valueOf throws NumberFormatException on a non-numeric score, so any non-empty
            // score must parse as a number.
            holder.sv_score.setScore(Float.valueOf(historyScore.score));
        } else {
            // An empty score sets -1.0F on the view, so a recycled row does not keep the previous
            // record's score.
            holder.sv_score.setScore(-1.0F);
        }

        return convertView;
    }


    /**
     * Caches the month text, score text and ScoreView of one inflated row.
     */
    class Holder {
        private TextView tv_year_month;
        private TextView tv_score_value;
        private ScoreView sv_score;
    }

}
