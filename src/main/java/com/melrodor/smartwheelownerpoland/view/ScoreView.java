/*
 * Shows a score as five rating slots in a row, inflated from view_score, by giving each slot one
 * of four background drawables. Both constructors inflate the layout into this view and cache the
 * five TextViews, which setScore then repaints. Every matched score range sets all five slots, so
 * the most recent call decides what is shown.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

public class ScoreView extends LinearLayout{
    /**
     * Slots in left-to-right order; setScore fills grade1 from the first slot onward.
     */
    private TextView tv_first_grade, tv_second_grade, tv_third_grade, tv_forth_grade, tv_fifth_grade;

    public ScoreView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_score, this);
        tv_first_grade = (TextView) findViewById(R.id.tv_first_grade);
        tv_second_grade = (TextView) findViewById(R.id.tv_second_grade);
        tv_third_grade = (TextView) findViewById(R.id.tv_third_grade);
        tv_forth_grade = (TextView) findViewById(R.id.tv_forth_grade);
        tv_fifth_grade = (TextView) findViewById(R.id.tv_fifth_grade);
    }

    /**
     * Layout-inflation constructor; it repeats the single-argument setup so that views built from
     * XML also get the five slot references.
     */
    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_score, this);
        tv_first_grade = (TextView) findViewById(R.id.tv_first_grade);
        tv_second_grade = (TextView) findViewById(R.id.tv_second_grade);
        tv_third_grade = (TextView) findViewById(R.id.tv_third_grade);
        tv_forth_grade = (TextView) findViewById(R.id.tv_forth_grade);
        tv_fifth_grade = (TextView) findViewById(R.id.tv_fifth_grade);
    }

    /**
     * Each slot covers 20 points: slot k (counting from 0) gets grade2 from 5 + 20k and grade1
     * from 15 + 20k, and grade3 below that. Because the ranges are tested in ascending order, each
     * branch effectively means "below its upper bound". Example: 50 fails every test up to "< 55"
     * and gives grade1, grade1, grade2, grade3, grade3.
     */
    public void setScore(float score){
        // Only exactly -1 maps to grade4 on all slots; a value such as -1.5 or -0.9 falls through
        // to the next branch.
        if(score == -1){
            tv_first_grade.setBackgroundResource(R.drawable.grade4);
            tv_second_grade.setBackgroundResource(R.drawable.grade4);
            tv_third_grade.setBackgroundResource(R.drawable.grade4);
            tv_forth_grade.setBackgroundResource(R.drawable.grade4);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade4);
        }else if(score == 0 || score < 5){
            tv_first_grade.setBackgroundResource(R.drawable.grade3);
            tv_second_grade.setBackgroundResource(R.drawable.grade3);
            tv_third_grade.setBackgroundResource(R.drawable.grade3);
            tv_forth_grade.setBackgroundResource(R.drawable.grade3);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 5 || score < 15){
            tv_first_grade.setBackgroundResource(R.drawable.grade2);
            tv_second_grade.setBackgroundResource(R.drawable.grade3);
            tv_third_grade.setBackgroundResource(R.drawable.grade3);
            tv_forth_grade.setBackgroundResource(R.drawable.grade3);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 15 || score < 25){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade3);
            tv_third_grade.setBackgroundResource(R.drawable.grade3);
            tv_forth_grade.setBackgroundResource(R.drawable.grade3);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 25 || score < 35){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade2);
            tv_third_grade.setBackgroundResource(R.drawable.grade3);
            tv_forth_grade.setBackgroundResource(R.drawable.grade3);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 35 || score < 45){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade1);
            tv_third_grade.setBackgroundResource(R.drawable.grade3);
            tv_forth_grade.setBackgroundResource(R.drawable.grade3);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 45 || score < 55){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade1);
            tv_third_grade.setBackgroundResource(R.drawable.grade2);
            tv_forth_grade.setBackgroundResource(R.drawable.grade3);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 55 || score < 65){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade1);
            tv_third_grade.setBackgroundResource(R.drawable.grade1);
            tv_forth_grade.setBackgroundResource(R.drawable.grade3);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 65 || score < 75){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade1);
            tv_third_grade.setBackgroundResource(R.drawable.grade1);
            tv_forth_grade.setBackgroundResource(R.drawable.grade2);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 75 || score < 85){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade1);
            tv_third_grade.setBackgroundResource(R.drawable.grade1);
            tv_forth_grade.setBackgroundResource(R.drawable.grade1);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade3);
        }else if(score == 85 || score < 95){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade1);
            tv_third_grade.setBackgroundResource(R.drawable.grade1);
            tv_forth_grade.setBackgroundResource(R.drawable.grade1);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade2);
        }else if(score == 95 || score > 95){
            tv_first_grade.setBackgroundResource(R.drawable.grade1);
            tv_second_grade.setBackgroundResource(R.drawable.grade1);
            tv_third_grade.setBackgroundResource(R.drawable.grade1);
            tv_forth_grade.setBackgroundResource(R.drawable.grade1);
            tv_fifth_grade.setBackgroundResource(R.drawable.grade1);
        }
    }

}
