/*
 * Lists the exams from every course column returned by TGInterestPresenter and marks one as
 * chosen. Views are bound in onCreate and released in onDestroy. When data arrives, the exams of
 * all columns are flattened into one list and handed to the adapter, and the row whose ID equals
 * TGConfig.getExamID() is selected. After that, a tap selects a row through the adapter.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.InterstedListAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.contract.TGInterestContract;
import com.alrania.judicial.presenter.TGInterestPresenter;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择感兴趣的考试: the exams of the course columns; a tap stores the exam in TGConfig.
 */
public class ChooseInterestActivity extends BaseActivity implements TGInterestContract.IInterestView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view_intersted)
    ListView listViewIntersted;

    private Unbinder mBind;
    private Context mContext;
    private InterstedListAdapter mAdapter;
    /**
     * Used only to build the adapter. Later data reaches the adapter through refreshList with a
     * fresh list, not through this field.
     */
    private ArrayList<LanMuData.LanMuList.ExamList> mExams = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_interest);
        // Binding must follow setContentView so the annotated views exist; tvTitle is used right
        // after.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        tvTitle.setText("选择感兴趣的考试");
        mAdapter = new InterstedListAdapter(mExams, mContext);
        listViewIntersted.setAdapter(mAdapter);
        listViewIntersted.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setSelectedItem saves the exam but does not redraw.
                mAdapter.setSelectedItem(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        // The answer arrives in showDrawerLeftData, or in showInfo for a message.
        new TGInterestPresenter(this).getDrawerLeftData();
    }

    @Override
    public void showDrawerLeftData(LanMuData data) {
        // Example: columns with exams [a, b], [c] and a null exam list give [a, b, c]. A null
        // column list gives an empty list.
        ArrayList<LanMuData.LanMuList.ExamList> exams = new ArrayList<>();
        List<LanMuData.LanMuList> lanMuLists = data.getLanMuList();
        if (lanMuLists != null) {
            for (LanMuData.LanMuList lanMu : lanMuLists) {
                if (lanMu.getExamList() != null) {
                    exams.addAll(lanMu.getExamList());
                }
            }
        }
        mAdapter.refreshList(exams);
        // The exam stored before is shown as chosen.
        for (int i = 0; i < exams.size(); i++) {
            // The first match wins. An exam with a null ID never matches, and if nothing matches,
            // no row is selected here.
            if (exams.get(i).getExamID() != null && exams.get(i).getExamID().equals(TGConfig.getExamID())) {
                mAdapter.setSelectedItem(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back is wired through the ButterKnife annotation, not a listener set in onCreate.
     */
    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is gone.
        mBind.unbind();
    }
}
