/*
 * Shows one teacher's profile. onCreate finds the views, reads the "tid" int extra and requests
 * that teacher's record over HTTP. The response arrives as a Handler message; one with what 2 and
 * a non-null obj is parsed by Gson into a Lecture and written to the text views and two grids.
 * initView and getLectureId must run first, because the callback writes to the views and the URL
 * is built from tid.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import tech.garrador.fafa.R;
import com.google.gson.Gson;

import tech.garrador.fafa.adapter.LectureSummaryAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.view.UnSlideGridView;

public class LectureSummaryActivity extends tech.garrador.fafa.base.BaseActivity {

    private Activity context=this;
    TextView number;
    TextView workTime;
    TextView instruction;
    TextView experience;
    TextView answerAccount;
    TextView answerTime;
    TextView satisfaction;
    UnSlideGridView skilled;
    UnSlideGridView professional;
    LectureSummaryAdapter adapterProfessional;
    LectureSummaryAdapter adapterSkill;



    private int tid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_summary);
        setCommonTitle("老师简介");

        initView();
        getLectureId();
        getLectureSummaryData();

    }

    private void getLectureId()
    {
        Intent intent = this.getIntent();
        // A missing extra gives tid 0, so the request goes to the Lectures/0 path.
        tid=intent.getIntExtra("tid",0);
    }
    private void initView()
    {
        number= (TextView) findViewById(R.id.number);
        instruction= (TextView) findViewById(R.id.instruction);
        workTime= (TextView) findViewById(R.id.workTime);
        professional= (UnSlideGridView) findViewById(R.id.professional);
        skilled= (UnSlideGridView) findViewById(R.id.skilled);
        answerAccount= (TextView) findViewById(R.id.answerAccount);
        answerTime= (TextView) findViewById(R.id.answerTime);
        satisfaction= (TextView) findViewById(R.id.satisfaction);
        experience= (TextView) findViewById(R.id.experience);

    }
    public void getLectureSummaryData()
    {
        HttpAccessor accessor = new HttpAccessor(this);
        accessor.excuteGetObjectRequest("https://api.tutorhub.example/fafa/Lectures/" + tid,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The request code 2 passed below is the expected what value; other
                        // messages and a null obj are ignored.
                        if (msg.what == 2) {
                            if (msg.obj != null) {
                                String json = msg.obj.toString();
                                Log.i("tag", json);
                                parseData(json);
                            }
                        }
                    }
                },
                2);
    }

    private void parseData(String json)
    {
        Log.i("tag",json);
        Gson gson = new Gson();
        Lecture lecture = gson.fromJson(json,Lecture.class);
        number.setText(lecture.getVocationalQualifications());
        instruction.setText(lecture.getOwenOrganization());
        workTime.setText(String.valueOf(lecture.getWorkingYears()) + "年");
        answerAccount.setText(String.valueOf( lecture.getQuestionAnswerCount()));
        answerTime.setText(String.valueOf(lecture.getResponseTime()));
        // Satisfaction is multiplied by 20 and truncated to a whole percent. For example, 4.5
        // gives 90% and 4.26 gives 85%.
        satisfaction.setText((int)(lecture.getSatisfaction() * 20.0) + "%");
        // Four leading spaces are put before the experience text.
        experience.setText("    "+lecture.getWorkingExperience());
        //分隔
        String strProfessional = lecture.getProfessional();
        Log.i("tag","22"+strProfessional);
        // The professional text is split on the ideographic comma 、. For example, "A、B" gives two
        // grid cells, and an empty string gives one empty cell.
        String[] professionalArray = strProfessional.split("、");
        // The same adapter class serves both grids; the third argument is 0 here and 1 for the
        // skilled grid.
        adapterProfessional = new LectureSummaryAdapter(context, professionalArray, 0);
        professional.setAdapter(adapterProfessional);

        String strSkilled = lecture.getSkilled();
        // Skills are split on the same separator as the professional field.
        String[] skilledArray = strSkilled.split("、");
        adapterSkill = new LectureSummaryAdapter(context, skilledArray, 1);
        skilled.setAdapter(adapterSkill);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
