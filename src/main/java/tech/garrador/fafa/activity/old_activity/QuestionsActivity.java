/*
 * Lets a user write a question, pick a category and either post it free or send it to the payment
 * screen, depending on the payment type passed in the intent. onCreate reads a Payments object
 * from the extras, binds views, starts the category download (and, for type 3, a lecture
 * download), sets defaults and listeners, and shows a one-time intro dialog. That shared Payments
 * object gathers the public flag, professional id, content and price as the user acts, and it is
 * what gets posted or forwarded. Submitting first runs the text through a sensitive-word check,
 * and only a clean result reaches goPostQuestion, which branches on type 1, 2 or 3.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.QuestionTypeGridViewAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Payments;
import tech.garrador.fafa.entity.QuestionType;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.ToastUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.UnSlideGridView;

/**
 * 提问题页面
 */
public class QuestionsActivity extends BaseActivity {

    private TextView tvTitle, tvExpander, tvField;
    private LinearLayout linExpander, linQuestionType, linQuestionWrite;
    private LinearLayout linSubmit, linPrice;
    private UnSlideGridView typeGridView;
    private EditText edQuestionContent, editTextPrice;
    private RadioGroup radioGroup;
    private CheckBox checkBoxPrompt;
    private RadioButton radioButtonOne, radioButtonTwo;

    private String[] stringArray = {"A股", "期货", "基金", "金银油", "美股", "港股", "保险", "其他"};
    /**
     * Filled by getQuestionType; grid positions index straight into this list, so list order and
     * grid order must match.
     */
    private ArrayList<QuestionType> questionTypeArrayList;
    private QuestionTypeGridViewAdapter questionTypeGridViewAdapter;
    private Activity activity;
    private HttpAccessor httpAccessor;
    private Payments payments;
    /**
     * Payment mode from the intent; setViewData rewrites 14 to 2, so everything after it only sees
     * the other values.
     */
    private int type;
    private boolean isWrite = false;
    /**
     * Price shown in the read-only price field; for type 3 it is replaced once getLecture answers.
     */
    private String questionPrice;
    /**
     * Loaded from SharedPreferences in dialog; each one says whether that type's intro dialog has
     * not yet been shown.
     */
    private boolean isFirstFree, isFirstPay, isFirstExclusive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        //初始化intent数据
        payments = (Payments) getIntent().getExtras().getSerializable("payQuestion");
        type = payments.getType();
        questionPrice = payments.getQuestionPrice();

        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
        dialog(type);
    }

    protected void initView() {
        tvTitle = findViewById(R.id.action_bar_tv_title);
        tvTitle.setText(R.string.txt_question);
        linSubmit = findViewById(R.id.lin_right);
        linQuestionType = findViewById(R.id.lin_question_type);
        typeGridView = findViewById(R.id.grid_view_question_type);
        linExpander = findViewById(R.id.lin_expander);
        tvExpander = findViewById(R.id.tv_expander);
        linQuestionWrite = findViewById(R.id.lin_questions);
        tvField = findViewById(R.id.tv_field);
        edQuestionContent = findViewById(R.id.ed_question_content);
        editTextPrice = findViewById(R.id.ed_price);
        linPrice = findViewById(R.id.lin_price);
        radioGroup = findViewById(R.id.radioGroup);
        checkBoxPrompt = findViewById(R.id.checkBoxPrompt);
        radioButtonOne = findViewById(R.id.rb_one_year);
        radioButtonTwo = findViewById(R.id.rb_two_year);
    }

    protected void initInstance() {
        activity = this;
        // Shared by the category and lecture downloads; the submit check and the final post each
        // build their own accessor.
        httpAccessor = new HttpAccessor(this);
        questionTypeArrayList = new ArrayList<>();
        // Starts over an empty list so the grid is valid before the download; getQuestionType
        // later installs a fresh adapter.
        questionTypeGridViewAdapter = new QuestionTypeGridViewAdapter(questionTypeArrayList, activity);
        typeGridView.setAdapter(questionTypeGridViewAdapter);
    }

    protected void initData() {
        String url_questionTypes = "https://api.asking.example/api/QuestionTypes";
        // The category request sends no parameters.
        HashMap<String, String> params1 = new HashMap<>();
        getQuestionType(url_questionTypes, params1);

        // Only type 3 needs the lecture, because its price depends on the lecture's remaining free
        // questions.
        if (type == 3) {
            String url_lecture = "https://api.asking.example/api/Lectures";
            HashMap<String, String> params = new HashMap<>();
            params.put("id", payments.getLectureId());
            getLecture(url_lecture, params);
        }
    }

    protected void setViewData() {
        //是否显示问题
        payments.setPublic(true);
        payments.setProfessionalId(1);
        checkBoxPrompt.setChecked(true);
        radioButtonOne.setChecked(true);
        // The price is display only; the user cannot edit it.
        editTextPrice.setFocusable(false);
        editTextPrice.setFocusableInTouchMode(false);

        //价格和功能
        if (type == 2) {
            linPrice.setVisibility(View.GONE);
        } else if (type == 14) {
            linPrice.setVisibility(View.GONE);
            linQuestionType.setVisibility(View.GONE);
            linExpander.setVisibility(View.VISIBLE);
            edQuestionContent.setText(payments.getQuestionContent());
            payments.setType(2);
            type = payments.getType();
        } else {
            // Types other than 2 and 14 show a price, "0" when none was passed.
            if (questionPrice == null) {
                editTextPrice.setText("0");
            } else {
                editTextPrice.setText(questionPrice);
            }
        }

        //免费提问时隐藏公开选项
        if (type == 1) {
            checkBoxPrompt.setVisibility(View.GONE);
        }
    }

    protected void setListener() {
        typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Integer.valueOf throws NumberFormatException if the category id is not numeric.
                String name = questionTypeArrayList.get(position).getName();
                payments.setProfessionalId(Integer.valueOf(questionTypeArrayList.get(position).getId()));
                isWrite = true;
                tvField.setText("【" + name + "】");
                // Marks the picked cell, and notifyDataSetChanged redraws the grid so the
                // highlight moves.
                questionTypeGridViewAdapter.setSeclection(position);
                questionTypeGridViewAdapter.notifyDataSetChanged();
            }
        });

        checkBoxPrompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the checkbox into payments, which goPostQuestion reads when building the
                // request.
                if (isChecked) {
                    payments.setPublic(true);
                } else {
                    payments.setPublic(false);
                }
            }
        });

        linExpander.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed bar reopens the category chooser.
                isWrite = false;
                linQuestionType.setVisibility(View.VISIBLE);
                linExpander.setVisibility(View.GONE);
            }
        });

        edQuestionContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The chooser hides while the question box has focus, leaving room to type, and
                // returns when focus leaves.
                if (hasFocus) {
                    linQuestionType.setVisibility(View.GONE);
                    linExpander.setVisibility(View.VISIBLE);
                } else {
                    linQuestionType.setVisibility(View.VISIBLE);
                    linExpander.setVisibility(View.GONE);

                    //当输入框失去焦点时藏软键盘
                    InputMethodManager imm = (InputMethodManager) edQuestionContent.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Losing focus also hides the soft keyboard.
                    imm.hideSoftInputFromWindow(edQuestionContent.getApplicationWindowToken(), 0);
                }
            }
        });

        linSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String questionContent = edQuestionContent.getText().toString();
                // Only an exactly empty string is rejected; text made of spaces still goes on to
                // the word check.
                if (questionContent.equals("")) {
                    ToastUtil.showToast(activity, "请输入问题内容后提交");
                } else {
                    HashMap<String, String> p = new HashMap<>();
                    p.put("content", questionContent);
                    new HttpAccessor(QuestionsActivity.this).excutePostObjectRequest(
                            "https://api.asking.example/api/SensitiveWords/check", p, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // Only message 2 is handled; a null payload is ignored, so
                                    // nothing happens and no toast appears.
                                    switch (msg.what) {
                                        case 2:
                                            if (msg.obj == null) {
                                                break;
                                            }
                                            JSONObject data = (JSONObject) msg.obj;
                                            // optString returns "" when "word" is missing, so a
                                            // reply without that key counts as clean and the
                                            // question goes on.
                                            String txt = data.optString("word");
                                            if (Utility.isEmpty(txt)) {
                                                goPostQuestion(questionContent);
                                            } else {
                                                ToastUtils.show("不能有敏感字：" + txt, QuestionsActivity.this);
                                            }
                                            break;
                                    }
                                }
                            }, 2);
                }
            }
        });
    }

    /**
     * Called only after the word check passes. Type 1 posts at once, type 3 posts at once only
     * when its price is "0", and type 2 always goes to PayPingBuyActivity; any other type does
     * nothing.
     */
    private void goPostQuestion(final String questionContent) {
        if (type == 1) {
            HashMap<String, String> p = new HashMap<>();
            // Free question: price and lecture id are fixed at "0", questionTypeID is the type
            // itself, and the content is URL-encoded.
            p.put("price", "0");
            p.put("isPublic", String.valueOf(payments.isPublic()));
            p.put("questionTypeID", String.valueOf(payments.getType()));
            p.put("professionalID", String.valueOf(payments.getProfessionalId()));
            p.put("questionContent", Utility.urlEnodeUTF8(questionContent));
            p.put("lectureID", "0");
            String url = "https://api.asking.example/api/v2/Questions";
            postQuestion(url, p, 2);
        } else if (type == 3) {
            // When Utility.isLogin returns false, the type 3 and type 2 branches do nothing.
            if (Utility.isLogin(activity)) {
                // The price stays null until getLecture answers, so a submit before then returns
                // without feedback.
                if (payments.getQuestionPrice() == null) {
                    return;
                }
                // A lecture with free questions left was priced "0" by getLecture and is posted
                // directly with its lecture id.
                if (payments.getQuestionPrice().equals("0")) {
                    HashMap<String, String> p = new HashMap<>();
                    p.put("price", "0");
                    p.put("isPublic", String.valueOf(payments.isPublic()));
                    p.put("questionTypeID", String.valueOf(payments.getType()));
                    p.put("professionalID", String.valueOf(payments.getProfessionalId()));
                    p.put("questionContent", Utility.urlEnodeUTF8(questionContent));
                    p.put("lectureID", payments.getLectureId());
                    String url = "https://api.asking.example/api/v2/Questions";
                    postQuestion(url, p, 2);

                } else {
                    // Otherwise the content and lecture price are stored on payments, along with
                    // this activity's class, and the whole object is handed to the payment screen.
                    payments.setQuestionContent(questionContent);
                    payments.setPrice(payments.getQuestionPrice());
                    payments.setCls(activity.getClass());
                    Intent gotoPay = new Intent();
                    gotoPay.setClass(activity, PayPingBuyActivity.class);
                    Bundle bundlePayment = new Bundle();
                    bundlePayment.putSerializable("payment", payments);
                    gotoPay.putExtras(bundlePayment);
                    activity.startActivity(gotoPay);
                }

            }

        } else if (type == 2) {
            if (Utility.isLogin(activity)) {
                // Paid questions always go through payment; no price is set here, so whatever
                // price came in the intent is carried along.
                payments.setQuestionContent(questionContent);
                payments.setCls(activity.getClass());
                Intent gotoPay = new Intent();
                gotoPay.setClass(activity, PayPingBuyActivity.class);
                Bundle bundlePayment = new Bundle();
                bundlePayment.putSerializable("payment", payments);
                gotoPay.putExtras(bundlePayment);
                activity.startActivity(gotoPay);
            }
        }
    }


    /**
     * Downloads the category list and rebuilds the grid. The list is cleared first so a repeat
     * response does not duplicate entries.
     */
    public void getQuestionType(String url, HashMap<String, String> params) {
        httpAccessor.excuteGetArrayRequest(url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        questionTypeArrayList.clear();
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        Gson gson = new Gson();
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is parsed separately with Gson; a JSONException
                                // stops the loop, but categories parsed before it are kept.
                                QuestionType questionType = gson.fromJson(String.valueOf(jsonArray.getJSONObject(i)), QuestionType.class);
                                questionTypeArrayList.add(questionType);
                                // Each pass resets the label and professional id to entry 0, so
                                // after the loop the first category is the default, replacing the
                                // 1 set in setViewData.
                                String name = questionTypeArrayList.get(0).getName();
                                payments.setProfessionalId(Integer.valueOf(questionTypeArrayList.get(0).getId()));
                                tvField.setText("【" + name + "】");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new adapter resets any highlighted selection, so the default is the
                        // first category again.
                        questionTypeGridViewAdapter = new QuestionTypeGridViewAdapter(questionTypeArrayList, activity);
                        typeGridView.setAdapter(questionTypeGridViewAdapter);
                        break;
                }
            }
        }, 2);
    }

    /**
     * Fetches the lecture for type 3 and derives the question price from it, e.g. remaining count
     * 2 gives "0", while remaining count 0 gives String.valueOf of the promotion price.
     */
    public void getLecture(String url, HashMap<String, String> params) {
        // Utility.getUrl puts the id parameter into the request address, since the object request
        // takes no parameter map.
        String httpUrl = Utility.getUrl(url, params);
        httpAccessor.excuteGetObjectRequest(httpUrl, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        String result = msg.obj.toString();
                        Gson gson = new Gson();
                        Lecture lecture = gson.fromJson(result, Lecture.class);
                        if (lecture.getRemianQuestionsCount() > 0) {
                            payments.setQuestionPrice("0");
                        } else {
                            payments.setQuestionPrice(String.valueOf(lecture.getPromotionPrice()));
                        }

                        questionPrice = payments.getQuestionPrice();
                        // Once the lecture arrives only the new price is shown; the user's
                        // type and privacy choices are kept.
                        editTextPrice.setText(questionPrice);
                        break;
                }
            }
        }, 2);
    }

    /**
     * Posts the question; method is passed through unchanged to the accessor, and both callers
     * pass 2.
     */
    public void postQuestion(String url, HashMap<String, String> params, int method) {
        HttpAccessorVersionTwo httpAccessorVer2 = new HttpAccessorVersionTwo(this);
        httpAccessorVer2.excutePostObjectRequest(url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        // Message 2 means the post succeeded: a toast is shown and the screen
                        // closes.
                        ToastUtil.showToast(activity, "提交成功，等待解答");
                        activity.finish();
                        break;
                    case 0:
                        // Message 0 carries a VolleyError; the server's body is shown only when a
                        // response exists.
                        final VolleyError er = (VolleyError) msg.obj;
                        // 无网络或超时时没有响应内容
                        if (er.networkResponse != null) {
                            Utility.toast(er.networkResponse.data, QuestionsActivity.this);
                        }
                        break;
                }
            }
        }, method);
    }

    /**
     * Shows a one-time intro for type 1, 2 or 3, each tracked by its own flag in the "app_data"
     * preferences, which defaults to true. Every flag is written false right after show(), so the
     * dialog appears once even if dismissed without the button, and the button's own write only
     * repeats it. For any other type, or a flag already false, nothing is shown.
     */
    public void dialog(int type) {

        //首先檢索是第一次打開onCreate的界面，再確定此時type類型的對話框是否第一次顯示
        final SharedPreferences settings = getSharedPreferences("app_data", Activity.MODE_PRIVATE);
        isFirstFree = settings.getBoolean("isFirstQuestionFree", true);
        isFirstPay = settings.getBoolean("isFirstQuestionPay", true);
        isFirstExclusive = settings.getBoolean("isFirstQuestionExclusive", true);

        if (type == 1) {
            if (isFirstFree) {
                new AlertDialog.Builder(activity)
                        .setView(R.layout.dialogue_free_questions)//設置對話框內容
                        .setPositiveButton(R.string.pushno, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences settings = getSharedPreferences("app_data", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putBoolean("isFirstQuestionFree", false);
                                editor.commit();
                            }
                        }).show();//顯示對話框
                //完成對話框以後，進入該界面不在顯示
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isFirstQuestionFree", false);
                editor.commit();
            }

        } else if (type == 2) {
            if (isFirstPay) {
                new AlertDialog.Builder(activity)
                        .setView(R.layout.dialogue_lecture_questions)//設置對話框內容
                        .setPositiveButton(R.string.pushno, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences settings = getSharedPreferences("app_data", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putBoolean("isFirstQuestionPay", false);
                                editor.commit();
                            }
                        }).show();//顯示對話框
                //完成對話框以後，進入該界面不在顯示
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isFirstQuestionPay", false);
                editor.commit();
            }

        } else if (type == 3 && isFirstExclusive) {
            new AlertDialog.Builder(activity)
                    .setView(R.layout.dialogue_fastest_answers)//設置對話框內容
                    .setPositiveButton(R.string.pushno, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences settings = getSharedPreferences("app_data", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putBoolean("isFirstQuestionExclusive", false);
                            edit.commit();
                        }
                    }).show();//顯示對話框
            //完成對話框以後，進入該界面不在顯示
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isFirstQuestionExclusive", false);
            editor.commit();

        }
    }

    @Override
    protected void onResume() {
        // onResume and onPause only forward to the superclass.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
