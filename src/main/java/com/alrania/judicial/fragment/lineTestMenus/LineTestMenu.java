/*
 * Shows one of two menu layouts, chosen by the "position" argument, and turns taps on its text
 * items into screen launches. onCreateView reads the argument, inflates the matching layout and
 * calls initView, which finds and wires only the items in that layout. onClick then dispatches on
 * the tapped view's id. The position field is the state shared between these steps, so it must be
 * set before initView runs.
 */
package com.alrania.judicial.fragment.lineTestMenus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.MockExamsActivity;
import com.alrania.judicial.activity.TiKuKaoShiActivity;
import com.alrania.judicial.ui.question.chapter.ChapterExerciseActivity;
import com.alrania.judicial.ui.question.tree.TreeListActivity;
import com.alrania.judicial.utils.StatisticsUtils;

public class LineTestMenu extends Fragment implements View.OnClickListener {
    private View mView;
    private Context context;
    private TextView tv_model_test;
    private TextView tv_linian;
    private TextView tv_brush_problem;
    private TextView error_prone;
    private TextView job_search;
    private int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // A missing key falls back to 0, and any other value, such as 1 or 5, selects the second
        // layout.
        position = arguments.getInt("position",0);
        if (position == 0) {
            mView = inflater.inflate(R.layout.layout_line_test_menu0, null);
        }else {
            mView = inflater.inflate(R.layout.layout_line_test_menu1, null);
        }
        // Detaches the view from any parent before returning it, because the framework attaches
        // the returned view itself and a view that already has a parent cannot be added again.
        ViewGroup mViewGroup = (ViewGroup) mView.getParent();
        if (mViewGroup != null)
            mViewGroup.removeView(mView);
        context = getContext();
        initView();
        return mView;

    }

    private void initView() {
        // Follows the same layout choice as onCreateView: four items for position 0 and only
        // job_search otherwise, so onClick only receives ids that exist in the current layout.
        if (position == 0) {
            tv_model_test = (TextView) mView.findViewById(R.id.tv_model_test);
            tv_linian = (TextView) mView.findViewById(R.id.tv_linian);
            tv_brush_problem = (TextView) mView.findViewById(R.id.tv_brush_problem);
            error_prone = (TextView) mView.findViewById(R.id.error_prone);

            // set OnClickListener
            tv_model_test.setOnClickListener(this);
            tv_linian.setOnClickListener(this);
            tv_brush_problem.setOnClickListener(this);
            error_prone.setOnClickListener(this);
        }else {
            job_search = mView.findViewById(R.id.job_search);
            job_search.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_search:
                Intent intent1 = new Intent(getContext(),ActivePageActivity.class);
                // Passes the page address under key "3", with "all_url" set to true, for
                // ActivePageActivity to read.
                intent1.putExtra("3","http://www.training-site.example/jobsearch/search.html");
                intent1.putExtra("all_url",true);
                startActivity(intent1);
                break;
            case R.id.tv_model_test:
                startActivity(new Intent(context, MockExamsActivity.class));
                break;

            case R.id.tv_linian:
                // Records a statistics event before opening the screen; the tv_model_test and
                // tv_brush_problem branches record none.
                StatisticsUtils.onEvent(context, "TIKU_ZHENTI");
                TreeListActivity.start(context, TreeListActivity.IS_FROM_OVER_YEAR, "0", getString(R.string.questions_linian));
                break;

            case R.id.tv_brush_problem:
                Intent intent = new Intent(context, TiKuKaoShiActivity.class);
                intent.putExtra("tag", "intelligenBrush");
                intent.putExtra("PaperType", "9");
                startActivity(intent);
                break;

            case R.id.error_prone:
                StatisticsUtils.onEvent(context, "TIKU_MONI");
                ChapterExerciseActivity.start(context);
                break;
        }
    }
}
